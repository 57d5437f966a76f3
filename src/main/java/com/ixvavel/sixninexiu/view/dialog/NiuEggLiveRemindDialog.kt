/*
 * Shows the in-room prompt for sending a niu gift, with a close icon and one action that branches
 * on login state. The action opens NewUserEggDialog when AppGlobals has a current user, and
 * otherwise calls AppNavigator from an Activity context. Both taps end in dismiss, and onDismiss
 * then resets the PartyDialogState gashapon flag.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.PartyDialogState
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.dialog_niu_egg_live_remind.*

//直播间 送扭礼物弹窗

class NiuEggLiveRemindDialog(val mContext: Context, val isShowMore: Boolean?) : BaseDialog(mContext) {

    companion object {
        /**
         * Only constructs the dialog; the caller still has to call show().
         */
        fun create(context: Context, isShowMore: Boolean? ): NiuEggLiveRemindDialog{
            return NiuEggLiveRemindDialog(context,isShowMore)
        }
    }


    override fun initView() {
        super.initView()
        moreDialog.visibility = View.GONE//不显示收起
        tv_niu_egg_niu.setOnClickListener{
            if (AppGlobals.currentUser != null){
                NewUserEggDialog(mContext).show()
            }else{
                // The navigator call needs an Activity, so from any other context nothing opens
                // and the dialog just closes.
                if (mContext is Activity){
                    AppNavigator.initPhotoPickerAutoOpen(mContext,12,1)
                }
            }
            // Runs on both branches, so the prompt closes whenever the action is tapped.
            dismiss()
        }
        live_close_iv.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs on every dismissal, from the action, the close icon or any other path, so the
        // gashapon flag is cleared each time.
        PartyDialogState.setGashaponDismissed(false)
    }



    override fun getContentView(): Int {
        return R.layout.dialog_niu_egg_live_remind
    }
}
