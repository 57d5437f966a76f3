/*
 * Binds each LoginAccountData to an item_account_data row. It shows the account name and shows a
 * circular avatar only when headImage is non-empty. It also exposes the delete icon as a child
 * click for the adapter's listener.
 */
package com.ixvavel.sixninexiu.login

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LoginAccountData
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.util.GlideImageLoader

class AccountDataAdapter(val mContext: Context?) :
    BaseQuickAdapter<LoginAccountData, BaseViewHolder>(R.layout.item_account_data) {
    override fun convert(helper: BaseViewHolder?, item: LoginAccountData?) {
        helper?.run {
            if (item != null) {
                setText(R.id.tv_account_name, item.accountName)
                // Visibility is set in both branches because a recycled holder may still show the
                // previous row's avatar.
                if (TextUtils.isEmpty(item.headImage)) {
                    getView<View>(R.id.iv_user_head).setVisibleOrHidden(false)
                } else {
                    getView<View>(R.id.iv_user_head).setVisibleOrHidden(true)
                    GlideImageLoader.loadCircleImg(mContext, item.headImage, getView(R.id.iv_user_head))
                }
                // Taps on the delete icon reach the adapter's item-child click listener, not its
                // item click listener.
                addOnClickListener(R.id.iv_delete_account)
            }
        }
    }
}
