/*
 * Shows an animation overlay described by a PlayAnimBean. Type 1 plays an SVGA file from a URL
 * with placeholder images and text, and type 2 plays a video animation through PlaySvgHelper.
 * start throttles launches per URL with lastClickTimeMap. When playback ends, autoClose either
 * finishes or schedules closeCallback, which may open jump_url. finish stops both players, empties
 * the container and clears the throttle map.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.FrameLayout
import app.util.AppNavigator
import app.util.LogUtil
import com.opensource.svgaplayer.SVGAClickAreaListener as OnAnimKeyClickListener
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PlayAnimBean
import com.ixvavel.sixninexiu.common.PlaySvgHelper
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.view.setVideoAndStartAnim

/**
 * 动画处理类
 */
class PlaySvgActivity : BaseActivity() {
    companion object {
        /**
         * Keyed by animation URL, holding the last launch time in ms; being in the companion
         * object, it is shared across all launches.
         */
        var lastClickTimeMap = LinkedHashMap<String?, Long?>()

        fun start(context: Context, playAnimBean: PlayAnimBean) {
            val lastClickTime: Long = lastClickTimeMap[playAnimBean.url] ?: 0L
            // A URL never launched gives lastClickTime 0, so the elapsed value equals the current
            // epoch time and always passes the check.
            val currentTime = System.currentTimeMillis() - lastClickTime

            // close_time is in seconds, and 0 or below becomes 1000 ms; for example, close_time 3
            // gives 3000, so a second start for the same URL within 3000 ms is dropped.
            val closeTime = if (playAnimBean.close_time > 0) playAnimBean.close_time * 1000 else 1 * 1000

            LogUtil.logDebugTagged("PlaySvgActivity", "currentTime = $currentTime  closeTime = $closeTime")
            if (currentTime >= closeTime) {
                context.startActivity(
                    Intent(
                        context,
                        PlaySvgActivity::class.java
                    ).apply {
                        // NEW_TASK allows launching from a non-Activity context such as an
                        // application context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        putExtra("playAnimBean", playAnimBean);

                    }
                )
                // Recorded only when a launch actually happens, so dropped calls do not extend the
                // wait.
                lastClickTimeMap[playAnimBean.url] = System.currentTimeMillis()

            }
        }
    }

    private var mPlayAnimBean: PlayAnimBean? = null

    /**
     * Lazy lookup, so it must first be read after setContentView has inflated activity_play_svg.
     */
    internal val parentView by lazy {
        findViewById<FrameLayout>(R.id.consParent2)
    }


    internal val mSvgImage by lazy {
        PlaySvgHelper.createSvgView(this, parentView, finish = {
            autoClose()
        })
    }

    private val mAnimView by lazy {
        PlaySvgHelper.createAnimView(this, parentView) {
            autoClose()
        }
    }


    /**
     * Clears the dim background, opens jump_url only when autoJump is 0, then closes.
     */
    private val closeCallback = Runnable {
        parentView.setBackgroundColor(Color.parseColor("#00000000"))
        if (mPlayAnimBean?.autoJump == 0) {
            AppNavigator.openGameUrl(this@PlaySvgActivity, mPlayAnimBean?.jump_url)
        }
        finish()
    }

    /**
     * Runs when playback completes. setLastFrame 0 finishes at once. Otherwise a positive close_time
     * schedules closeCallback; for example, 5 gives a delay of 5000 ms.
     */
    internal fun autoClose() {
        mPlayAnimBean?.let {
            if (it.setLastFrame == 0) {
                finish()
            } else if (it.close_time > 0)
                parentView.postDelayed(closeCallback, it.close_time * 1000L)
        }
    }

    private fun playSvg() {
        mPlayAnimBean?.also {
            if (it.type == 1) {

                // A click on the clickable key opens jump_url and closes regardless of autoJump.
                mSvgImage.setOnAnimKeyClickListener(object : OnAnimKeyClickListener {
                    override fun onClick(clickKey: String) {
                        AppNavigator.openGameUrl(this@PlaySvgActivity, mPlayAnimBean?.jump_url)
                        finish()
                    }
                })

                // When specialSvgInfo is null, nothing is loaded for type 1. On success to_click
                // becomes the clickable key and the background is dimmed with half-transparent
                // black; onFail finishes through runOnUiThread, so finish runs on the UI thread
                // whichever thread reports the failure.
                it.specialSvgInfo?.let { specialSvgInfo ->
                    SvgUtil.playSvgFromUrl(it.name ?: "", it.url ?: "", specialSvgInfo.img_placeholder?.toMutableList(), specialSvgInfo.text_placeholder?.toMutableList(), onSuccess = { videoItem, dynamicItem ->
                        it.to_click?.let { toClick ->
                            dynamicItem.setClickKey(toClick)
                        }
                        parentView.setBackgroundColor(Color.parseColor("#7f000000"))
                        mSvgImage.setVideoAndStartAnim(videoItem, dynamicItem)
                    }, onFail = {
                        runOnUiThread { finish() }
                    })
                }

            } else if (it.type == 2) {
                // Placeholder images are bound before playVideo so the fetcher is in place when
                // playback begins.
                it.specialSvgInfo?.let {
                    PlaySvgHelper.bindResourceFetcher(
                        this@PlaySvgActivity, mAnimView,
                        it.img_placeholder?.toMutableList()
                    )
                }
                PlaySvgHelper.playVideo(it.video_url, it.video_name, mAnimView, parentView)
            }
        }
    }

    /**
     * Clearing lastClickTimeMap at the end resets the throttle for every URL, so the next start of
     * any animation launches at once.
     */
    override fun finish() {
        super.finish()
        parentView?.setBackgroundColor(Color.parseColor("#00000000"))
        mSvgImage?.stopAnimation()
        mSvgImage?.removeCallbacks(closeCallback)
        mAnimView?.stopPlay()
        mAnimView?.clearAnimation()
        parentView?.removeAllViews()
        lastClickTimeMap?.clear()
    }

    override fun setContentView() {
        // Read before setContentView because playSvg, called right after inflation, depends on it.
        mPlayAnimBean = intent.getParcelableExtra<PlayAnimBean>("playAnimBean")
        setContentView(R.layout.activity_play_svg)
        playSvg()
    }
}
