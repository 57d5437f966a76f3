/*
 * Shows a bottom greeting-settings dialog that the caller opens with show(flag, text), which sets
 * the text, resizes the layout and starts an SVGA animation decoded from assets. A flag of 401
 * picks the first animation and a 311 dp height; any other value picks the second animation and
 * 331 dp. Every margin in setMarginTop is a fraction of that height. The settings button either
 * hands control to the listener inside MBLiveRoomActivity or opens the private-settings page in
 * SubPageActivity, then dismisses. Dismissal stops and clears the animation and drops the parser
 * reference.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.popup.SimpleCallback
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.fragment.tencentim.TimPrivateSettingFragment
import com.ixvavel.sixninexiu.view.runOnBackground as launchSuspend
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.dialog_say_hello_settings.*

/**
 * 展示【开启打招呼】弹框
 */
class SayHelloSettingDialog(
    val mContext: Context,
    val listener: SimpleCallback? = null,
) :
    BaseDialog(mContext) {

    // Created lazily inside the runOnBackground block of show and set back to null on dismiss, so
    // each showing fetches the shared parser again.
    private var svgParser: SVGAParser? = null

    private fun initSvgParser() {
        if (svgParser == null) {
            svgParser = SVGAParser.shareParser()
        }
    }

    override fun getContentView() = R.layout.dialog_say_hello_settings

    override fun isBottom() = true

    // Window setup only applies the NullAnimationDialog style for animations; a null window is
    // skipped.
    override fun getWindows(window: Window?) {
        window?.setWindowAnimations(R.style.NullAnimationDialog)
    }

    override fun initEvents() {
        super.initEvents()
        val settingBtn = findViewById<RoundTextView>(R.id.say_hello_setting_to_settings_tv)
        settingBtn.setOnClickListener {
            // When the host activity is finishing, the early return skips both the navigation and
            // the dismiss below, so the dialog stays open.
            if (mContext is Activity && mContext.isFinishing) {
                return@setOnClickListener
            } else {
                // Inside the live room, the caller's listener decides what happens. Without a
                // listener, or in any other context, TimPrivateSettingFragment is opened through
                // SubPageActivity with type 2 in its extras.
                if (mContext is MBLiveRoomActivity && listener != null) {
                    listener.callback()
                } else {
                    val intent = Intent(mContext, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", TimPrivateSettingFragment::class.java)
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                }
            }
            // Runs after either branch, so the dialog closes once the listener has run or the
            // activity has been started.
            dismiss()
        }
    }

    // Stops and clears the animation view so playback does not continue after the dialog is gone.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        say_hello_setting_iv.stopAnimation()
        say_hello_setting_iv.clear()
        svgParser = null
    }

    /**
     * 根据flag 设置
     */
    fun setMarginTop(sayHelloFlag: Int) {
        /**
         * 第一次开启打招呼和第二次开启打招呼高度不一样
         */
        val layout_Params = layout.layoutParams as FrameLayout.LayoutParams
        // Worked example: if dpToPx turned 311 dp into 622 px, the title top margin below would be
        // (622 × 0.06).toInt() = 37. Any flag other than 401 uses 331 dp instead.
        val layoutParamsWidth = if (sayHelloFlag == 401){
            DensityUtil3.dpToPx(mContext, 311f)
        }else{
            DensityUtil3.dpToPx(mContext, 331f)
        }
        layout_Params.height = layoutParamsWidth
        layout.layoutParams = layout_Params

        val say_hello_setting_title_tvParams = say_hello_setting_title_tv.layoutParams as ConstraintLayout.LayoutParams
        //1.2 设置 标题的位置
        say_hello_setting_title_tvParams.topMargin = (layoutParamsWidth * 0.06f).toInt()
        say_hello_setting_title_tv.layoutParams = say_hello_setting_title_tvParams
        val say_hello_setting_bgParams = say_hello_setting_bg.layoutParams as ConstraintLayout.LayoutParams
        // The 401 layout gets a taller image area that sits lower. At 622 px that is height 236
        // and top margin 111; other flags use 0.35 and 0.17 of their height.
        if (sayHelloFlag == 401){
            say_hello_setting_bgParams.height = (layoutParamsWidth * 0.38f).toInt()
            say_hello_setting_bgParams.topMargin = (layoutParamsWidth * 0.18f).toInt()
        }else{
            say_hello_setting_bgParams.height = (layoutParamsWidth * 0.35f).toInt()
            say_hello_setting_bgParams.topMargin = (layoutParamsWidth * 0.17f).toInt()
        }
        say_hello_setting_bg.layoutParams = say_hello_setting_bgParams
        val say_hello_setting_content_tvParams = say_hello_setting_content_tv.layoutParams as ConstraintLayout.LayoutParams
        val say_hello_setting_content_margin = (layoutParamsWidth * 0.03f).toInt()
        say_hello_setting_content_tvParams.topMargin = say_hello_setting_content_margin
        say_hello_setting_content_tv.layoutParams = say_hello_setting_content_tvParams
        val say_hello_setting_to_settings_tvParams = say_hello_setting_to_settings_tv.layoutParams as ConstraintLayout.LayoutParams
        val say_hello_setting_to_settings_tv_topMargin = (layoutParamsWidth * 0.06f).toInt()
        // The height written here equals the value already applied above, so the only new change
        // in this block is the button's top margin.
        layoutParamsWidth.let {
            layout_Params.height = it
            say_hello_setting_to_settings_tvParams.topMargin = say_hello_setting_to_settings_tv_topMargin
        }
        say_hello_setting_to_settings_tv.layoutParams = say_hello_setting_to_settings_tvParams
    }


    fun show(sayHelloFlag: Int, contentString: String?) {
        // The dialog is shown first and its views are filled afterwards, so the text and margins
        // are applied to the shown layout.
        super.show()
        val imgName = if (sayHelloFlag == 401) "say_hello_setting_1.svga" else "say_hello_setting_2.svga"
        // Parser setup and asset decoding run through runOnBackground. The completion starts
        // playback only when the context is an Activity that is not finishing, so a non-Activity
        // context never plays the animation.
        launchSuspend {
            initSvgParser()
            svgParser?.decodeFromAssets(imgName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (mContext is Activity && !mContext.isFinishing) {
                        say_hello_setting_iv.setVideoItem(videoItem)
                        say_hello_setting_iv.startAnimation()
                    }
                }

                override fun onError() {

                }
            })
        }
        // The text and sizes are set here without waiting for the decode callback.
        say_hello_setting_content_tv.text = contentString
        /**
         * 设置相对 控件关系
         */
        setMarginTop(sayHelloFlag)
    }

}
