/*
 * Click listener that asks for confirmation before uploading the mic-link info log, then opens
 * SendLiveLogActivity with argument 0.
 */
package com.ixvavel.sixninexiu.game

import android.view.View

import com.ixvavel.sixninexiu.activity.SendLiveLogActivity

import app.config.WechatSdkConfig
import app.util.AppUtils

class UploadLogClickListener(private val fragment: LittleGameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.showConfirmDialog(fragment.context, "是否上传连麦信息日志？", WechatSdkConfig.CONFIRM_TYPE,
            object : AppUtils.ConfirmCallback {
                override fun confirm(callbackStr: String) {
                    SendLiveLogActivity.startActivity(fragment.context, 0)
                }

                // Cancelling does nothing here, so no log screen is opened.
                override fun cancle() {
                }
            })
    }
}
