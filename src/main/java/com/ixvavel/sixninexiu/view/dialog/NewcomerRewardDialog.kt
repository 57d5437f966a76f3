/*
 * Shows the new-user reward dialog: it sizes its container once the view is laid out, then hands
 * the two image buttons to onClick, where one sends the gift request and the other closes the
 * dialog. When the dialog is dismissed, the optional dismiss callback given to the constructor
 * runs.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.ixvavel.sixninexiu.R
import app.net2.HttpClient
import app.util.ScreenUtil
import kotlinx.android.synthetic.main.dialog_newcomer_reward.*

/**
 * @description: 新用户奖励弹窗
 */
class NewcomerRewardDialog : BaseDialog, View.OnClickListener {

    // Called from onDismiss after the base handling, so it runs whenever the dialog goes away, not
    // only after the close button; null means nothing extra runs.
    var dismiss: (() -> Unit)? = null


    constructor(context: Context, dismiss: (() -> Unit)? = null) : super(context) {
        this.dismiss = dismiss
    }

    override fun getContentView(): Int {
        return R.layout.dialog_newcomer_reward
    }

    override fun initView() {
        super.initView()
        val dialogWidth = (ScreenUtil.getScreenWidth(context) * DIALOG_WIDTH_PERCENT).toInt()
        // Deferred with post so the container has been attached and its layoutParams exist before
        // they are changed.
        newcomerRewardDialogContainer.post {
            val lp = newcomerRewardDialogContainer.layoutParams
            lp.width = dialogWidth
            // Integer arithmetic divides before multiplying, so the height is 9/8 of the width
            // rounded down to a multiple of 9: a 1080 px screen gives width 864 and height 108 × 9
            // = 972.
            lp.height = dialogWidth / 8 * 9
            newcomerRewardDialogContainer.layoutParams = lp
        }
        img_newcomer_reward_receive.setOnClickListener(this)
        img_newcomer_reward_close.setOnClickListener(this)
    }

    private fun receiveNewUserGift() {
        HttpClient.getInstance().request(
            "https://api.liveshow.example/activity/activity_2021newregister/receiveNewUserGift", null,
            ReceiveGiftCallback(this)
        )
    }

    override fun initDatas() {
        super.initDatas()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_newcomer_reward_receive -> {
                receiveNewUserGift()
            }

            R.id.img_newcomer_reward_close -> {
                // Resolves to the inherited dismiss method, not the nullable dismiss property,
                // which Kotlin will not call this way; onDismiss then fires the callback.
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismiss?.invoke()
    }

    companion object {
        const val DIALOG_WIDTH_PERCENT = 0.8
    }
}
