/*
 * Runs on the main thread once an SVGA entity is parsed. When the view sits in a parent ViewGroup,
 * it sizes svgaImage to the entity's aspect ratio inside constraintContainer, inserts that
 * container into the parent RelativeLayout, sets the view's top margin and re-applies the root
 * layout. After that it binds the head images and starts the animations.
 */
package com.ixvavel.sixninexiu.common

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.RoomHistory
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

/**
 * 在主线程按 SVGA 尺寸布置头条特效并开始播放。
 */
class HeadLineSvgRunnable(private val lambda: HeadLineSvgLambda, private val entity: SVGAVideoEntity) : Runnable {

    override fun run() {
        val view = lambda.view
        if (view.parent != null && view.parent is ViewGroup) {
            val videoWidth = entity.videoSize.width
            val videoHeight = entity.videoSize.height
            // For example, a root width of 1080 with a 750x150 SVGA gives 1080*150/750 = 216; each
            // side falls back to its own default separately.
            val width = view.getHeadLineRootWidth()
            // 按 SVGA 宽高比计算高度，尺寸无效时按 750x100
            val height = (width * (if (videoHeight > 0) videoHeight else 100.0) / (if (videoWidth > 0) videoWidth else 750.0)).toInt()
            // On the first run svgaImage is added, pinned to all four parent edges (id 0) at the
            // computed size; later runs only resize the existing params.
            if (view.svgaImage?.parent == null) {
                val params = ConstraintLayout.LayoutParams(width, height)
                params.startToStart = 0
                params.endToEnd = 0
                params.topToTop = 0
                params.bottomToBottom = 0
                view.constraintContainer?.addView(view.svgaImage, params)
            } else {
                val layoutParams = view.svgaImage?.layoutParams
                if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.width = width
                    layoutParams.height = height
                    view.svgaImage?.layoutParams = layoutParams
                }
            }
            // Half the gap between 40dp and the effect height, taken as absolute; for example,
            // 40dp as 120px with height 216 gives 48.
            val offset = Math.abs((dpIntToPx(view.mContext, 40) - height) / 2)
            // This is null when mRoomInfo is missing, and the checks below treat null the same as
            // false.
            val roomTypeMatched = view.mRoomInfo?.let { RoomHistory.isRoomType18Or19(it.roomType) }
            if (view.constraintContainer?.parent == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 6 aligns tops with the given
                // view and rule 3 places the container below it; orientation 2 is landscape.
                val params = RelativeLayout.LayoutParams(-1, -2)
                if (roomTypeMatched != true) {
                    val resources: Resources = view.resources
                    if (resources.configuration.orientation != 2) {
                        if (view.mContext is MBPlayLiveRoomActivity) {
                            params.addRule(6, R.id.layout_headline)
                            params.topMargin = -offset
                        } else {
                            params.addRule(6, R.id.ns_live_video)
                            params.topMargin = dpToPx(view.mContext, 15.0f) - offset
                        }
                    } else {
                        params.addRule(3, R.id.ll_mblive_head)
                    }
                } else {
                    params.addRule(3, R.id.ll_mblive_head)
                }
                // Inserting at the view's index draws the container before the view.
                val index = (view.parent as RelativeLayout).indexOfChild(view)
                (view.parent as RelativeLayout).addView(view.constraintContainer, index, params)
            }
            if (roomTypeMatched != true) {
                val resources: Resources = view.resources
                if (resources.configuration.orientation == 2) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = offset
                }
            } else {
                (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = offset
            }
            view.applyHeadLineRootLayout()
        }
        // This runs even without a parent, so the animation still starts.
        val dynamicItem = SvgaDynamicItem()
        view.setSvgBitmap(dynamicItem, lambda.style.headList)
        view.svgaImage?.scaleType = ImageView.ScaleType.FIT_XY
        view.svgaImage?.setVideoItem(entity, dynamicItem)
        view.svgaImage?.startAnimation()
        view.mAnimatorSet?.start()
    }
}
