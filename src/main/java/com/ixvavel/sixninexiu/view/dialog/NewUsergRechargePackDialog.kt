/*
 * Shows the new-user recharge pack sign-in dialog, choosing a one-gift or two-gift layout from the
 * size of the list passed to the constructor. BaseDialog takes the layout from getContentView.
 * initView then fills the chosen container's images and names, moves the accept button's bottom
 * margin to fit, and makes that button close the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.ViewGroup
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserEggSignListDataBean
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.dialog_new_user_rechargepack.*

/**
 * 新人充值礼包-签到
 */
class NewUsergRechargePackDialog(context: Context, val signList:MutableList<NewUserEggSignListDataBean>?) :
    BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_rechargepack
    }

    override fun initView() {
        super.initView()
        // isNullOrEmpty also smart-casts signList to non-null for the code below. With nothing to
        // show, the dialog closes at once and no views are bound or wired.
        if (signList.isNullOrEmpty()) { // 数据为空
            dismiss()
            return
        }
        // Only sizes 1 and 2 are handled. With three or more entries neither branch runs, so no
        // gifts are bound and both containers keep their layout visibility, but the accept
        // listener is still set.
        when(signList.size){
            1->{
                // 只有一个礼物
                constranintOne.setVisibleOrHidden(true)
                constranintTwo.setVisibleOrHidden(false)
                GlideImageLoader.loadImageView(context, signList[0]?.url, ivGift1)
                tvName1.text = signList[0]?.name
                imgNewUserAccept.let{
                    val params = it.layoutParams as? ViewGroup.MarginLayoutParams
                    // The accept button's bottom margin is 24dp for one gift and 29dp for two,
                    // converted to pixels for this context.
                    params?.bottomMargin = dpIntToPx(context, 24)
                    it.layoutParams = params
                }

            }
            2->{
                // 两个礼物
                constranintOne.setVisibleOrHidden(false)
                constranintTwo.setVisibleOrHidden(true)
                // For a two-item list, item 0 goes to ivGift2 and tvName2, and item 1 goes to
                // ivGift3 and tvName3.
                GlideImageLoader.loadImageView(context, signList[0]?.url, ivGift2) // 礼物一
                GlideImageLoader.loadImageView(context, signList[1]?.url, ivGift3) // 礼物二
                tvName2.text = signList[0]?.name // 礼物一名称
                tvName3.text = signList[1]?.name // 礼物二名称
                imgNewUserAccept.let{
                    val params = it.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.bottomMargin = dpIntToPx(context, 29)
                    it.layoutParams = params
                }
            }
        }
        imgNewUserAccept.setOnClickListener {
           dismiss()
        }
    }
}
