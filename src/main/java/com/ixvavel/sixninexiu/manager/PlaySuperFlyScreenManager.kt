/*
 * Shows a full-screen SVG celebration overlay on top of the activity that is currently in the
 * foreground. The overlay layout is inflated and added to the activity's decor view only while
 * svgView is null, so later calls reuse the attached overlay until playback finishes. Tapping the
 * close button or the SVG only hides the views and broadcasts the home-tips event. The
 * playback-finished callback detaches the overlay, runs the caller's onFinish, releases the SVG,
 * clears svgView and broadcasts the same event. Any exception thrown during setup is caught and
 * ignored.
 */
package com.ixvavel.sixninexiu.manager

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.event.EventManager
import payment.alipay.OrderPayment
import app.util.ForegroundActivityTracker
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SuperFlyScreen
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class PlaySuperFlyScreenManager {
    /**
     * Inflated overlay root; the finish callback removes it from the decor view but does not clear
     * this field.
     */
    private var overlayView: View? = null
    private var svgView: CelebrationPartySvg? = null
    private var closeButton: ImageView? = null


    companion object {
        private val TAG = PlaySuperFlyScreenManager::class.java.simpleName

        // 单例
        val INSTANCE: PlaySuperFlyScreenManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlaySuperFlyScreenManager()
        }
    }

    /**
     * 在前台 Activity 上方挂载全屏 SVG 浮层（延迟初始化 SVG）并播放；播放结束后移除浮层并调用 [onFinish]。
     */
    private fun showOverlay(context: Context,mView:SuperFlyScreen?,onFinish: (() -> Unit)?) {
        try {
            // A null svgView means no overlay is attached, and it becomes null again only in the
            // finish callback, which forces a fresh inflate on the next show.
            if (svgView == null) {
                overlayView = View.inflate(context, R.layout.activity_play_super_fly_screen, null)
                // A context that is not an Activity throws ClassCastException here, which the
                // surrounding catch swallows, so nothing is shown.
                val decorView = (context as Activity).window.decorView
                (decorView as ViewGroup).addView(overlayView)
                svgView = overlayView?.findViewById(R.id.super_fly_screen_svg)
                closeButton = overlayView?.findViewById(R.id.super_fly_screen_close)
                closeButton?.setOnClickListener {
                    svgView.setViewVisibility(false)
                    closeButton.setVisibleOrHidden(false)
                    EventManager.getInstance().sendActionWithBundle("action_common_show_home_next_msg_tips",null)
                }
            }

            svgView?.run {
                mView?.let {
                    // Falls back to "0" when no default room id is set.
                    val randomID:String= OrderPayment.DEFAULT_RID?:"0"
                    it.let { this.start(randomID, it) }
                    //closeButton加载图片
                    if (it.closeImg!=null&&!it.closeImg!!.isNullOrEmpty()){
                        closeButton.setVisibleOrHidden(true)
                        GlideImageLoader.loadNormalImg(
                            context,
                            it.closeImg,
                            closeButton
                        )
                    }
                }
                // Clicking the SVG hides it but leaves the overlay attached; removal happens only
                // in the finish callback.
                onClickCallback = {
                    svgView.setViewVisibility(false)
                    closeButton.setVisibleOrHidden(false)
                    EventManager.getInstance().sendActionWithBundle("action_common_show_home_next_msg_tips",null)
                }
                // Removes the overlay before calling onFinish, then releases and nulls svgView so
                // the next showOverlay call inflates a new overlay.
                isAllSvgPlayFinished = {
                    ((context as Activity).window.decorView as ViewGroup).removeView(overlayView)
                    onFinish?.invoke()
                    svgView?.release()
                    closeButton.setVisibleOrHidden(false)
                    svgView=null
                    EventManager.getInstance().sendActionWithBundle("action_common_show_home_next_msg_tips",null)
                }
            }
        } catch (e: Exception) {

        }

    }




    /**
     * When no foreground activity is tracked, nothing is shown and onFinish is never called.
     */
    fun show(superFlyScreen:SuperFlyScreen,onFinish: (() -> Unit)? = null){
            ForegroundActivityTracker.getInstance().foregroundActivity?.let {
                showOverlay(it,superFlyScreen,onFinish)
            }
    }





}
