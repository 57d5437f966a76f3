/*
 * Plays a three-stage blind-box animation for a retention dialog, driven by svgStatus, which
 * playAnimation sets to the stage it starts. Stage 0 plays once and, when it finishes, moves on to
 * stage 1 by itself. Stage 1 loops and shows a close button. Tapping the animation or the close
 * button starts stage 2, which plays once; then onSuccess fires and the view clears and hides
 * itself. Each stage's SVGA file is loaded by name from a fixed remote folder.
 */
package com.ixvavel.sixninexiu.manager

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView
import app.util.LogUtil

/**
 *描述: 挽留弹窗 开盲盒动画
 */
class RetentionSvgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG = RetentionSvgView::class.java.simpleName
    var mSvgaImage: SVGAImageView = SVGAImageView(context)    //秒开盲盒 svg
    val textView = TextView(context)
    val imageView = ImageView(context)                        //关闭按钮
    /**
     * Holds the type passed to the latest playAnimation call. Tap handling reads it, and taps do
     * nothing once it is 2.
     */
    var svgStatus = 0             //svg 动画播放状态 0 开始点击播放 第一阶段    1 第一阶段尾  2 开盲盒结束
    var url: String? = null
    /**
     * Called when stage 2 finishes, with url, or with an empty string when url is null.
     */
    var onSuccess: ((String) -> Unit)? = null

    init {
        // Plays once and holds the last frame, so a finished stage stays visible until the next
        // one has loaded.
        mSvgaImage.loops = 1
        mSvgaImage.fillMode = SVGAImageView.FillMode.Forward

        mSvgaImage.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mSvgaImage)

        val imageLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
        imageLayoutParams.startToStart = LayoutParams.PARENT_ID
        imageLayoutParams.endToEnd = LayoutParams.PARENT_ID
        // The close button is centered horizontally, 200dp above the bottom edge, and stays hidden
        // until stage 1 starts.
        imageLayoutParams.bottomMargin = context.dpIntToPx(200)
        imageView.layoutParams = imageLayoutParams
        imageView.setImageResource(R.drawable.ic_retention_close)
        imageView.setVisibleOrHidden(false)
        // Same move to stage 2 as tapping the animation during stage 1. The button is removed so
        // it cannot be tapped again.
        imageView.setOnClickListener {
            mSvgaImage.isEnabled = false
            mSvgaImage.loops = 1
            playAnimation("user_retained_blind_box3.svga", 2)
            imageView.setVisibleOrHidden(false)
            removeView(imageView)
        }

        addView(imageView)
        mSvgaImage.setOnClickListener {
            when (svgStatus) {
                0 -> {
                    mSvgaImage.stopAnimation()
                    // -1 makes stage 1 loop until the user acts. Tapping during stage 0 skips the
                    // rest of its frames.
                    mSvgaImage.loops = -1
                    playAnimation("user_retained_blind_box2.svga", 1)
                    imageView.setVisibleOrHidden(true)
                }
                1 -> {
                    // Disabling the view blocks further taps while the final stage plays.
                    mSvgaImage.isEnabled = false
                    mSvgaImage.loops = 1
                    playAnimation("user_retained_blind_box3.svga", 2)
                    imageView.setVisibleOrHidden(false)
                    removeView(imageView)
                }
            }
        }
    }

    /**
     * 播放svg动画
     */
    fun playAnimation(svgName: String, type: Int) {
        LogUtil.logDebugTagged(TAG, "svgName = $svgName   type = $type")
        // Set before loading, so taps made during the download already see the new stage.
        svgStatus = type
        "https://img.streamapp.example/public/webImg/mobile/recharge/$svgName".let { url1 ->
            SvgUtil.playNewSvg(url1, { videoEntity ->
                mSvgaImage.setVideoItem(videoEntity)
                mSvgaImage.startAnimation()
                // A new callback is set on each play and replaces the previous one, so onFinished
                // acts on the type of the animation started last. Stage 1 needs no branch because
                // a tap moves it on.
                mSvgaImage.setCallback(object : SvgUtil.EmptyAnimCallback() {
                    override fun onFinished() {
                        when (type) {
                            0 -> {
                                mSvgaImage.loops = -1
                                playAnimation("user_retained_blind_box2.svga", 1)
                                imageView.setVisibleOrHidden(true)
                            }
                            2 -> {
                                // Stops the animation and reports success, then drops every child,
                                // the animation view included, and hides this layout.
                                mSvgaImage.stopAnimation(true)
                                onSuccess?.invoke(url ?: "")
                                removeAllViews()
                                this@RetentionSvgView.setVisibleOrHidden(false)
                            }
                        }
                    }
                })
            })
        }
    }

}
