/*
 * Fills a headline view with a banner's content in a main-thread coroutine kept in mJob. It then
 * sizes the text to its measured width, stretches the scroll wait to fit, loads the background and
 * starts the animations.
 */
package com.ixvavel.sixninexiu.common

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import app.util.GlideImageLoader
import app.util.LogUtil

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import com.ixvavel.sixninexiu.bean.RoomInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util.AppScope

/**
 * The constructor captures everything run needs, so the coroutine can fill the view at any later
 * point.
 */
class NewHeadLineViewSetDataInlinedLambda1(
    val headLine: NewHeadLineBean,
    val view: NewHeadLineView,
    val bean: NewHeadLineBean,
    val activity: Activity,
    val extra: String,
    val info: RoomInfo
) : Runnable {
    override fun run() {
        view.mJob = AppScope.launch(Dispatchers.Main) {
            // Banner id 432 uses the headline text, every other banner the game content
            if (headLine.myBannerId != 432) view.setGameContent(bean) else view.setHeadLineContentText(bean)
            view.findViewById<TextView>(R.id.tvHeadLineContent)?.text?.let {
                // A failure in measuring or resizing is swallowed here, so the background load and
                // animation start below still run.
                kotlin.runCatching {
                    view.currentTextWidth = view.measureTextWidth(it)
                    view.findViewById<TextView>(R.id.tvHeadLineContent).layoutParams.width = view.currentTextWidth
                    view.mTranslationWait?.let { animator ->
                        // 12 ms per pixel of text overflow plus one second
                        val wait = (view.currentTextWidth - view.headLineWidth) * 12L + 1000
                        // For example, 500 px of text in a 300 px headline gives 200 × 12 + 1000 =
                        // 3400 ms; the duration only ever grows here.
                        if (animator.duration < wait) animator.duration = wait
                    }
                }
            }
            GlideImageLoader.loadCacheImg(view.mContext, bean.bannerBg, view.findViewById<ImageView>(R.id.ivHeadLineBg))
            LogUtil.logPrint("NewHeadLineView", " setHeadLineBg")
            // Started last, once the content, width and wait duration are set.
            view.mAnimatorSet?.start()
        }
    }
}
