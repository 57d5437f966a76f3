/*
 * Hosts a top-anchored dialog whose animation view plays remotely loaded SVGA files. Each public
 * entry point calls loadSvga with the same base location and retries once on a null entity. The
 * two invade entry points carry the retry state as a Boolean argument, while startAssaultSvg hands
 * the result to AssaultSvgEntityHandler. When playback ends, one of three things follows: a frame
 * image moves to the rank frame, the dialog closes at once, or the accept/decline prompt appears.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.loadSvga
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getScreenWidth as screenWidth
import com.ixvavel.sixninexiu.view.setViewVisibility as setLayoutVisible
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible
import com.opensource.svgaplayer.SVGAImageView
import app.pass.view.SvgaCallbackAdapter as SvgaCallback
import app.util.CityUtil

class RankSvgDialog : BaseDialog {

    /**
     * Kept from the constructor and used for the dp-to-pixel conversion in initView.
     */
    val mContext: Context

    private val screenW by lazy { screenWidth(context) }

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    override fun getContentView(): Int {
        return R.layout.dialog_rank_svg
    }

    override fun initView() {
        super.initView()
        window?.setGravity(Gravity.TOP)
        // The cast requires the animation view's parent to be a ConstraintLayout, or it throws
        // ClassCastException. The "h,1:1" ratio makes the height follow the width, giving a
        // square, and the 150 dp top margin is converted to pixels.
        findViewById<SVGAImageView>(R.id.RankDialogSvg).layoutParams.also {
            (it as ConstraintLayout.LayoutParams).dimensionRatio = "h,1:1"
            it.topMargin = mContext.dpToPx(150)
        }
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Stops playback, cancels any view animation and calls clear on the SVGA view, so the next
        // entry point starts from an idle view.
        findViewById<SVGAImageView>(R.id.RankDialogSvg).stopAnimation()
        findViewById<SVGAImageView>(R.id.RankDialogSvg).clearAnimation()
        findViewById<SVGAImageView>(R.id.RankDialogSvg).clear()

    }

    /**
     * Allows exactly one retry by passing true.
     */
    fun showDemonsInvadeSvg(activity: Activity) {
        showDemonsInvadeSvg(activity, true)
    }

    /**
     * retry is true only on the first call and the recursive call passes false, so at most two
     * loads are made.
     */
    private fun showDemonsInvadeSvg(activity: Activity, retry: Boolean) {
        loadSvga("https://img.cdn-host.example/public/activity/2023/s2/appSvga/", "HDComes.svga") {
            when (it) {
                null -> {
                    // loading failed, try again once
                    if (retry) showDemonsInvadeSvg(activity, false)
                }
                else -> {
                    setLayoutVisible(findViewById<ConstraintLayout>(R.id.voiceGameLayout), true)
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.setVisible(true)
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.setVideoItem(it)
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.startAnimation()
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.callback = object :
                        SvgaCallback() {
                        override fun onFinished() {
                            super.onFinished()
                            // When playback ends, ivSvgFrame takes the animation view's place and
                            // shows the ic_xinmo drawable.
                            findViewById<SVGAImageView>(R.id.RankDialogSvg).setVisible(false)
                            findViewById<ImageView>(R.id.ivSvgFrame).setVisible(true)
                            findViewById<ImageView>(R.id.ivSvgFrame).setImageResource(R.drawable.ic_xinmo)
                            // after a second, move the frame image into the rank frame
                            findViewById<ImageView>(R.id.ivSvgFrame).postDelayed({
                                CityUtil.flyToView(
                                    findViewById<ImageView>(R.id.ivSvgFrame),
                                    findViewById<FrameLayout>(R.id.frameRank),
                                    0f
                                ) {}
                                // This line runs right after flyToView returns, and the empty
                                // trailing lambda passed to flyToView does nothing.
                                findViewById<ImageView>(R.id.ivSvgFrame).setVisible(false)
                            },1000)

                        }
                    }
                }
            }

        }

    }

    /**
     * Each argument is kept by AssaultSvgEntityHandler, which retries a failed load once with the
     * same values. When showButton is 1 the prompt stays up after playback; any other value
     * dismisses. start runs only when the user accepts.
     */
    fun startAssaultSvg(
        svgName: String,
        agreeDrawable: Int,
        evilDrawable: Int,
        svgDrawable: Int,
        showButton: Int,
        start: () -> Unit
    ) {
        // Each call builds a new handler, so each assault load gets its own one-time retry flag.
        loadSvga(
            "https://img.cdn-host.example/public/activity/2023/s2/appSvga/", svgName, AssaultSvgEntityHandler(
                this,
                evilDrawable,
                showButton,
                agreeDrawable,
                svgDrawable,
                start,
                svgName
            )
        )
    }

    /**
     * Allows exactly one retry by passing true.
     */
    fun startInvadeSvga(svgName: String) {
        startInvadeSvga(svgName, true)
    }

    private fun startInvadeSvga(svgName: String, retry: Boolean) {

        loadSvga("https://img.cdn-host.example/public/activity/2023/s2/appSvga/", svgName) {
            when (it) {
                null -> {
                    // loading failed, try again once
                    if (retry) startInvadeSvga(svgName, false)
                }
                else -> {
                    setLayoutVisible(findViewById<ConstraintLayout>(R.id.voiceGameLayout), true)
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.setVisible(true)
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.setVideoItem(it)
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.startAnimation()
                    findViewById<SVGAImageView>(R.id.RankDialogSvg)?.callback = object :
                        SvgaCallback() {
                        override fun onFinished() {
                            super.onFinished()
                            // Unlike the other entry points, the end of playback closes the dialog
                            // outright, with no follow-up image or prompt.
                            this@RankSvgDialog.dismiss()

                            findViewById<SVGAImageView>(R.id.RankDialogSvg).setVisible(false)

                        }
                    }

                }
            }
        }


    }
}
