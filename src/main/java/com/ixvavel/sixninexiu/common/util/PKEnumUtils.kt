package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.PkUserThmeBean

/**
 * The kinds the camp PK panel sorts its users and MVP icons by.
 */
object PKEnumUtils {

    /** How an icon is coloured: as usual, grayed out, or as the MVP's. */
    enum class ColorTypeEnum {
        DEFAULT, GRAY, MVP
    }

    /** The side of the PK the MVP is on; EXCEPTION when none is chosen. */
    enum class OrienTation {
        LEFT, RIGHT, EXCEPTION
    }

    /** Whose user list is meant: the own camp's or the opposite camp's. */
    enum class PKTypeEnum {
        ONESELF, OPPOSITE
    }

    /** How many users the MVP list is asked for; sent to the server as that number. */
    enum class UserNumber(val num: Int) {
        TEN(10);

        override fun toString(): String = num.toString()
    }

    /** Hands the icons of one camp (A: own side, B: other side) with their colouring. */
    interface PkIconCallback {
        fun onCallbackA(type: PKTypeEnum?, colorType: ColorTypeEnum?, icos: ArrayList<PkUserThmeBean>?)
        fun onCallbackB(type: PKTypeEnum?, colorType: ColorTypeEnum?, icos: ArrayList<PkUserThmeBean>?)
    }
}
