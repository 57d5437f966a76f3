/*
 * Binds each PlayerUserData to an item_invitable row, putting the name in the text view and
 * loading the head image through ImageLoader.loadHead.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PlayerUserData
import com.ixvavel.sixninexiu.common.util.ImageLoader

class InvitableUserAdapter : BaseQuickAdapter<PlayerUserData, BaseViewHolder>(R.layout.item_invitable) {

    override fun convert(helper: BaseViewHolder?, item: PlayerUserData?) {
        helper?.setText(R.id.tv_item_invitable, item?.name)
        ImageLoader.loadHead(mContext, item?.head, helper?.getView<ImageView>(R.id.iv_item_invitable))
    }
}
