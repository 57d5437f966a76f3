/*
 * Shows the expired new-user gift notice, sizing its panel and button from the screen width once
 * the layout is ready. Tapping the button broadcasts the random-room event through EventManager
 * and then closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth

/**
 * 新人专属礼包失效
 */
class NewUserLoseEfficacyDialog(context: Context) :
    BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_gift_lose_efficacy
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        // 初始化尺寸
        val dialogWidth = getScreenWidth(context)
        // The resize is posted to the container's queue, so it runs after the inflated views are
        // attached and have their layoutParams. All three size changes below use the screen width
        // read once above.
        findViewById<ConstraintLayout>(R.id.dialogContainer).post {
            // 主面板
            findViewById<ConstraintLayout>(R.id.dialogContainer).apply {
                val params = layoutParams
                // The panel is 75.5% of the screen width, with a fixed aspect ratio. For example,
                // a 1080 px screen gives a width of 815 and a height of 1062 (815 × 1.304,
                // truncated).
                params.width = (dialogWidth * 0.755).toInt()
                params.height = (params.width * 1.304).toInt()
                layoutParams = params
            }

            // 按钮
            findViewById<ImageView>(R.id.ivOpen).apply {
                val params = layoutParams
                // The button is 46.7% of the screen width. On a 1080 px screen that gives 504 px
                // wide and 198 px tall (504 × 0.394, truncated).
                params.width = (dialogWidth * 0.467).toInt()
                params.height = (params.width * 0.394).toInt()
                layoutParams = params
            }
            findViewById<ImageView>(R.id.ivOpen).apply {
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                // On a 1080 px screen the bottom margin is 172 px (1080 × 0.16, truncated).
                params?.bottomMargin = (dialogWidth * 0.16).toInt()
                layoutParams = params
            }
        }

        findViewById<ImageView>(R.id.ivOpen).setOnClickListener {
            Bundle().apply {
                putInt("dialog_type", 0)
            }
            // 唤起随机进房
            EventManager.getInstance().sendAction("action_new_user_open_random_room")
            // The dialog closes right after the event is sent, so the random-room flow runs with
            // this dialog gone.
            dismiss()
        }
    }

}
