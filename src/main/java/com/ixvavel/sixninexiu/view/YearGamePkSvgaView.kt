/*
 * Plays the start animation of a game PK as SVGA, with two image layers replaced by a frame
 * picture and a hero picture. showGamePkStartSvga takes the cached entity from SvgaManager or
 * loads it. setYearSvgaBitmap then shows the views, builds the bitmaps inside a coroutine and
 * gives the entity and images to the player on the main thread. onGamePkSvgaFinish gets false when
 * loading fails; otherwise it is passed into SvgaFinishCallback.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import app.util.GlideImageLoader as BitmapUtils
import com.ixvavel.sixninexiu.common.util.SvgaManager
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.view_year_game_pk.view.*
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

class YearGamePkSvgaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "YearGamePkSvgaView : "
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_year_game_pk, this)
    }

    fun hideGamePkSvga() {
        // Only the player is hidden, and the container shown in setYearSvgaBitmap stays visible.
        ViewUtils.setVisible(yearGamePkSvga, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the callback detaches the SvgaFinishCallback set in setYearSvgaBitmap, so the
        // player no longer reports to it once the view leaves the window.
        yearGamePkSvga.callback = null
    }


    /**
     * 开始动画
     * @param onGamePkSvgaFinish: 是否开始了动画
     */
    fun showGamePkStartSvga(frameImg: String?, role: Int, onGamePkSvgaFinish: ((Boolean) -> Unit)? = null) {
        val svgaYearPkStart = SvgaManager.instance.getYearPkStartSvga()
        if (svgaYearPkStart == null) {
            SvgaManager.instance.loadYearPkStartSvga {
                if (it != null) {
                    setYearSvgaBitmap(it, frameImg, role, onGamePkSvgaFinish)
                } else {
                    // A failed load reports false and shows nothing.
                    onGamePkSvgaFinish?.invoke(false)
                }
            }
        } else {
            setYearSvgaBitmap(svgaYearPkStart, frameImg, role, onGamePkSvgaFinish)
        }
    }

    private fun setYearSvgaBitmap(svgaYearPkStart: SVGAVideoEntity, frameImg: String?, role: Int, onGamePkSvgaFinish: ((Boolean) -> Unit)? = null) {
        // Replaces any earlier callback, so only the latest caller's onGamePkSvgaFinish is
        // attached.
        yearGamePkSvga.callback = SvgaFinishCallback(onGamePkSvgaFinish)
        ViewUtils.setVisible(this, true)
        ViewUtils.setVisible(yearGamePkSvga, true)
        // A new dynamic entity is built for each call, so images from an earlier play are not
        // carried over.
        val dynamicEntity = SVGADynamicEntity()

        // 加载帧图和英雄图后播放动画
        ViewUtils.launchCoroutine {
            var heroRes = R.drawable.icon_year_hero_zhanshi
            // Roles 2 and 3 pick their own hero drawable, and any other value keeps the default
            // set just above.
            when(role) {
                //法师
                2 -> {
                    heroRes = R.drawable.icon_year_hero_fashi
                }
                //射手
                3 -> {
                    heroRes = R.drawable.icon_year_hero_sheshou
                }
            }
            val frameBitmap = BitmapUtils.getBitmap(context, frameImg)
            val heroBitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, heroRes)
            // Each bitmap replaces the SVGA image layer with the matching key. A null bitmap is
            // skipped, and that layer keeps the image built into the file.
            frameBitmap?.let {
                dynamicEntity.setDynamicImage(it, "1")
            }
            heroBitmap?.let {
                dynamicEntity.setDynamicImage(it, "2")
            }

            ViewUtils.runOnMainThread {
                yearGamePkSvga.setVideoItem(svgaYearPkStart, dynamicEntity)
                // Stepping to frame 0 with play set to true restarts the animation from its first
                // frame.
                yearGamePkSvga.stepToFrame(0, true)
            }
        }
    }
}
