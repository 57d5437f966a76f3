/*
 * Shows the teenager-mode notice with a partly highlighted message. It also syncs
 * `TouristsManager.teenModeShown` and the user info. Both the confirm button and the
 * dismiss-message path refresh user info through `ServerApi` and set `teenModeShown` back to
 * false. That way the flag is cleared however the dialog is closed by those routes.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.TouristsManager
import com.ixvavel.sixninexiu.view.AlignTextView
import app.live.callback.ServerApi

/**
 * 青少年模式弹窗
 */

class TeenagersModeDialog(val mContext: Context) : BaseDialog(mContext) {


    override fun getContentView(): Int {
        return R.layout.dialog_teenagers_mode
    }

    override fun initDatas() {
        super.initDatas()
        var str = SpannableStringBuilder("如需关闭模式，请在“右上角-退出-关闭青少年模式”进行操作")
        // Offsets are UTF-16 indexes fixed to this exact text. Indexes 0–8 cover the nine leading
        // characters, and 9–24 cover the quoted menu path including both quote marks. So 9..25 is
        // dark and the rest gray. Editing the text means recomputing all three ranges.
        str.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 9, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 25, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<AlignTextView>(R.id.tv_dialog_message).text = str
        findViewById<TextView>(R.id.dialog_tourists_commit).setOnClickListener {
            ServerApi.getInstance().refreshUserInfo()
            // Confirm refreshes user info and clears the shown flag before dismissing, matching
            // what `setDismissMessage` does.
            TouristsManager.teenModeShown = false
            dismiss()
        }

    }

    /**
     * 监听弹窗消息，销毁弹窗
     */
    override fun setDismissMessage(msg: Message?) {
        super.setDismissMessage(msg)
        TouristsManager.teenModeShown = false
        ServerApi.getInstance().refreshUserInfo()

    }

    /**
     * Returns false to `BaseDialog` for background dismissal, so this notice is closed through its
     * button or the dismiss message.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return false;
    }

}
