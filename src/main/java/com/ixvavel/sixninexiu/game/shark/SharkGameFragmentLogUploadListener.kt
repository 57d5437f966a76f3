/*
 * A click listener that asks for confirmation before uploading a log. On confirm, it opens
 * SendLiveLogActivity with argument 0; on cancel, nothing happens.
 */
package com.ixvavel.sixninexiu.game.shark

import android.view.View

import app.config.WechatSdkConfig
import app.util.AppUtils

import com.ixvavel.sixninexiu.activity.SendLiveLogActivity

class SharkGameFragmentLogUploadListener(private val fragment: SharkGameFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The prompt text is fixed, and WechatSdkConfig.logTag is passed as the third argument.
        AppUtils.showConfirmDialog(
            fragment.context,
            "是否上传连麦信息日志？",
            WechatSdkConfig.logTag,
            object : AppUtils.ConfirmCallback {
                override fun confirm(callbackStr: String) {
                    SendLiveLogActivity.startActivity(fragment.context, 0)
                }

                override fun cancle() {

                }

            })
    }
}
