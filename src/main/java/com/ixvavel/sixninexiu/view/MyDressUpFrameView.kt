/*
 * Renders a live preview of the current user's dress-up item for one tab, such as avatar frame,
 * car, badge, chat bubble, profile card, mic circle or entrance effect. setDressUp first resets
 * shared state: it bumps renderToken, stops tracked GIFs, cancels animSet and removes all
 * children. It then adds one lazily inflated layout and fills it from the first goods item, or
 * from the user's defaults when the list is empty. Badge text is built as a spannable nickname
 * whose images arrive asynchronously; each async callback compares its captured token with
 * renderToken so results from an earlier render are dropped. Entrance banners loop because end
 * listeners, which hold soft references, restart animSet until it is canceled with its listeners
 * removed.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.UserCustomLevel
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import app.core.AppGlobals
import app.download.FileDownloader
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DensityUtil2
import app.util.DomainConfigManager
import app.util.EnterRoomSvgaCallback
import app.util.GlideImageLoader
import app.util.SvgaLoader
import app.util.SvgaViewCallback
import app.pass.view.ScalableImageSpan
import com.blankj.utilcode.util.ScreenUtils
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.MultiCallback
import java.io.File
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.net.URL
import java.util.Locale
import kotlin.math.max

/**
 * 我的装扮框显示控件
 */
class MyDressUpFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoundFrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false so setDressUp decides when it is added; the lazy value is
     * created once, so every later setDressUp call re-adds and refills the same view instance.
     */
    private val frameDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_frame, this, false) }
    /**
     * 懒加载座驾布局
     */
    private val carDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_car, this, false) }
    /**
     * 懒加载靓号动态布局
     */
    private val badgeDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_badge_2, this, false) }
    /**
     * 懒加载聊天气泡动态布局
     */
    private val bubbleDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_bubble, this, false) }
    /**
     * 懒加载个人资料卡动态布局
     */
    private val infoCardDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_infocard, this, false) }
    /**
     * Same pattern as the other lazy layouts: nothing is inflated until the mic circle tab is
     * first shown.
     */
    private val micCircleDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_mic_circle, this, false) }
    /**
     * 当前播放的动画集合
     */
    private var animSet: AnimatorSet? = null
    /**
     * GIFs currently drawn inside badge spans, collected by drawSpan so clearDrawables can stop
     * each one and detach its callback when a new render starts or the view detaches.
     */
    private val drawables = mutableSetOf<GifDrawable>()
    /**
     * One callback shared by every span GIF; drawSpan adds each target TextView to it so that GIF
     * frame changes reach that TextView.
     */
    private val drawableCallback = MultiCallback(true)
    /**
     * Render generation counter, incremented by setDressUp, setBadgeData and onDetachedFromWindow.
     * Async loaders capture the value when they start and ignore their result if it has changed,
     * for example when the user switches tabs before a badge image finishes loading.
     */
    private var renderToken = 0
    /**
     * Number of goods whose badge resource checkBadgeRes has counted as available; it is reset at
     * the start of each check and compared with the list size to decide when to fire the ready
     * callback.
     */
    internal var readyCount = 0
    /**
     * 懒加载进场动画
     */
    private val enterRoomDressupView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_enterroom, this, false) }
    /**
     * SVGA解析器
     */
    val mSVGAParser: SVGAParser = SVGAParser.shareParser()
    /**
     * 领域特权进场动画
     */
    private val enterFieldDressUpView: Lazy<View> = lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_enter_field, this, false) }


    /**
     * Each of these getters forces the matching lazy inflation on first use; later calls return
     * the same view, so repeated findViewById calls on it always hit one layout.
     */
    private fun getBadgeDressupView(): View {
        return badgeDressupView.value
    }


    private fun getBubbleDressupView(): View {
        return bubbleDressupView.value
    }

    private fun getCarDressupView(): View {
        return carDressupView.value
    }

    private fun getEnterFieldDressUpView(): View {
        return enterFieldDressUpView.value
    }

    private fun getEnterRoomDressupView(): View {
        return enterRoomDressupView.value
    }

    private fun getFrameDressupView(): View {
        return frameDressupView.value
    }

    private fun getInfoCardDressupView(): View {
        return infoCardDressupView.value
    }

    private fun getMicCircleDressupView(): View {
        return micCircleDressupView.value
    }


    /**
     * Keeps the slide banner looping: when a run of animSet ends, it calls slideIn with first set
     * to false, which clones and restarts the set. Both targets are held softly, and the loop
     * stops once either is gone.
     */
    class SlideInEndListener(val dressUpFrameView: SoftReference<MyDressUpFrameView>,
                             val view: SoftReference<View>) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator?) {
            val frame = view?.get() ?: return
            val frameView = dressUpFrameView?.get() ?: return
            frameView.slideIn(frame, false)
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    /**
     * Attached to the slide-in part of the star animation, so the star and light become visible
     * only after the banner has fully arrived on screen.
     */
    class StarLightEndListener(val lightView: SoftReference<View>,
                               val starView: SoftReference<View>) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator?) {
            starView?.get()?.visibility = View.VISIBLE
            lightView?.get()?.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    /**
     * Runs when the light sweep ends and resets the sweep for the next loop: it puts the light
     * back at 50dp on x, hides it with GONE, and makes the star INVISIBLE so it keeps its layout
     * space.
     */
    class LightSlideEndListener(val context: SoftReference<Context>,
                                val lightView: SoftReference<View>,
                                val starView: SoftReference<View>) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator?) {
            context?.get()?.let { ctx ->
                lightView?.get()?.x = CommonUtils.dpToPx(ctx, 50f).toFloat()
            }
            lightView?.get()?.visibility = View.GONE
            starView?.get()?.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    /**
     * 进场动画结束监听
     *
     * @param dressUpFrameView
     * @param animRoot
     * @param starView
     * @param lightView
     */
    class ChainedAnimEndListener(val dressUpFrameView: SoftReference<MyDressUpFrameView>,
                                 val animRoot: SoftReference<View>,
                                 val starView: SoftReference<View>,
                                 val lightView: SoftReference<View>) : Animator.AnimatorListener {

        /**
         * Replays the star animation with first set to false only while the banner root, star and
         * light can all still be reached; if any was collected, the loop ends silently.
         */
        override fun onAnimationEnd(animation: Animator?) {
            if (animRoot?.get() != null && starView?.get() != null && lightView?.get() != null) {
                dressUpFrameView?.get()?.playStarAnimation(animRoot?.get()!!, starView?.get()!!, lightView?.get()!!, false)
            }
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    /**
     * 添加滑入动画结束监听
     */
    private fun addSlideInListener(frame: View) {
        // Added to the set being built; when slideIn later clones this set, Android's
        // Animator.clone copies the listener list, so each clone carries this listener and
        // continues the loop.
        animSet?.addListener(SlideInEndListener(SoftReference(this), SoftReference(frame)))
    }

    /**
     * 动画结束之后的回调方法
     */
    private fun addChainedListener(animRoot: View, star: View, light: View) {
        animSet?.addListener(ChainedAnimEndListener(
                SoftReference(this),
                SoftReference(animRoot),
                SoftReference(star),
                SoftReference(light)))
    }

    /**
     * 进场横幅滑入滑出动画
     */
    private fun slideIn(frame: View, first: Boolean) {
        // A new set is built on the first call or when none exists; otherwise the stored set is
        // cloned, so each loop reuses the same timing and listeners.
        if (animSet == null || first) {
            animSet = AnimatorSet()
            // The slide distance is the screen's short side. With a short side of 1080px, the
            // banner moves from translationX 1080 to 0 in 500ms, holds for 1500ms, then moves from
            // 0 to -1080 in 500ms, so one loop lasts 2500ms.
            val width = AppGlobals.getScreenShortSide(context)
            val anim1 = ObjectAnimator.ofFloat(frame, "translationX", width.toFloat(), 0f).apply {
                duration = 500
            }

            val anim2 = ObjectAnimator.ofFloat(frame, "translationX", 0f, -width.toFloat()).apply {
                duration = 500
                startDelay = 1_500
            }

            // The listener is attached before the children are added; the order does not matter
            // for the set, only that it is on the set that gets cloned.
            addSlideInListener(frame)
            animSet?.playSequentially(anim1, anim2)

        } else {
            // The clone replaces the stored reference, so getAnimSet and any later cancel always
            // act on the most recent loop, not the first set.
            animSet = animSet?.clone()
        }
        animSet?.start()
    }

    /**
     * 播放进场动画
     */
    private fun playStarAnimation(animRoot: View, star: View, light: View, first: Boolean) {
        // clearAnimation only removes legacy view Animations from the three views; the property
        // animators in animSet are stopped elsewhere by canceling the set.
        animRoot.clearAnimation()
        star.clearAnimation()
        light.clearAnimation()
        // The star stays hidden while the banner slides in; StarLightEndListener shows it when the
        // 600ms slide-in completes.
        star.visibility = View.INVISIBLE
        // The same short-side width used by slideIn, so both banner styles enter from fully off
        // screen on the right and leave fully off screen on the left.
        val width = AppGlobals.getScreenShortSide(context)
        if (animSet == null || first) {
            animSet = AnimatorSet()
            val anim1 = ObjectAnimator.ofFloat(animRoot, "translationX", width.toFloat(), 0f).apply {
                duration = 600
                addListener(StarLightEndListener(SoftReference(light), SoftReference(star)))
            }

            val anim2 = ObjectAnimator.ofFloat(animRoot, "translationX", 0f, -width.toFloat()).apply {
                duration = 600
                startDelay = 3000
            }

            // The star pulses in three stages: it grows from 0.2 to 1.0, shrinks back to 0.2, then
            // grows to 1.1, with X and Y scaled together at each stage.
            val star1 = ObjectAnimator.ofFloat(star, "scaleX", 0.2f, 1.0f).apply {
                duration = 800
            }
            val star2 = ObjectAnimator.ofFloat(star, "scaleY", 0.2f, 1.0f).apply {
                duration = 800
            }

            val star3 = ObjectAnimator.ofFloat(star, "scaleX", 1.0f, 0.2f).apply {
                duration = 800
            }
            val star4 = ObjectAnimator.ofFloat(star, "scaleY", 1.0f, 0.2f).apply {
                duration = 800
            }

            val star5 = ObjectAnimator.ofFloat(star, "scaleX", 0.2f, 1.1f)
            star5.duration = 1400
            val star6 = ObjectAnimator.ofFloat(star, "scaleY", 0.2f, 1.1f)
            star6.duration = 1400

            // The pulse set starts 600ms after the outer set, when the slide-in ends. Its stages
            // run 800 + 800 + 1400ms, so the pulse finishes at 3600ms, the same moment the
            // slide-out begins.
            val set = AnimatorSet().apply {
                interpolator = LinearInterpolator()
                play(star1).with(star2).before(star3)
                play(star3).with(star4).before(star5)
                play(star5).with(star6)
                startDelay = 600
            }

            // The light sweeps 145dp to the right between 600ms and 2100ms; its end listener then
            // hides it and puts it back for the next loop.
            val lightAnimationView = ObjectAnimator.ofFloat(light, "translationX", 0f, CommonUtils.dpToPx(context, 145f).toFloat()).apply {
                duration = 1_500
                startDelay = 600
                addListener(LightSlideEndListener(SoftReference(context), SoftReference(light), SoftReference(star)))
            }

            // anim1, the pulse and the light start together, and anim2 starts after anim1 ends
            // plus its own 3000ms delay. That means the slide-out runs from 3600ms to 4200ms,
            // which is the length of one full loop.
            animSet?.play(anim1)?.with(set)?.with(lightAnimationView)?.before(anim2)

            // The replay listener is added only to the outer set, so it fires once per loop and is
            // copied into each clone.
            addChainedListener(animRoot, star, light)
        } else {
            animSet = animSet?.clone()
        }

        animSet?.start()
    }

    /**
     * 获取当前动画集合
     */
    fun getAnimSet(): AnimatorSet? {
        // After the banner has looped at least once, this is the latest clone, not the set first
        // built in slideIn or playStarAnimation.
        return animSet
    }

    /**
     * 设置当前动画集合
     */
    fun setAnimSet(animSet: AnimatorSet?) {
        // This only swaps the reference and does not cancel the old set; the loop listeners later
        // clone or rebuild from whatever is stored here when they fire.
        this.animSet = animSet
    }

    /**
     * Puts a GIF into the badge span, scaled to the text height with its aspect ratio kept, and
     * starts it. Callers pass the token they captured when the load began.
     */
    private fun drawSpan(textView: TextView,
                         builder: SpannableStringBuilder,
                         start: Int,
                         end: Int,
                         drawable: GifDrawable,
                         token: Int) {
        // A stale render, or a span range that no longer fits the builder, gets the drawable
        // stopped and detached instead of drawn, so no orphan GIF keeps animating.
        if (renderToken != token || start < 0 || end > builder.length) {
            drawable.stop()
            drawable.callback = null
            return
        }
        // The max(…, 1) floors keep the ratio free of division by zero and the bounds non-empty.
        // For example, a 120x40 GIF with 42px text gives targetWidth 42*120/40 = 126, so the
        // bounds are 126x42.
        val intrinsicWidth = max(drawable.intrinsicWidth, 1)
        val intrinsicHeight = max(drawable.intrinsicHeight, 1)
        val textSize = max(textView.paint.textSize.toInt(), 1)
        val targetWidth = max((textSize.toFloat() * intrinsicWidth / intrinsicHeight).toInt(), 1)
        drawable.setBounds(0, 0, targetWidth, textSize)
        // The TextView must be registered with the shared callback, or GIF frame changes would not
        // reach it and the span would look frozen.
        drawableCallback.addView(textView)
        drawable.callback = drawableCallback
        // Tracked so the next render or a detach can stop it through clearDrawables.
        drawables.add(drawable)
        builder.setSpan(ScalableImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The text is reassigned so the TextView picks up the span just set on the builder.
        textView.text = builder
        drawable.start()
    }

    /**
     * 检查靓号资源
     */
    private fun checkBadgeRes(dressUpGoods: List<DressUpGoods>, onResReady: () -> Unit) {
        // Counts how many goods have their badge resource available and invokes onResReady when
        // the count reaches the list size. The count is reset so a previous check does not carry
        // over.
        readyCount = 0
        dressUpGoods.forEach { goods ->
            val badgeId = goods.badge_id
            // Only a goods item with a non-empty badge_id, an empty url and an id other than the
            // excluded one needs a local badge file; every other item counts as ready at once.
            if (badgeId != null && !TextUtils.isEmpty(badgeId) && TextUtils.isEmpty(goods.url) && !TextUtils.equals(badgeId, "20200720003")) {
                val folder = AppUtils.getZipFolder(context)
                val file = File(folder, badgeId)
                // A file already named after the badge id in the zip folder counts as ready
                // without any download.
                if (file.exists()) {
                    readyCount++
                } else {
                    // The download URL is the resolved badge base plus the id and ".png", and the
                    // file is saved under the bare id, the same name the exists check above looks
                    // for. The ready count for this item rises only when the download succeeds.
                    downloadFile(DomainConfigManager.getInstance().resolveResourceUrl("https://img.media-host.example/public/img/badge/") + badgeId + ".png", badgeId, object : FileDownloader.DownloadListener2 {
                        override fun onDownloadSuccess(file: File?) {
                            readyCount++
                            if (readyCount == dressUpGoods.size) {
                                onResReady.invoke()
                            }
                        }

                        override fun onDownloading(progress: Long, length: Long) {
                        }

                        // A failed download adds nothing to readyCount, so onResReady is not
                        // invoked for this list.
                        override fun onDownloadFailed(e: Exception?) {
                        }
                    })
                }
            } else {
                readyCount++
            }
            // Checked after every item. For example, with two goods where the first has a url and
            // the second's file is missing, the count is 1 after the loop, and the download
            // success later brings it to 2 and fires the callback. An empty list never runs this
            // check.
            if (readyCount == dressUpGoods.size) {
                onResReady.invoke()
            }
        }
    }

    /**
     * Stops every tracked GIF and clears its callback before the set is emptied, so a removed span
     * can no longer keep invalidating a TextView.
     */
    private fun clearDrawables() {
        drawables.forEach {
            it.stop()
            it.callback = null
        }
        drawables.clear()
    }

    /**
     * Bumping the token makes in-flight badge loads discard their results, and the GIFs and the
     * looping animSet are stopped.
     */
    override fun onDetachedFromWindow() {
        renderToken++
        clearDrawables()
        // Listeners are removed before cancel because canceling an Animator also reports
        // onAnimationEnd; otherwise the end listeners would clone and restart the loop that is
        // being stopped.
        animSet?.let {
            it.removeAllListeners()
            it.cancel()
            animSet = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Only the last path segment is checked, case-insensitively, so a query string does not
     * matter; for example ".../a.GIF?x=1" has segment "a.GIF" and returns true.
     */
    internal fun isGifUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.lastPathSegment?.lowercase(Locale.US)?.endsWith(".gif") == true
    }

    /**
     * Decodes a badge already downloaded into the zip folder under its id; it returns null for a
     * null id or a missing file, and for these two caught exception types.
     */
    fun loadBadgeBitmap(badgeId: String?): Bitmap? {
        if (badgeId == null) return null
        return try {
            val folder = AppUtils.getZipFolder(context)
            val file = File(folder, badgeId)
            if (file.exists()) {
                GlideImageLoader.decodeFile(file)
            } else null
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Loads a badge as a static bitmap with Glide and places it in the span only if the render
     * token still matches and the range still fits the builder.
     */
    internal fun loadBadgeImage(textView: TextView,
                               builder: SpannableStringBuilder,
                               start: Int,
                               end: Int,
                               url: String,
                               token: Int) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (renderToken != token || start < 0 || end > builder.length) return
                builder.setSpan(ScalableImageSpan(context, resource, ImageSpan.ALIGN_BASELINE, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                textView.text = builder
            }

            // Nothing holds the bitmap beyond the span, so there is nothing to release when Glide
            // clears the load.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Delegates GIF loading to LiveFileManager; its callback returns the target view, builder,
     * span range and drawable, which drawSpan sizes and starts if this render is still current.
     */
    internal fun loadBadgeGif(textView: TextView,
                             builder: SpannableStringBuilder,
                             start: Int,
                             end: Int,
                             url: String,
                             token: Int) {
        LiveFileManager.getInstance().loadGifIntoText(textView, builder, start, end, url) { targets, sp, _, spanStart, spanEnd, drawable ->
            if (renderToken == token) {
                drawSpan(targets, sp, spanStart, spanEnd, drawable, token)
            } else {
                drawable.stop()
                drawable.callback = null
            }
        }
    }

    /**
     * Runs the download on a new plain thread so the caller is not blocked; an exception thrown by
     * the download call is caught and printed here.
     */
    private fun downloadFile(url: String, name: String, listener: FileDownloader.DownloadListener2) {
        if (context == null) return
        Thread {
            try {
                AppUtils.downloadFileWithListener(AppUtils.getZipFolder(context), url, name, listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Builds the nickname text with a level badge and then any goods badges. It begins a new
     * render generation so async results from an earlier call are ignored.
     */
    private fun setBadgeData(textView: TextView,
                             goods: List<DressUpGoods>?,
                             isDress: Boolean) {
        renderToken++
        clearDrawables()
        // Without a current user, nothing is rendered and the TextView keeps its previous text.
        AppGlobals.currentUser?.run {
            val nName: String = this.nickname
            val builder = SpannableStringBuilder(nName)

            // 显示自开宗主等级
            var isGetSpecificLevel = false
            val customLevel = AppUtils.findCustomLevelByUid(uid.toString())
            // A custom level image is used only when its URL contains ".gif" and the user is not
            // an anchor (is_anchor not 1); otherwise the standard level badge below is used.
            if (customLevel != null && !TextUtils.isEmpty(customLevel.levelUrl)) {
                val levelUrl = customLevel.levelUrl
                if (levelUrl.contains(".gif") && is_anchor != 1) {
                    val fileManager = LiveFileManager.getInstance()
                    val drawable = fileManager.getCachedGif(levelUrl)
                    // A placeholder is appended and the span covers it. For nickname "Ann", the
                    // text becomes "Ann [levelbadge]", with start 4 and end 16.
                    builder.append(" [levelbadge]")
                    val start = builder.indexOf("[levelbadge]", 0, false)
                    val end = start + "[levelbadge]".length
                    if (drawable != null) {
                        try {
                            val intrinsicWidth: Int = drawable.intrinsicWidth
                            val intrinsicHeight: Int = drawable.intrinsicHeight

                            // The cached GIF is fixed at 46dp wide, and its height follows the
                            // aspect ratio. For example, a 200x60 GIF at density 3 is 138px wide
                            // and 60/200*138 = 41.4, so 41px high.
                            val with = DensityUtil2.dip2px(AppGlobals.appContext, 46f)
                            val height = 1.0f * intrinsicHeight / intrinsicWidth * with
                            drawable.setBounds(0, 0, with, height.toInt())
                            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            textView.text = builder
                            textView.requestFocus()
                        } catch (e: Exception) {
                        }
                        // Set after the try as well, so even if sizing throws, the standard level
                        // badge is not added next to the custom one.
                        isGetSpecificLevel = true
                    } else {
                        // The GIF is drawn into the span once it loads. isGetSpecificLevel is still
                        // set, so the standard level badge is not appended as well.
                        loadBadgeGif(textView, builder, start, end, levelUrl, renderToken)
                        isGetSpecificLevel = true
                    }
                }
            }
            // Fallback level badge: anchors get a drawable chosen by creditlevel, and other users
            // get a bitmap built from wealthlevel and uid. If no bitmap results, no placeholder is
            // appended.
            if (!isGetSpecificLevel) {
                var bitmap: Bitmap? = null
                if (is_anchor == 1) {
                    val levelId = AppUtils.getHostLevelDrawable(creditlevel)
                    bitmap = BitmapFactory.decodeResource(resources, levelId)
                } else {
                    bitmap = AppUtils.getLevelBitmap(context, wealthlevel, uid.toString())
                }
                if (bitmap != null) {
                    builder.append(" [levelbadge]")
                    val span = ScalableImageSpan(context, bitmap)
                    val level = builder.indexOf("[levelbadge]", 0, false)
                    val end = level + "[levelbadge]".length
                    builder.setSpan(span, level, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            if (!goods.isNullOrEmpty()) {
                // After the next layout pass, any GIF set as a compound drawable of the TextView
                // is started.
                textView.post {
                    textView.compoundDrawables.forEach {
                        if (it is GifDrawable) {
                            it.start()
                        }
                    }
                }
                // Once every badge resource is ready, the badges are appended and the text is set
                // again on the UI thread, in addition to setting it immediately below. A result
                // from an earlier render is dropped.
                val token = renderToken
                checkBadgeRes(goods) {
                    textView.post {
                        if (renderToken != token) return@post
                        BadgeSpanAction(builder, this@MyDressUpFrameView, textView, goods, token).invoke()
                        textView.text = builder
                        textView.requestFocus()
                    }
                }
            }
            // The text is shown now with whatever spans are ready; async GIF, image and badge
            // loads later set the same builder again once they finish.
            textView.text = builder
            textView.requestFocus()
        }
    }

    /**
     * 获取用户等级名称
     */
    fun getLevelName(uid: Long, level: Int): String? {
        // A level below the length of the name array uses the array entry directly, for example
        // level 12 in a 30-entry array. A higher level is looked up among custom levels by
        // matching uid, and entries with uid 0 are skipped.
        val nameArray = context.resources.getStringArray(R.array.user_level_name)
        if (level < nameArray.size) return nameArray[level]
        val levels: List<UserCustomLevel>? = AppUtils.getCustomLevels()
        if (levels != null && levels.isNotEmpty()) {
            for (customLevel in levels) {
                if (customLevel != null && customLevel.uid != 0L && TextUtils.equals("" + uid, customLevel.uid.toString() + "")) {
                    return customLevel.levelName
                }
            }
        }
        // Returned when the level is past the array and no custom level matches the uid.
        return "自封神"
    }

    /**
     * Entry point for showing one tab's preview. The first goods item is the one displayed, and an
     * empty or null list shows the user's default look for that tab.
     */
    fun setDressUp(dressUpTab: DressUpTab,
                   dressUpGoods: List<DressUpGoods>?,
                   videoDressUpAnim: LiveRoomGiftView,
                   isDress: Boolean) {
        // Reset before building: a new render generation, stopped GIFs, and animSet canceled with
        // listeners removed first so its end listeners cannot restart it. After that the previous
        // tab's views are removed.
        renderToken++
        clearDrawables()
        animSet?.let {
            it.removeAllListeners()
            it.cancel()
            animSet = null
        }
        removeAllViews()
        val isGoodsEmpty = dressUpGoods == null || dressUpGoods.isEmpty()
        // Tab ids 1 to 8 each have a layout; any other id shows an upgrade notice.
        when (dressUpTab.id) {
            1 -> { //头像框类型
                addView(getFrameDressupView())
                AppGlobals.currentUser?.run {
                    GlideImageLoader.loadImage(
                            context,
                            avatarUrl120,
                            getFrameDressupView().findViewById<RoundedImageView>(R.id.iv_dressup_avatar)
                    )
                    // The current user's frame fields are overwritten to match the previewed goods
                    // item, or set to empty strings when the list is empty.
                    headframe = if (isGoodsEmpty) "" else dressUpGoods!![0].frame_id
                    headframeFullUrl = if (isGoodsEmpty) "" else dressUpGoods!![0].headframeFullUrl
                }
                if (!isGoodsEmpty) {
                    // An empty headframeFullUrl falls back to playing by frame_id; otherwise the
                    // full URL is played. The early return skips the stop call used for the empty
                    // case.
                    if (TextUtils.isEmpty(dressUpGoods!![0].headframeFullUrl)) {
                        val svgaFrame = getFrameDressupView().findViewById<SVGAImageView>(R.id.svga_dressup_frame)
                        SvgaLoader.getInstance().playSvga(svgaFrame, dressUpGoods[0].frame_id)
                    } else {
                        val svgaFrame = getFrameDressupView().findViewById<SVGAImageView>(R.id.svga_dressup_frame)
                        SvgaLoader.getInstance().playSvga(svgaFrame, dressUpGoods[0].headframeFullUrl)
                    }
                    return
                }
                val svgaFrame = getFrameDressupView().findViewById<SVGAImageView>(R.id.svga_dressup_frame)
                // With no goods, any frame animation still on this reused SVGA view is stopped.
                svgaFrame?.stopAnimation(true)
            }
            2 -> {//座驾
                addView(getCarDressupView())
                if (!isGoodsEmpty) {
                    GlideImageLoader.loadImageWithPlaceholder(
                            context,
                            dressUpGoods!![0].imgurl,
                            getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car),
                            R.drawable.icon_my_dressup_car_default
                    )
                    dressUpGoods[0].gid?.let { gid ->
                        getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.apply {
                            // The play button shows when the goods item is marked as having
                            // resources or when a downloaded resource version exists for this gid
                            // under type 3; clicks are handled by VoiceClickListener with the
                            // shared videoDressUpAnim view.
                            setVisibleOrHidden(this, dressUpGoods[0].is_resources == 1 || !TextUtils.isEmpty(AppInitDownloadResHelper.getVersion(gid, 3)))
                        }
                        getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setOnClickListener {
                            VoiceClickListener(
                                    gid,
                                    this@MyDressUpFrameView, dressUpGoods,
                                    videoDressUpAnim
                            ).onClick(it)
                        }
                    }
                    return
                }
                // Empty list: the reused car view goes back to the default picture and the play
                // button is hidden.
                getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car)?.setImageResource(R.drawable.icon_my_dressup_car_default)
                getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.visibility = View.GONE
            }
            3 -> {//靓号
                addView(getBadgeDressupView())
                val tvMyDressupBadge = getBadgeDressupView().findViewById<TextView>(R.id.tv_my_dressup_badge)
                tvMyDressupBadge?.let {
                    if (!isGoodsEmpty) {
                        // Badge tab: with goods, the badges are appended after the level badge;
                        // without goods, only the nickname and level badge are shown.
                        setBadgeData(tvMyDressupBadge, dressUpGoods, isDress)
                    } else {
                        setBadgeData(
                                tvMyDressupBadge,
                                null,
                                false
                        )
                    }
                }
            }
            4 -> {//聊天气泡
                addView(getBubbleDressupView())
                AppGlobals.currentUser?.let {
                    // setBadgeData immediately replaces this plain nickname with the spanned
                    // version that includes the level badge.
                    getBubbleDressupView().findViewById<TextView>(R.id.tv_nickname).text = it.nickname
                    getBubbleDressupView().findViewById<TextView>(R.id.tv_nickname).let {
                        setBadgeData(
                                it,
                                null,
                                false
                        )
                    }
                }
                if (isGoodsEmpty) {
                    // Empty list: the default bubble background is restored and the five bubble
                    // image slots are cleared, since this reused layout may still show a previous
                    // bubble.
                    getBubbleDressupView().findViewById<ConstraintLayout>(R.id.cl_chat_container).setBackgroundResource(R.drawable.shape_dress_up_bubble_bg)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_bg).background = null
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_bl).setImageDrawable(null)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_br).setImageDrawable(null)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_tl).setImageDrawable(null)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_tr).setImageDrawable(null)
                } else {
                    val deviceScaleFactor = ScreenUtils.getScreenDensity()
                    // Scale factor from screen density: rounded, halved, then clamped to 1..1.5.
                    // Density 3.0 gives 1.5, so the margin is 3dp*0.5 = 9px*0.5, which is 4px;
                    // density 2.0 gives 1.0 and a margin of 0.
                    var factor = (Math.round(deviceScaleFactor) / 2.0F)
                    factor = factor.coerceAtMost(1.5F).coerceAtLeast(1f)
                    val margin = (dpIntToPx(context, 3) * (factor - 1)).toInt()
                    val chatPathList = dressUpGoods!![0].chat_path
                    // At least five paths are required. Each non-empty path maps by index to the
                    // child at that position in the bubble container; index 0 is loaded as a GIF
                    // with the margin above, and the others are loaded as bitmaps.
                    if (chatPathList != null && chatPathList.size >= 5) {
                        chatPathList.onEachIndexed { index, s ->
                            if (!TextUtils.isEmpty(s)) {
                                val cl_bubble_container = findViewById<ConstraintLayout>(R.id.cl_bubble_container)
                                if (cl_bubble_container.getChildAt(index) is ImageView) {
                                    val imageView = getBubbleDressupView().findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView
                                    if (index == 0) {
                                        val marginParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                                        marginParams.setMargins(margin, margin, margin, margin)
                                        Glide.with(context).asFile()
                                                .load(s)
                                                .into(object : CustomTarget<File>() {
                                                    override fun onLoadCleared(placeholder: Drawable?) {
                                                    }

                                                    // Glide supplies index 0 as a file so it can be
                                                    // decoded as an animated GIF; a decode error is
                                                    // printed and the slot stays as it was.
                                                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                                        try {
                                                            imageView.setImageDrawable(GifDrawable(resource))
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                }
                                                )

                                    } else {
                                        Glide.with(context).asBitmap()
                                                .load(s).into(object : CustomTarget<Bitmap>() {
                                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                        imageView.setImageBitmap(resource)
                                                    }

                                                    override fun onLoadCleared(placeholder: Drawable?) {
                                                    }

                                                })
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> { //个人资料卡
                addView(getInfoCardDressupView())
                // Both margins go on the same layout params object, giving the card 10dp of space
                // on the left and the right.
                val layoutParams = getInfoCardDressupView().layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dpIntToPx(context, 10)
                val layoutParam2 = getInfoCardDressupView().layoutParams as ViewGroup.MarginLayoutParams
                layoutParam2.rightMargin = dpIntToPx(context, 10)
                AppGlobals.currentUser?.let {
                    getInfoCardDressupView().findViewById<TextView>(R.id.tv_infocard_nickname).text = it.nickname
                    GlideImageLoader.loadImage(context, it.avatarUrl120, getInfoCardDressupView().findViewById<RoundedImageView>(R.id.iv_infocard_avatar))
                }
                // Empty list: card frame and background images are cleared, so only the nickname
                // and avatar show.
                if (isGoodsEmpty) {
                    getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_frame).setImageDrawable(null)
                    getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_bg).setImageDrawable(null)
                } else {
                    GlideImageLoader.loadCardImage(
                            context,
                            dressUpGoods!![0].nameplate_img,
                            getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_bg)
                    )
                    GlideImageLoader.loadImage(
                            context,
                            dressUpGoods[0].nameplate_frame,
                            getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_frame)
                    )
                }
            }
            6 -> {//麦圈
                addView(getMicCircleDressupView())
                AppGlobals.currentUser?.let {
                    GlideImageLoader.loadImage(
                            context,
                            it.avatarUrl120,
                            getMicCircleDressupView().findViewById<RoundedImageView>(R.id.iv_miccircle_avatar)
                    )
                }
                if (!isGoodsEmpty) {
                    val svga = getMicCircleDressupView().findViewById(R.id.svga_miccircle) as SVGAImageView?
                    svga?.visibility = View.VISIBLE
                    svga?.clearsAfterDetached = true
                    // The mic circle SVGA is decoded straight from imgurl; the callback holds the
                    // view softly, so a view dropped before decoding finishes is not kept alive.
                    if (!dressUpGoods!![0].imgurl.isNullOrEmpty()) {
                        mSVGAParser.decodeFromURL(URL(dressUpGoods[0].imgurl), SvgaViewCallback(SoftReference(getMicCircleDressupView().findViewById<SVGAImageView>(R.id.svga_miccircle))), null)
                    }
                } else {
                    // Empty list: any legacy view animation is cleared from the mic circle view.
                    val svga = getMicCircleDressupView().findViewById(R.id.svga_miccircle) as SVGAImageView
                    svga.clearAnimation()
                }
            }
            7 -> {//进场动画
                addView(getEnterRoomDressupView())
                // Goods with specialSvgInfo get a dynamic SVGA filled with image and text
                // placeholders; the regular banner container is hidden and nothing below runs for
                // this case.
                if (!isGoodsEmpty && dressUpGoods!![0].specialSvgInfo != null) {
                    val specialSvgInfo = dressUpGoods[0].specialSvgInfo ?: return
                    SvgUtil.loadDynamicSvga(specialSvgInfo.url, specialSvgInfo.img_placeholder?.toMutableList(), specialSvgInfo.text_placeholder?.toMutableList(),
                            { videoItem, svgaDynamicItem ->
                                getEnterRoomDressupView().findViewById<SVGAImageView>(R.id.svg_enter_room).apply {
                                    setVisibleOrHidden(this, true)
                                }
                                // The SVGA view is sized in dp from specialSvgInfo before the item
                                // is set and started, and only in the success callback.
                                getEnterRoomDressupView().findViewById<SVGAImageView>(R.id.svg_enter_room).layoutParams.width = dpIntToPx(context, specialSvgInfo.width)
                                getEnterRoomDressupView().findViewById<SVGAImageView>(R.id.svg_enter_room).layoutParams.height = dpToPx(context, specialSvgInfo.height)
                                setVisibleOrHidden(getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container), false)
                                getEnterRoomDressupView().findViewById<SVGAImageView>(R.id.svg_enter_room).setVideoItem(videoItem, svgaDynamicItem)
                                getEnterRoomDressupView().findViewById<SVGAImageView>(R.id.svg_enter_room).startAnimation()
                            }, {
                    })
                    return
                } else {
                    // Default banner setup: the nickname with the entered-room text, the SVGA
                    // hidden, the container shown, and a 20dp start margin that the low-wealth
                    // branch below may reset to 0.
                    AppGlobals.currentUser?.let {
                        getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content).text = it.nickname + " 进入直播间"
                    }
                    setVisibleOrHidden(getEnterRoomDressupView().findViewById<SVGAImageView>(R.id.svg_enter_room), false)
                    setVisibleOrHidden(getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container), true)
                    getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content).let {
                        (it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = dpIntToPx(context, 20)
                    }
                }
                // Goods without special SVGA use the goods background. If both special_icon and
                // special_sao are set, the star animation plays; otherwise only the plain looping
                // slide plays.
                if (!isGoodsEmpty) {
                    getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).let {
                        it.text = ""
                    }
                    GlideImageLoader.loadEffectImage(
                            context,
                            dressUpGoods!![0].imgurl,
                            getEnterRoomDressupView().findViewById(R.id.iv_enterroom_bg)
                    )
                    if (!TextUtils.isEmpty(dressUpGoods[0].special_sao) && !TextUtils.isEmpty(dressUpGoods[0].special_icon)) {
                        GlideImageLoader.loadEffectImage(
                                context,
                                dressUpGoods[0].special_icon,
                                getEnterRoomDressupView().findViewById(R.id.iv_star)
                        )
                        GlideImageLoader.loadEffectImage(
                                context,
                                dressUpGoods[0].special_sao,
                                getEnterRoomDressupView().findViewById(R.id.iv_light)
                        )
                        playStarAnimation(
                                getEnterRoomDressupView().findViewById(R.id.cl_enterroom_container),
                                findViewById(R.id.iv_star),
                                findViewById(R.id.iv_light),
                                true
                        )
                    } else {
                        slideIn(
                                getEnterRoomDressupView().findViewById(R.id.cl_enterroom_container),
                                true
                        )
                    }
                } else {
                    // No goods: the banner depends on the user. A VIP seat always gets the guest
                    // style with star animation; other users are styled by wealthlevel.
                    AppGlobals.currentUser?.let { user ->
                        if (user.isVipSeat == 1) {//贵宾
                            getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light).setImageResource(R.drawable.ic_enter_room_light03)
                            getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg).setImageResource(
                                    R.drawable.bg_rich_man_come_guest
                            )
                            getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).text = "贵宾"
                            playStarAnimation(
                                    getEnterRoomDressupView().findViewById(R.id.cl_enterroom_container),
                                    findViewById(R.id.iv_star),
                                    findViewById(R.id.iv_light),
                                    true
                            )
                        } else {
                            getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).text = getLevelName(
                                    user.uid,
                                    user.wealthlevel
                            )
                            // Wealth level 11 to 22 gets the normal background with a slide loop,
                            // 23 or higher gets the higher background with the star loop, and
                            // anything lower gets no animation. For example, 15 slides, 25 plays
                            // stars and 5 stays static.
                            when (user.wealthlevel) {
                                11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 -> {
                                    getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light).setImageResource(R.drawable.ic_enter_room_light)
                                    getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg).setImageResource(
                                            R.drawable.bg_rich_man_come_momal
                                    )
                                    slideIn(
                                            getEnterRoomDressupView().findViewById(R.id.cl_enterroom_container),
                                            true
                                    )
                                }
                                else -> {
                                    if (user.wealthlevel >= 23) {
                                        getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light).setImageResource(R.drawable.ic_enter_room_light02)
                                        getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg).setImageResource(
                                                R.drawable.bg_rich_man_come_higher
                                        )
                                        playStarAnimation(
                                                getEnterRoomDressupView().findViewById(R.id.cl_enterroom_container),
                                                findViewById(R.id.iv_star),
                                                findViewById(R.id.iv_light),
                                                true
                                        )
                                    } else {
                                        // Lowest levels show a static text banner: no start
                                        // margin, a translucent rounded background and no level
                                        // label.
                                        getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content).let {
                                            (it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = dpIntToPx(context, 0)
                                        }
                                        getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content).background = ContextCompat.getDrawable(context, R.drawable.shape_5c000000_corner8)
                                        getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).text = ""
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Entrance-field tab: with no goods, only the text line is shown; with goods, an SVGA
            // whose file name is built from specialId is shown.
            8 -> {//领域特权进场动画
                addView(getEnterFieldDressUpView())
                if (isGoodsEmpty) {
                    val svgaEnterField = getEnterFieldDressUpView().findViewById(R.id.svga_enter_field) as SVGAImageView
                    svgaEnterField.visibility = View.GONE
                    val tvEnterFieldContent = getEnterFieldDressUpView().findViewById(R.id.tv_enter_field_content) as TextView
                    tvEnterFieldContent.visibility = View.VISIBLE
                    AppGlobals.currentUser?.also { user ->
                        tvEnterFieldContent.text = user.nickname + " 进入直播间"
                    }
                } else {
                    val tvEnterFieldContent = getEnterFieldDressUpView().findViewById(R.id.tv_enter_field_content) as TextView
                    tvEnterFieldContent.visibility = View.GONE
                    val svgaEnterField = getEnterFieldDressUpView().findViewById(R.id.svga_enter_field) as SVGAImageView
                    svgaEnterField.visibility = View.VISIBLE
                    val goods = dressUpGoods!![0]
                    val callback: EnterRoomSvgaCallback
                    val fileName: String
                    try {
                        val specialId = goods.specialId
                        // A missing specialId or special_bit_map returns early and leaves the SVGA
                        // view visible with nothing loaded.
                        if (specialId.isNullOrEmpty()) return
                        val specialBitMap = goods.special_bit_map
                        if (specialBitMap.isNullOrEmpty()) return
                        callback = EnterRoomSvgaCallback(SoftReference(svgaEnterField), goods.specialId, goods.special_bit_map)
                        fileName = "enterroom_localtycoon_${goods.specialId}.svga"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    try {
                        // A locally downloaded file is decoded from a stream; otherwise the same
                        // file name is fetched from the resolved remote path. Any error leaves the
                        // view without animation.
                        val file = BigResourcesDownManage.getInstance().downloadActiveSvga(fileName)
                        if (file == null) {
                            mSVGAParser.decodeFromURL(URL(DomainConfigManager.getInstance().resolveResourceUrl("https://img.media-host.example/resource/mobile/activeSvga/") + fileName), callback, null)
                        } else {
                            mSVGAParser.decodeFromInputStream(FileInputStream(file), fileName, callback, true, null, fileName)
                        }
                    } catch (e: Exception) {
                        // 加载失败时不显示动画
                    }
                }
            }
            else -> {
                // Unknown tab id: a centered white 14sp notice asking the user to upgrade fills
                // the whole view.
                context?.let {
                    val tv = TextView(it)
                    tv.setTextColor(ContextCompat.getColor(it, R.color.white))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tv.text = "应用版本过低，请升级版本后查看！"
                    addView(tv)
                    // The cast relies on addView having given the TextView FrameLayout layout
                    // params; both sizes are then forced to MATCH_PARENT so gravity centers the
                    // text in the whole area.
                    val lp = tv.layoutParams as FrameLayout.LayoutParams
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    tv.layoutParams = lp
                    tv.gravity = Gravity.CENTER
                }
            }
        }
    }
}
