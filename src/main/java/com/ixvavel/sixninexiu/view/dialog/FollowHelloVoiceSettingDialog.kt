/*
 * Shows the dialog_follow_hello_voice_setting layout, storing type and operation. The only extra
 * setup places the window at the bottom of the screen while PushContants.ISINLIVEROOM is true. The
 * lifecycle overrides just call the base dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.PushContants
import com.ixvavel.sixninexiu.common.util.ClickUtil
import java.net.MalformedURLException

//关注开播打招呼
class FollowHelloVoiceSettingDialog(context: Context, var type: Int, var operation: Int): BaseDialog(context),
    View.OnClickListener {

    companion object {
        /**
         * Returns null instead of a dialog when context is null.
         */
        fun newInstance(context: Context?, type: Int, operation: Int): FollowHelloVoiceSettingDialog? {
            return context?.let {
                FollowHelloVoiceSettingDialog(it, type, operation)
            }
        }
    }

    override fun getContentView(): Int = R.layout.dialog_follow_hello_voice_setting

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
    }

    override fun initEvents() {
        super.initEvents()
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)

        window?.run {
            // Outside a live room, the base dialog's window placement is kept.
            if(PushContants.ISINLIVEROOM)
            {
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onClick(v: View?) {
        if (!ClickUtil.isFastClick()) return
        when (v?.id) {

        }
    }
}
