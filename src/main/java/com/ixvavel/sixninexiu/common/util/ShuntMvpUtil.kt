package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.PkUserThmeBean
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.ColorTypeEnum
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.OrienTation
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PKTypeEnum
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.PkIconCallback

/**
 * Routes the two camps' top users once an MVP ([mvpUid]) is chosen: [selects] tells which list is
 * the room's own (LEFT: [listOne], RIGHT: [listTwo]). The own camp goes to onCallbackA as ONESELF,
 * the other to onCallbackB as OPPOSITE; the camp that holds the MVP is coloured MVP, the other
 * one grey. With EXCEPTION (the own camp unknown) nothing is routed.
 */
class ShuntMvpUtil(
    listOne: ArrayList<PkUserThmeBean>?,
    listTwo: ArrayList<PkUserThmeBean>?,
    selects: OrienTation?,
    val mvpUid: String?,
    callback: PkIconCallback
) {

    init {
        val own: ArrayList<PkUserThmeBean>?
        val other: ArrayList<PkUserThmeBean>?
        when (selects) {
            OrienTation.LEFT -> {
                own = listOne
                other = listTwo
            }
            OrienTation.RIGHT -> {
                own = listTwo
                other = listOne
            }
            else -> {
                own = null
                other = null
            }
        }
        if (own != null || other != null) {
            val ownHasMvp = own?.any { it.uid == mvpUid } == true
            val otherHasMvp = other?.any { it.uid == mvpUid } == true
            callback.onCallbackA(PKTypeEnum.ONESELF, colorOf(ownHasMvp, otherHasMvp), own)
            callback.onCallbackB(PKTypeEnum.OPPOSITE, colorOf(otherHasMvp, ownHasMvp), other)
        }
    }

    /** MVP for the camp holding the MVP, grey for the camp facing it, else as usual. */
    private fun colorOf(hasMvp: Boolean, otherHasMvp: Boolean): ColorTypeEnum = when {
        hasMvp -> ColorTypeEnum.MVP
        otherHasMvp -> ColorTypeEnum.GRAY
        else -> ColorTypeEnum.DEFAULT
    }
}
