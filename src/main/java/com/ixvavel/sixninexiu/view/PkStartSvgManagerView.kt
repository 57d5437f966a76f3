/*
 * Plays full-screen SVGA opening animations for PK matches inside an inflated layout. It can also
 * fly a bitmap snapshot of a view toward a point on screen. Each show method resolves a base URL
 * and hands an asset name and a loaded-entity callback to downloadOrUseNetSVGA. The callback sets
 * a finish listener on the voiceGameSvg view, shows the layout with a background tint, and starts
 * playback. On finish the listener clears the tint, reports true to onPkSvgFinish and hides both
 * views. All callbacks check isDestroyed, which cleanup sets on detach, so late loads or finishes
 * leave the views alone.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.Logger
import com.blankj.utilcode.util.ImageUtils
import app.pass.view.SvgaCallbackAdapter as SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixvavel.sixninexiu.view.runOnBackground as launchCoroutine

class PkStartSvgManagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val screenW by lazy { getScreenWidth(context) }

    companion object {
        const val Tag = "VoiceGameSvgManagerView : "
    }

    init {
        // Inflates into this view itself, so every later findViewById for voiceGameSvg and
        // voiceGameLayout searches only this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_pk_start, this)
    }

    /**
     * Set to true only by cleanup and never reset here, so once the view is detached, the start
     * action and finish listeners stop touching views.
     */
    internal var isDestroyed = false

    /**
     * The bitmap is loaded and stored under key inside the launchCoroutine block. dynamicItem
     * therefore gets the image when that block runs, which need not be before the caller moves on
     * to setVideoItem.
     */
    internal fun setSvgBitmap(dynamicItem: SvgaDynamicItem, imgUrl : String?, key : String){
        launchCoroutine {
            val bitmap = GlideImageLoader.getBitmapWithBorder(context,imgUrl,0,R.color.color_d21d8e,R.drawable.icon_head_default)
            dynamicItem.setDynamicImage(bitmap,key)
        }
    }
    internal fun updateText(key : String, content: String, dynamicItem: SvgaDynamicItem){
        // Shortens content with truncateWithDots at a limit of 4 before it is drawn, then renders
        // it as centered white 20-unit text under key.
        val content = truncateWithDots(content,4)
        val text =  TextPaint()
        text.textSize = 20f
        text.textAlign = Paint.Align.CENTER

        //设置字体颜色
        text.color = Color.WHITE
        dynamicItem.setDynamicText(content,text,key)
    }

    fun animToTagOnWindows(
        activity: Activity, tagView: View, toView: View, scale: Float
    ) {
        // Targets the center of toView in screen coordinates. For example, toView at (40, 600)
        // measuring 100×50 gives (90, 625). measuredWidth and measuredHeight must already be set,
        // or the center falls on the view's corner.
        val toViewLocations = IntArray(2)
        toView.getLocationOnScreen(toViewLocations)
        val toCenterX = toViewLocations[0] + toView.measuredWidth / 2F
        val toCenterY = toViewLocations[1] + toView.measuredHeight / 2F
        animToTagOnWindows(activity, tagView, toCenterX.toInt(), toCenterY.toInt(), scale)
    }

    /**
     * 将一个 view 由当前 window 中的缩放到目标点
     */
    private fun animToTagOnWindows(
        activity: Activity, tagView: View, toCenterX: Int, toCenterY: Int, scale: Float
    ) {
        val viewLocations = IntArray(2)
        tagView.getLocationOnScreen(viewLocations)
        val endScaleX = scale
        val endScaleY = scale
        // The pivot is a fraction of tagView's own size, because ScaleAnimation uses
        // RELATIVE_TO_SELF. For example, tagView at x=100 with width 200 and a target x of 300
        // gives (300-100)/200 = 1.0, the right edge. Targets outside the view give values below 0
        // or above 1.
        val centerX = (toCenterX - viewLocations[0]) * 1F / tagView.measuredWidth
        val centerY = (toCenterY - viewLocations[1]) * 1F / tagView.measuredHeight
        val scaleAnim = ScaleAnimation(
            1F,
            endScaleX,
            1F,
            endScaleY,
            Animation.RELATIVE_TO_SELF,
            centerX,
            Animation.RELATIVE_TO_SELF,
            centerY
        )
        // The animation runs on a snapshot ImageView rather than on tagView. The real view keeps
        // its place, and the copy is drawn above everything in the window's root frame.
        val animView = ImageView(activity)
        animView.scaleType = ImageView.ScaleType.FIT_XY

        val bitmap: Bitmap = ImageUtils.view2Bitmap(tagView)
        animView.setImageBitmap(bitmap)

        val layoutParams = FrameLayout.LayoutParams(
            tagView.measuredWidth, tagView.measuredHeight
        )

        // Left and top margins place the copy at tagView's screen position, so that it starts
        // exactly over the original.
        layoutParams.setMargins(
            viewLocations[0],
            viewLocations[1],
            viewLocations[0] + tagView.measuredWidth,
            viewLocations[1] + tagView.measuredHeight
        )
        animView.layoutParams = layoutParams
        // Casts the decor view's root to FrameLayout, so this only works in windows whose root is
        // a FrameLayout.
        val parent = (activity.window.decorView.rootView as FrameLayout)
        parent.addView(animView)
        scaleAnim.duration = 1000
        // fillAfter keeps the final scale visible until the listener removes the copy at the end
        // of the 1000 ms run.
        scaleAnim.fillAfter = true
        scaleAnim.setAnimationListener(ViewRemovingListener(parent, animView))
        animView.startAnimation(scaleAnim)
    }


    /**
     * Removes the temporary snapshot from its parent frame once the animation ends, so each call
     * leaves nothing behind.
     */
    class ViewRemovingListener(private val layout: FrameLayout, private val view: ImageView) :
        Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            layout.removeView(view)
        }

        override fun onAnimationStart(animation: Animation) {
        }

    }

    /**
     * Marks the view destroyed first, so that any posted start action or finish listener that runs
     * afterwards returns early. It then stops and clears the SVGA view and drops its callback.
     */
    fun cleanup() {
        isDestroyed = true
        findViewById<SVGAImageView>(R.id.voiceGameSvg)?.run {
            stopAnimation()
            clear()
            callback = null
        }
    }

    /**
     * Detaching triggers cleanup, so callers need not call it themselves when the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
    }

    /**
     * Plays svgPath from the happy PK base with the shadow on and no start hook.
     */
    fun showHappyPkSvga(
        svgPath: String, isChange: Boolean, onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null
    ) {
        showPkSvga(
            "https://assets.example/resource/mobile/pkFile/happy/",
            svgPath,
            isChange,
            true,
            onPkSvgFinish = onPkSvgFinish,
        )
    }

    /**
     * Same as showHappyPkSvga but with the regular PK base URL.
     */
    fun showNormalPkSvga(
        svgPath: String, isChange: Boolean, onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null
    ) {
        showPkSvga(
            "https://assets.example/resource/mobile/activity/pk/",
            svgPath,
            isChange,
            true,
            onPkSvgFinish = onPkSvgFinish,
        )
    }


    /**
     * The base URL passes through DomainConfigManager before downloadOrUseNetSVGA loads svgPath
     * relative to it. When the entity arrives, PkSvgaLoadedCallback runs the tint, start hook,
     * playback and finish path.
     */
    fun showPkSvga(
        svgaUrl: String,
        svgPath: String,
        isChange: Boolean,
        showShadow: Boolean,
        onPkSvgStart: ((view: ConstraintLayout) -> Unit)? = null,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null
    ) {

        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl(
                svgaUrl
            ),
            svgPath,
            PkSvgaLoadedCallback(
                owner = this,
                onPkSvgFinish = onPkSvgFinish,
                isChange = isChange,
                showShadow = showShadow,
                onPkSvgStart = onPkSvgStart
            )
        )
    }

    /** As above, with the start reported to a [PkSvgaCallback]. */
    fun showPkSvga(
        svgaUrl: String,
        svgPath: String,
        isChange: Boolean,
        showShadow: Boolean,
        callback: PkSvgaCallback?,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null
    ) {
        // Adapts the start hook to callback.start(false). The layout handed to the hook is
        // ignored, and a null callback makes the start a no-op.
        showPkSvga(svgaUrl, svgPath, isChange, showShadow, { _: ConstraintLayout -> callback?.start(false) }, onPkSvgFinish)
    }

    private class PkSvgaLoadedCallback(
        val owner: PkStartSvgManagerView,
        val onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null,
        val isChange: Boolean,
        val showShadow: Boolean,
        val onPkSvgStart: ((view: ConstraintLayout) -> Unit)? = null
    ) : (SVGAVideoEntity?) -> Unit {
        /**
         * A null entity returns at once. No finish callback fires in that case, so onPkSvgFinish
         * is never called when loading yields nothing.
         */
        override fun invoke(entity: SVGAVideoEntity?) { val svgaVideoEntity = entity ?: return
            // The finish listener is attached before playback is posted, so it is in place by the
            // time startAnimation runs.
            owner.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.callback = FinishCallback(this)
            // Playback is posted to the view's message queue rather than run inline. By the time
            // it runs the view may be destroyed, which is why the action checks isDestroyed.
            owner.post { ShowPkSvgaStartAction(this, svgaVideoEntity).invoke() }
        }
    }

    private class FinishCallback(private val outer: PkSvgaLoadedCallback) : SVGACallback() {
        override fun onFinished() {
            super.onFinished()
            // Returns when cleanup already ran, leaving onPkSvgFinish unreported.
            if (outer.owner.isDestroyed) return
            if (outer.isChange) outer.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType =
                ImageView.ScaleType.FIT_START
            // After a finish, the SVGA view is moved down by 105 dp through its top margin. Its
            // layout params must be MarginLayoutParams for the cast to succeed.
            outer.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg)?.let { svgaImageView ->
                (svgaImageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpIntToPx(
                    outer.owner.context, 105
                )
            }
            // The caller is told before the tint is cleared and the views are hidden, so it
            // observes them still visible.
            outer.onPkSvgFinish?.invoke(true)
            outer.owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
                .setBackgroundColor(Color.parseColor("#00000000"))
            outer.owner.findViewById<SVGAImageView>(
                R.id.voiceGameSvg
            ).setViewVisibility(false)
            outer.owner.setViewVisibility(false)
        }
    }

    private class ShowPkSvgaStartAction(
        private val outer: PkSvgaLoadedCallback,
        private val svgaVideoEntity: SVGAVideoEntity
    ) : () -> Unit {
        override fun invoke() {
            // Needed because this runs later through post, when the view may already be detached.
            if (outer.owner.isDestroyed) return

            Logger.logDebug(" isPlay onMainThread")
            if (outer.isChange) outer.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType =
                ImageView.ScaleType.FIT_CENTER
            // Uses semi-transparent black behind the animation when showShadow is set, and fully
            // transparent otherwise.
            outer.owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout).setBackgroundColor(
                Color.parseColor(if (outer.showShadow) "#7f000000" else "#00000000")
            )
            // The start hook runs before the views are made visible and playback begins.
            outer.onPkSvgStart?.invoke(outer.owner.findViewById(R.id.voiceGameLayout))
            setVisibleOrHidden(
                outer.owner,
                true
            )
            setVisibleOrHidden(
                outer.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg),
                true
            )
            // The entity must be set before startAnimation, or there is nothing to play.
            outer.owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(svgaVideoEntity)
            outer.owner.findViewById<SVGAImageView>(
                R.id.voiceGameSvg
            ).startAnimation()
        }
    }

    /**
     * Loads svgPath from the S2 base URL and plays it through the shared dynamic-content flow in
     * SvgaLoadedCallback.
     */
    fun showS2RankPkSvga(
        mContext: Context,
        svgPath: String, isChange: Boolean, teamList: ArrayList<TeamListBean>?,
        isMystery: Boolean,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null,
    ) {
        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl(
                "https://assets.example/public/activity/2023/s2/appSvga/"
            ),
            svgPath,
            S2RankPkSvgaCallback(
                this,
                onPkSvgFinish,
                isChange,
                teamList,
                isMystery,
                mContext
            )
        )
    }
    /**
     * Same as showS2RankPkSvga but with the S3 base URL.
     */
    fun showS3RankPkSvga(
        mContext: Context,
        svgPath: String,
        isChange: Boolean,
        teamList: ArrayList<TeamListBean>?,
        isMystery: Boolean,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null,
    ) {
        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl(
                "https://assets.example/public/activity/2024/paragraph/liveRoom/appSvga/"
            ),
            svgPath,
            S3RankPkSvgaCallback(
                this,
                onPkSvgFinish,
                isChange,
                teamList,
                isMystery,
                mContext
            )
        )
    }

    /**
     * Loads the fixed 3v3 start asset and fills one head image per entry of headUrl.
     */
    fun showVideo3v3PkStartSvga(
        context: Context,
        headUrl: List<String>,
        isChange: Boolean,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null,
    ) {
        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl(
                "https://assets.example/resource/mobile/activity/pk/"
            ),"3v3_to_start.svga",
            Video3v3PkStartCallback(this,onPkSvgFinish, isChange, headUrl)
        )
    }
    /**
     * Loads the fixed 1v1 start asset with optional left and right images and names.
     */
    fun showVideoPkStartSvga(
        context: Context,
        leftImage: String?, rightImage: String?,
        leftText: String?, rightText: String?,
        isChange: Boolean,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null,
    ) {
        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl(
                "https://assets.example/resource/mobile/activity/pk/"
            ),
            "1v1_to_start.svga",
            VideoPkStartCallback(this, onPkSvgFinish, isChange,
                leftText, rightText, rightImage, leftImage))
    }

    /**
     * Loads the fixed game start asset with no dynamic content.
     */
    fun showVideoPkStartSvgaNew(
        isChange: Boolean,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)? = null,
    ) {
        downloadOrUseNetSVGA(
            DomainConfigManager.getInstance().resolveResourceUrl(
                "https://assets.example/resource/mobile/activity/pk/"
            ),
            "game_pk_start.svga",
            VideoPkStartNewCallback(this, onPkSvgFinish, isChange)
        )
    }

    // 播放带动态内容的开场动画，播放结束后隐藏
    private abstract class SvgaLoadedCallback(
        val owner: PkStartSvgManagerView,
        val onPkSvgFinish: ((pkFinish: Boolean) -> Unit)?,
        val isChange: Boolean
    ) : (SVGAVideoEntity?) -> Unit {

        /**
         * Subclasses add images and texts here. The base adds nothing, so subclasses that do not
         * override it play the asset unchanged.
         */
        open fun fillDynamicItem(dynamicItem: SvgaDynamicItem) {
        }

        /**
         * Unlike PkSvgaLoadedCallback, this runs playback inline rather than through post. It
         * always uses the semi-transparent tint.
         */
        override fun invoke(entity: SVGAVideoEntity?) { val svgaVideoEntity = entity ?: return
            if (owner.isDestroyed) return
            val dynamicItem = SvgaDynamicItem()
            // Filling happens before setVideoItem, so keys set synchronously, such as texts, are
            // present when the item is bound.
            fillDynamicItem(dynamicItem)
            val svgaView = owner.findViewById<SVGAImageView>(R.id.voiceGameSvg)
            if (isChange) svgaView.scaleType = ImageView.ScaleType.FIT_CENTER
            owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
                .setBackgroundColor(Color.parseColor("#7f000000"))
            setVisibleOrHidden(owner, true)
            setVisibleOrHidden(svgaView, true)
            // Clears the tint before reporting to the caller, then hides the SVGA view and this
            // view.
            svgaView.callback = object : SVGACallback() {
                override fun onFinished() {
                    super.onFinished()
                    if (owner.isDestroyed) return
                    owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
                        .setBackgroundColor(Color.parseColor("#00000000"))
                    onPkSvgFinish?.invoke(true)
                    svgaView.setViewVisibility(false)
                    owner.setViewVisibility(false)
                }
            }
            svgaView.setVideoItem(svgaVideoEntity, dynamicItem)
            svgaView.startAnimation()
        }
    }

    /**
     * Keeps the team data it is given but fills nothing, so the asset plays as loaded.
     */
    private class S2RankPkSvgaCallback(
        owner: PkStartSvgManagerView,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)?,
        isChange: Boolean,
        private val teamList: ArrayList<TeamListBean>?,
        private val isMystery: Boolean,
        private val mContext: Context
    ) : SvgaLoadedCallback(owner, onPkSvgFinish, isChange)

    /**
     * Same shape as S2RankPkSvgaCallback, used for the S3 asset.
     */
    private class S3RankPkSvgaCallback(
        owner: PkStartSvgManagerView,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)?,
        isChange: Boolean,
        private val teamList: ArrayList<TeamListBean>?,
        private val isMystery: Boolean,
        private val mContext: Context
    ) : SvgaLoadedCallback(owner, onPkSvgFinish, isChange)

    private class Video3v3PkStartCallback(
        owner: PkStartSvgManagerView,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)?,
        isChange: Boolean,
        private val headUrl: List<String>
    ) : SvgaLoadedCallback(owner, onPkSvgFinish, isChange) {

        /**
         * Keys are the list indexes as strings. For example, three URLs fill keys "0", "1" and
         * "2", and an empty list fills none.
         */
        override fun fillDynamicItem(dynamicItem: SvgaDynamicItem) {
            headUrl.forEachIndexed { index, url ->
                owner.setSvgBitmap(dynamicItem, url, index.toString())
            }
        }
    }

    private class VideoPkStartCallback(
        owner: PkStartSvgManagerView,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)?,
        isChange: Boolean,
        private val leftText: String?,
        private val rightText: String?,
        private val rightImage: String?,
        private val leftImage: String?
    ) : SvgaLoadedCallback(owner, onPkSvgFinish, isChange) {

        /**
         * Images go under keys "0" and "1", and texts under "2" and "3". A null argument skips its
         * key, leaving the asset's own content there.
         */
        override fun fillDynamicItem(dynamicItem: SvgaDynamicItem) {
            leftImage?.let { owner.setSvgBitmap(dynamicItem, it, "0") }
            leftText?.let { owner.updateText("2", it, dynamicItem) }
            rightImage?.let { owner.setSvgBitmap(dynamicItem, it, "1") }
            rightText?.let { owner.updateText("3", it, dynamicItem) }
        }
    }

    /**
     * Adds no dynamic content and relies entirely on the base playback flow.
     */
    private class VideoPkStartNewCallback(
        owner: PkStartSvgManagerView,
        onPkSvgFinish: ((pkFinish: Boolean) -> Unit)?,
        isChange: Boolean
    ) : SvgaLoadedCallback(owner, onPkSvgFinish, isChange)

}
