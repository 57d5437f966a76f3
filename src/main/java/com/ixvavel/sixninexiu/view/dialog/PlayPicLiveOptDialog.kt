/*
 * Bottom-anchored dialog with no background dim, showing a switch for the pic-live state and a
 * change-picture button. The caller assigns the nullable callbacks changePicClick and
 * picLiveChange to receive these two actions. The switch is seeded from picLiveState before its
 * listener is attached.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.Switch
import app.util.CommonUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PlayPicLiveOptDialog(val mContext: Context, var picLiveState: Boolean): BaseDialog(mContext) {

    companion object {
        fun create(mContext: Context, picLiveState: Boolean) =
            PlayPicLiveOptDialog(mContext, picLiveState)
    }

    var changePicClick: (() -> Unit)? = null
    var picLiveChange: ((Boolean) -> Unit)? = null

    override fun isBottom(): Boolean = true

    override fun getContentView(): Int = R.layout.dialog_play_pic_live_opt

    override fun initEvents() {
        // Set before the listener below is attached, so this initial value does not invoke
        // picLiveChange.
        findViewById<Switch>(R.id.switch_piclive_opt).isChecked = picLiveState
        findViewById<RoundTextView>(R.id.tv_change_pic).setOnClickListener {
            // isFastDoubleClick drops rapid repeated taps, so the callback runs once per burst.
            if (!CommonUtils.isFastDoubleClick()) changePicClick?.invoke()
        }
        findViewById<Switch>(R.id.switch_piclive_opt).setOnCheckedChangeListener { buttonView, isChecked ->
            picLiveChange?.invoke(isChecked)
        }
    }

    override fun setBackgroundDimAlpha(): Float = 0f

    /**
     * The listener from initEvents is already attached here, so a real state change also invokes
     * picLiveChange.
     */
    fun setSwitchCheck(checked: Boolean) {
        findViewById<Switch>(R.id.switch_piclive_opt).isChecked = checked
    }

    /**
     * Only a false argument enables the option row and relabels the button; true leaves both
     * unchanged.
     */
    fun setSwitchStatus(isFirst: Boolean) {
        if (!isFirst) {
            findViewById<RoundRelativeLayout>(R.id.rl_opt_pic_live).alpha = 1f
            findViewById<RoundRelativeLayout>(R.id.rl_opt_pic_live).isClickable = true
            findViewById<RoundTextView>(R.id.tv_change_pic).text = "修改图片"
        }
    }
}
