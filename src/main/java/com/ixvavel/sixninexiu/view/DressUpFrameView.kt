/*
 * Renders a preview of one dress-up item inside this FrameLayout. It picks a lazily inflated
 * layout by the tab id and fills it with the current user's avatar, nickname and level badge, plus
 * the item's images, SVGA animations or a looping slide animation. showDressUp is the entry point:
 * it bumps renderToken, clears the pending Glide badge target, stops the loop animation and
 * removes the old children before adding one layout. Badge drawable loads, GIF level loads and
 * badge downloads capture the token when they start and drop their result if it has changed since.
 * A loop animation restarts itself from an end listener on animSet, so stopLoopAnim and
 * onDetachedFromWindow must detach that listener before cancelling.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import com.ixvavel.sixninexiu.common.util.gift.DressUpVideoManager
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.ref.SoftReference
import java.net.MalformedURLException
import java.net.URL

import com.blankj.utilcode.util.ScreenUtils
import app.core.AppGlobals
import app.download.FileDownloader
import app.pass.view.ScalableImageSpan
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DensityUtil2
import app.util.DomainConfigManager
import app.util.EnterRoomSvgaCallback
import app.util.GlideImageLoader
import app.util.Logger
import app.util.SvgaLoader
import app.util.SvgaViewCallback

/**
 * desc 我的页面装扮view
 */
class DressUpFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * One shared parser used by the mic-circle and enter-field branches to decode SVGA data from a
     * URL or a local file.
     */
    val mSVGAParser: SVGAParser = SVGAParser.shareParser()

    /**
     * The Glide target of the in-flight badge drawable load, kept so cancelPendingLoad can clear
     * it; clearing calls its onLoadCleared, which removes the span it inserted.
     */
    private var drawableTarget: CustomTarget<Drawable>? = null
    /**
     * Held as a field because a Drawable keeps only a weak reference to its callback; without this
     * strong reference the callback could be collected and an animated badge would stop redrawing.
     */
    private var drawableCallback: Drawable.Callback? = null
    /**
     * Generation counter for badge rendering; each cancelPendingLoad increments it, and every
     * async badge result compares the value it captured against it before touching the TextView.
     */
    private var renderToken = 0

    /**
     * Each layout is inflated once and reused by later calls, so its views keep whatever the
     * previous item set unless the branch overwrites it.
     */
    private val frameDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_frame, this, false)
    }

    private val carDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_car, this, false)
    }

    private val badgeDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_badge_2, this, false)
    }

    private val anchorBadgeDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_badge_anchor, this, false)
    }

    private val bubbleDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_bubble, this, false)
    }

    private val infoCardDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_infocard, this, false)
    }

    private val micCircleDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_mic_circle, this, false)
    }

    private val enterRoomDressupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_enterroom, this, false)
    }

    private val enterFieldDressUpView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_enter_field, this, false)
    }

    /**
     * The currently running loop animation, shared by the slide and enter-room paths; it is
     * replaced by a new or cloned set on every cycle.
     */
    var animSet: AnimatorSet? = null

    /**
     * Must be called after animSet is assigned, because it attaches to the current set. When a
     * cycle ends, the listener calls startSlideAnim with isNew false; that clones the set, and the
     * clone keeps a copy of this listener, so the loop continues until stopLoopAnim removes it.
     */
    private fun addSlideEndListener(slideView: View) {
        animSet?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                startSlideAnim(slideView, false)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
    }

    /**
     * Same looping scheme as addSlideEndListener, but it restarts the enter-room sequence, passing
     * the same three views so the star and light are reset each cycle.
     */
    private fun addEnterRoomEndListener(
        slideView: View,
        startView: View,
        lightView: View,
    ) {
        animSet?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                startEnterRoomAnim(slideView, startView, lightView, false)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * The token is incremented before the target is cleared, so any callback already on its way
     * sees a mismatch and returns instead of writing into the text.
     */
    private fun cancelPendingLoad() {
        renderToken++
        drawableTarget?.let { Glide.with(context.applicationContext).clear(it) }
        drawableTarget = null
        drawableCallback = null
    }

    /**
     * Listeners are removed before cancel because cancelling an AnimatorSet also dispatches
     * onAnimationEnd, which would otherwise start the next cycle.
     */
    private fun stopLoopAnim() {
        animSet?.removeAllListeners()
        animSet?.cancel()
        animSet = null
    }

    /**
     * Loads a badge drawable asynchronously and inserts it into ssb once it is ready, sized to the
     * TextView's text height. renderToken is the value captured by setBadgeData.
     */
    private fun loadBadgeImage(
        textView: TextView,
        ssb: SpannableStringBuilder,
        url: String,
        renderToken: Int,
    ) {
        // Two spaces are appended and only the last one becomes the span anchor. For example,
        // "Ann" plus " [levelbadge]" is 16 chars; after the append the length is 18, so the span
        // covers index 17 to 18.
        ssb.append("  ")
        val spanStart = ssb.length - 1
        val spanEnd = ssb.length
        val target = object : CustomTarget<Drawable>() {
            private var loadedDrawable: Drawable? = null
            private var imageSpan: ScalableImageSpan? = null

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Drops the result if showDressUp or setBadgeData has run again since this load
                // began.
                if (renderToken != this@DressUpFrameView.renderToken) return
                // Height equals the text size in px, and width keeps the drawable's aspect ratio;
                // coerceAtLeast(1) guards against non-positive intrinsic sizes and division by
                // zero. For example, a text size of 42 with a 120x40 drawable gives a width of
                // 42*120/40 = 126.
                val textSize = textView.textSize.toInt().coerceAtLeast(1)
                val width = (textSize.toFloat() * resource.intrinsicWidth.coerceAtLeast(1) /
                    resource.intrinsicHeight.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                resource.setBounds(0, 0, width, textSize)
                // Routes invalidation and frame scheduling to the TextView, so an animated
                // drawable inside a span can redraw itself there.
                drawableCallback = object : Drawable.Callback {
                    override fun invalidateDrawable(who: Drawable) {
                        textView.invalidate()
                    }

                    override fun scheduleDrawable(who: Drawable, what: Runnable, whenTime: Long) {
                        // whenTime is on the uptime clock, so it is turned into a delay; a frame
                        // that is already late gets a delay of 0 and is posted at once.
                        textView.postDelayed(what, (whenTime - SystemClock.uptimeMillis()).coerceAtLeast(0))
                    }

                    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                        textView.removeCallbacks(what)
                    }
                }
                resource.callback = drawableCallback
                loadedDrawable = resource
                imageSpan = ScalableImageSpan(resource, ImageSpan.ALIGN_BASELINE)
                ssb.setSpan(imageSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The text is assigned again so the TextView shows the newly added span.
                textView.text = ssb
                (resource as? Animatable)?.start()
            }

            // Undoes onResourceReady: it stops the animation, detaches the callback and removes
            // the span from both the builder and the text currently shown, so no cleared drawable
            // stays on screen.
            override fun onLoadCleared(placeholder: Drawable?) {
                (loadedDrawable as? Animatable)?.stop()
                loadedDrawable?.callback = null
                imageSpan?.let { span ->
                    ssb.removeSpan(span)
                    (textView.text as? Spannable)?.removeSpan(span)
                }
                loadedDrawable = null
                imageSpan = null
            }

            // Forwards Glide's lifecycle start and stop to any animated drawable that is already
            // loaded.
            override fun onStart() {
                (loadedDrawable as? Animatable)?.start()
            }

            override fun onStop() {
                (loadedDrawable as? Animatable)?.stop()
            }
        }
        // Stored before the load starts so that a render that follows can cancel it even while it
        // is still loading.
        drawableTarget = target

        Glide.with(context)
            .asDrawable()
            .load(url)
            .into(target)
    }

    /**
     * 重新下载徽章图片，完成后刷新徽章
     */
    private fun redownloadBadge(url: String, fileName: String, textView: TextView, dressUpGoods: DressUpGoods) {
        context ?: return
        // The token is captured on the calling thread; the success callback re-renders only if no
        // newer render has happened.
        val token = renderToken
        // The download runs on its own thread. A failure is only logged and the badge stays
        // absent. On success, setBadgeData is re-run on the main thread; loadBadgeBitmap then
        // finds the file and reads it directly.
        Thread {
            try {
                AppUtils.downloadFileWithListener(
                    AppUtils.getZipFolder(context),
                    url,
                    fileName,
                    object : FileDownloader.DownloadListener2 {
                        override fun onDownloadFailed(e: Exception?) {
                            Logger.logPrint("dressup", "下载失败-------------")
                        }

                        override fun onDownloadSuccess(file: File?) {
                            Logger.logPrint("dressup", "下载完成")
                            runOnMainThread { if (token == renderToken) setBadgeData(textView, dressUpGoods) }
                        }

                        override fun onDownloading(progress: Long, max: Long) {
                            Logger.logPrint("dressup", "下载中$progress")
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Builds the nickname, then the level badge, then the optional dress-up badge into one
     * SpannableStringBuilder and sets it on textView. It returns without touching the text if
     * there is no current user. useBadgeUrl selects the async Glide drawable path over the
     * file-based bitmap path.
     */
    private fun setBadgeData(textView: TextView, dressUpGoods: DressUpGoods?, useBadgeUrl: Boolean = false) {
        cancelPendingLoad()
        val renderToken = renderToken
        val user: UserBase = AppGlobals.currentUser ?: return
        val nickName = user.nickname
        val ssb = SpannableStringBuilder(nickName)

        // 用户等级
        val userCustomLevel = AppUtils.findCustomLevelByUid(user.uid.toString())
        // The GIF custom level applies only when its URL contains ".gif" and the user is not an
        // anchor; anything else falls through to the account level bitmap.
        if (userCustomLevel != null && !TextUtils.isEmpty(userCustomLevel.levelUrl) &&
            userCustomLevel.levelUrl.contains(".gif") && user.is_anchor != 1
        ) {
            // 自定义等级
            val cachedGif = LiveFileManager.getInstance().getCachedGif(userCustomLevel.levelUrl)
            // The placeholder is 12 characters long, hence tagEnd = tagStart + 12; the span then
            // covers exactly the placeholder text.
            ssb.append(" [levelbadge]")
            val tagStart = ssb.indexOf("[levelbadge]")
            val tagEnd = tagStart + 12
            if (cachedGif != null) {
                try {
                    val gifWidth = cachedGif.getIntrinsicWidth()
                    val gifHeight = cachedGif.getIntrinsicHeight()
                    // The width is fixed at 46dp and the height follows the GIF's aspect ratio.
                    // For example, a 92x30 GIF with 46dp = 138px gets a height of 30/92*138 = 45.
                    val scaleWidth = DensityUtil2.dpToPx(AppGlobals.appContext, 46f)
                    val scaleHeight = (gifHeight.toFloat() / gifWidth * scaleWidth).toInt()
                    cachedGif.setBounds(0, 0, scaleWidth, scaleHeight)
                    ssb.setSpan(
                        ImageSpan(cachedGif, ImageSpan.ALIGN_CENTER),
                        tagStart,
                        tagEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (ignored: Exception) {
                }
            } else {
                // On a cache miss the GIF is loaded through LiveFileManager. The callback checks
                // the token, sizes the GIF the same way, caches it for the next render, and sets
                // the span and text itself.
                LiveFileManager.getInstance().loadGifIntoText(
                    textView,
                    ssb,
                    tagStart,
                    tagEnd,
                    userCustomLevel.levelUrl
                ) { finalTextView, finalBuilder, finalUrl, finalStart, finalEnd, gifDrawable ->
                    if (renderToken != this@DressUpFrameView.renderToken) {
                        return@loadGifIntoText
                    }
                    try {
                        val gifWidth = gifDrawable.getIntrinsicWidth()
                        val gifHeight = gifDrawable.getIntrinsicHeight()
                        val scaleWidth = DensityUtil2.dpToPx(
                            AppGlobals.appContext,
                            46f
                        )
                        val scaleHeight = (gifHeight.toFloat() / gifWidth * scaleWidth).toInt()
                        gifDrawable.setBounds(
                            0,
                            0,
                            scaleWidth,
                            scaleHeight
                        )
                        LiveFileManager.getInstance().cacheGif(finalUrl, gifDrawable)
                        val spanGif = ImageSpan(gifDrawable, ImageSpan.ALIGN_CENTER)
                        finalBuilder.setSpan(spanGif, finalStart, finalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        finalTextView.text = finalBuilder
                    } catch (ignored: Exception) {
                    }
                }
            }
        } else {
            // 账号等级
            val drawable: Bitmap? = if (user.is_anchor == 1) {
                BitmapFactory.decodeResource(resources, (AppUtils.getHostLevelDrawable(user.creditlevel)))
            } else {
                AppUtils.getLevelBitmap(context, user.wealthlevel, user.uid.toString())
            }
            if (drawable != null) {
                ssb.append(" [levelbadge]")
                val imageSpan = ScalableImageSpan(context, drawable)
                val tagStart = ssb.indexOf("[levelbadge]")
                val tagEnd = tagStart + 12
                ssb.setSpan(imageSpan, tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // The non-empty url is preferred, with imgurl used only when url is null or empty.
        dressUpGoods?.let { dressUpGoods ->
            val url = if (dressUpGoods.url.isNullOrEmpty()) dressUpGoods.imgurl else dressUpGoods.url
            // The text is set now without the badge, and loadBadgeImage inserts the image span
            // later; the early return skips the file-based path.
            if (useBadgeUrl && !url.isNullOrEmpty()) {
                loadBadgeImage(textView, ssb, url, renderToken)
                textView.text = ssb
                return
            }
            // This badge id is loaded from its url, and from its file when the url gives none.
            // Every other badge is read from a file named by its id.
            val bitmap: Bitmap? = if (TextUtils.equals(dressUpGoods.badge_id, "20200720003")) {
                GlideImageLoader.getBitmap(context, dressUpGoods.url) ?: loadBadgeBitmap(dressUpGoods.badge_id, textView, dressUpGoods)
            } else {
                loadBadgeBitmap(dressUpGoods.badge_id, textView, dressUpGoods)
            }

            // A null bitmap usually means loadBadgeBitmap has started a download; the text shows
            // without the badge until the download callback re-renders it.
            if (bitmap == null) {
                textView.text = ssb
                return
            }
            // The badge id text itself is appended as the anchor and covered by the image span.
            val text = dressUpGoods.badge_id
            if (text != null) {
                ssb.append(" $text")
                val imageSpan = ScalableImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE, true)
                val badgeStart = ssb.indexOf(text)
                val badgeEnd = badgeStart + text.length
                ssb.setSpan(imageSpan, badgeStart, badgeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = ssb
    }


    /**
     * With isNew true, it builds a cycle: slide in from the right over 500ms, hold 1500ms, then
     * slide out to the left over 500ms, about 2500ms in all. With isNew false, it replaces animSet
     * with a clone of the previous set, whose copied listener keeps the loop going.
     */
    private fun startSlideAnim(slideView: View, isNew: Boolean) {
        if (animSet != null && !isNew) {
            animSet = animSet?.clone()
        } else {
            animSet = AnimatorSet()
            //设置两个移动动画
            val screenWidth = AppGlobals.getScreenShortSide(context)
            val mTranslationIn = ObjectAnimator.ofFloat(slideView, "translationX", screenWidth.toFloat(), 0f)
            mTranslationIn.duration = 500
            val mTranslationOut = ObjectAnimator.ofFloat(slideView, "translationX", 0f, -screenWidth.toFloat())
            mTranslationOut.duration = 500
            mTranslationOut.setStartDelay(1500)
            //监听
            addSlideEndListener(slideView)
            //组合动画
            animSet?.playSequentially(mTranslationIn, mTranslationOut)
        }
        animSet?.start()
    }

    private fun startEnterRoomAnim(
        animRoot: View,
        startView: View,
        lightView: View,
        isNew: Boolean,
    ) {
        // Resets view animations and hides the star, so each cycle begins with the star hidden
        // until the root has slid in.
        animRoot.clearAnimation()
        startView.clearAnimation()
        lightView.clearAnimation()

        startView.visibility = View.INVISIBLE

        //获取屏幕宽度
        val width = AppGlobals.getScreenShortSide(context)
        // Timeline of one cycle: the root slides in over 0–600ms. The star scales 0.2→1, then
        // 1→0.2, then 0.2→1.1 over 600–3600ms. The light moves 145dp over 600–2100ms. The
        // slide-out follows the slide-in with a 3000ms delay, covering 3600–4800ms.
        if (animSet != null && !isNew) {
            animSet = animSet?.clone()
        } else {
            animSet = AnimatorSet()
            //设置两个移动动画
            val mXLeveIn = ObjectAnimator.ofFloat(animRoot, "translationX", width.toFloat(), 0f)
            mXLeveIn.duration = 600
            mXLeveIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The star and light become visible only once the root has finished sliding into
                // place.
                override fun onAnimationEnd(animation: Animator) {
                    startView.visibility = View.VISIBLE
                    lightView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            val mXLeveOut = ObjectAnimator.ofFloat(animRoot, "translationX", 0f, -width.toFloat())
            mXLeveOut.setStartDelay(3000)
            mXLeveOut.duration = 1200

            //缩放动画
            val fristAnim01 = ObjectAnimator.ofFloat(startView, "scaleX", 0.2f, 1.0f)
            fristAnim01.duration = 800
            val fristAnim02 = ObjectAnimator.ofFloat(startView, "scaleY", 0.2f, 1.0f)
            fristAnim02.duration = 800

            val fristAnim11 = ObjectAnimator.ofFloat(startView, "scaleX", 1.0f, 0.2f)
            fristAnim11.duration = 800
            val fristAnim12 = ObjectAnimator.ofFloat(startView, "scaleY", 1.0f, 0.2f)
            fristAnim12.duration = 800

            val startAnim5 = ObjectAnimator.ofFloat(startView, "scaleX", 0.2f, 1.1f)
            startAnim5.duration = 1400
            val startAnim6 = ObjectAnimator.ofFloat(startView, "scaleY", 0.2f, 1.1f)
            startAnim6.duration = 1400

            val startAnim7 = AnimatorSet()
            startAnim7.interpolator = LinearInterpolator()
            // Each play/before pair chains one scale step after the previous one: grow, shrink,
            // then grow to 1.1, with the X and Y scales of each step running together.
            startAnim7
                .play(fristAnim01).with(fristAnim02).before(fristAnim11)
            startAnim7
                .play(fristAnim11).with(fristAnim12).before(startAnim5)
            startAnim7
                .play(startAnim5).with(startAnim6)
            startAnim7.startDelay = 600

            //移动星光
            val mLightOut = ObjectAnimator.ofFloat(lightView, "translationX", 0f, CommonUtils.dpToPx(context, 145f).toFloat())
            mLightOut.duration = 1500
            mLightOut.startDelay = 600

            mLightOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // At the end of its sweep, the light is moved back to 50dp and hidden, and the
                // star is hidden until the next cycle.
                override fun onAnimationEnd(animation: Animator) {
                    lightView.x = CommonUtils.dpToPx(context, 50f).toFloat()
                    lightView.visibility = View.GONE
                    startView.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })

            //监听
            addEnterRoomEndListener(animRoot, startView, lightView)
            //组合动画
            animSet?.play(mXLeveIn)?.with(startAnim7)?.with(mLightOut)?.before(mXLeveOut)
        }
        animSet?.start()
    }

    /**
     * 本地已有徽章图片时直接读取，否则后台下载，下载完成后重新设置徽章
     */
    fun loadBadgeBitmap(badgeId: String?, textView: TextView, dressUpGoods: DressUpGoods): Bitmap? {
        if (badgeId == null) {
            return null
        }
        try {
            val badgeFolder = AppUtils.getZipFolder(context)
            val badgeFile = File(badgeFolder, badgeId)
            if (badgeFile.exists()) {
                return GlideImageLoader.getBitmapFromFile(context, badgeFile)
            }
            redownloadBadge(
                DomainConfigManager.getInstance()
                    .resolveResourceUrl("https://img.media.example/public/img/badge/") + badgeId + ".png",
                badgeId,
                textView,
                dressUpGoods
            )
            return null
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 展示装扮View
     */
    @Throws(MalformedURLException::class)
    fun showDressUp(
        dressUpTab: DressUpTab, dressUpGoods: DressUpGoods, video_dress_up_anim: LiveRoomGiftView, isMine: Boolean = false
    ) {
        // The order matters. Cancelling first invalidates stale badge callbacks, and stopping the
        // loop keeps the old end listener from restarting on a reused layout. Removing the views
        // leaves room for exactly one layout.
        cancelPendingLoad()
        stopLoopAnim()
        removeAllViews()
        // Tabs 1–8 each fill their own layout; any other id shows an upgrade tip.
        when (dressUpTab.id) {
            1 -> { //头像框
                addView(frameDressupView)
                AppGlobals.currentUser?.run {
                    GlideImageLoader.loadCircleImg(
                        context,
                        avatarUrl120,
                        frameDressupView.findViewById(R.id.iv_dressup_avatar)
                    )
                }
                // headframeFullUrl is preferred when present; otherwise frame_id is passed to
                // playSvga.
                if (TextUtils.isEmpty(dressUpGoods.headframeFullUrl)) {
                    SvgaLoader.getInstance().playSvga(
                        frameDressupView.findViewById(R.id.svga_dressup_frame),
                        dressUpGoods.frame_id
                    )
                } else {
                    SvgaLoader.getInstance().playSvga(
                        frameDressupView.findViewById(R.id.svga_dressup_frame),
                        dressUpGoods.headframeFullUrl
                    )
                }
            }
            2 -> {
                addView(carDressupView)
                GlideImageLoader.loadPlaceholderPic(
                    context,
                    dressUpGoods.imgurl,
                    carDressupView.findViewById(R.id.iv_my_dressup_car),
                    R.drawable.icon_my_dressup_car_default
                )
                // The id used for playback is gid when the item is the user's own and id
                // otherwise. The play button shows when is_resources is 1 or getVersion(it, 3)
                // returns a non-empty value.
                val resource = if (isMine) {
                    dressUpGoods.gid
                } else {
                    dressUpGoods.id
                }
                resource?.let {
                    val ivMyDressupCarPlay = carDressupView.findViewById<ImageView>(R.id.iv_my_dressup_car_play)
                    if(ivMyDressupCarPlay != null){
                        ivMyDressupCarPlay.setVisibleOrHidden(
                            dressUpGoods.is_resources == 1 ||
                                    !TextUtils.isEmpty(AppInitDownloadResHelper.getVersion(it, 3))
                        )
                    }

                    Logger.logDebug("dressUpGoods[0] ${dressUpGoods.toString()}")
                    carDressupView.findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setOnClickListener {
                        DressUpVideoManager.getInstance().showGift(video_dress_up_anim, resource, dressUpGoods.gift_voice)
                    }

                }
            }
            3 -> {
                val user = AppGlobals.currentUser ?: return
                // Anchors see a plain image unless the badge id is 20200720003. The URL is url
                // when isMine and url is non-empty; otherwise it is imgurl, or url when imgurl is
                // empty.
                if(user.is_anchor == 1 && !dressUpGoods.badge_id.equals("20200720003")) {
                    addView(anchorBadgeDressupView)
                    val url: String? = if(isMine && !dressUpGoods.url.isNullOrEmpty()) dressUpGoods.url else if (TextUtils.isEmpty(dressUpGoods.imgurl)) dressUpGoods.url else dressUpGoods.imgurl

                    GlideImageLoader.loadImageView(
                        context,
                        url,
                        anchorBadgeDressupView.findViewById(R.id.iv_badge_anchor)
                    )
                }else {
                    addView(badgeDressupView)
                    val tvNickname = badgeDressupView.findViewById<TextView>(R.id.tv_my_dressup_badge)
                    tvNickname?.let {
                        // isMine is passed as useBadgeUrl, so the user's own badges load from
                        // their URL via loadBadgeImage.
                        setBadgeData(it, dressUpGoods, isMine)
                    }
                }
            }
            4 -> {
                addView(bubbleDressupView)
                AppGlobals.currentUser?.run {
                    bubbleDressupView.findViewById<TextView>(R.id.tv_nickname).text = nickname
                    // The nickname set just above is overwritten by setBadgeData, which rebuilds
                    // it with only the level badge, since no goods are passed.
                    setBadgeData(bubbleDressupView.findViewById(R.id.tv_nickname), null)
                }
                // The density is rounded, halved and clamped to 1..1.5. For example, density 3
                // gives 1.5 and a margin of 3dp*0.5 = 4px on a 3x screen, while density 2 gives 1
                // and a margin of 0.
                val scale = Math.max(Math.min(Math.round(ScreenUtils.getScreenDensity()) / 2F, 1.5F), 1F)
                val padding = (dpIntToPx(context, 3) * (scale - 1)).toInt()
                // Needs at least five paths. The URL at index i goes to the container child at
                // index i; an empty URL or a child that is not an ImageView skips that index.
                dressUpGoods.chat_path?.takeIf { it.size >= 5 }?.let {
                    var lastPosition = 0
                    for (url in it) {
                        if (!TextUtils.isEmpty(url)) {
                            if(bubbleDressupView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(lastPosition) !is ImageView) {
                                lastPosition += 1
                                continue
                            }
                            val ivLeft = bubbleDressupView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(lastPosition) as ImageView
                            if (lastPosition != 0) {
                                Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .into(object : CustomTarget<Bitmap>() {
                                        override fun onLoadCleared(placeholder: Drawable?) {
                                        }

                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?,
                                        ) {
                                            // Half of one dp in px is used as the scale. For
                                            // example, at density 3 the scale is 1.5, so a 40x40
                                            // bitmap is laid out at 60x60.
                                            val scale = dpIntToPx(context, 1) / 2.0
                                            ivLeft.layoutParams.width = (resource.width * scale).toInt()
                                            ivLeft.layoutParams.height = (resource.height * scale).toInt()
                                            ivLeft.setImageBitmap(resource)
                                        }
                                    })
                            } else {
                                val layoutParams =
                                    ivLeft.layoutParams as ViewGroup.MarginLayoutParams
                                layoutParams.setMargins(padding, padding, padding, padding)

                                // Child 0 is loaded as a raw file and decoded with BitmapFactory
                                // so its nine-patch chunk can be read. With a valid chunk it
                                // becomes a stretchable background; otherwise it is shown as a
                                // plain image.
                                Glide.with(context)
                                    .asFile()
                                    .load(url)
                                    .into(object : CustomTarget<File>() {
                                        override fun onLoadCleared(placeholder: Drawable?) {
                                        }

                                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                            val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) } ?: return
                                            if(bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
                                                val ninePatchChunk = bitmap.ninePatchChunk

                                                val npd = NinePatchDrawable(
                                                    context.resources, bitmap, ninePatchChunk, Rect(), null
                                                )
                                                ivLeft.background = npd
                                            }else {
                                                ivLeft.setImageBitmap(bitmap)
                                            }
                                        }
                                    })

                            }
                        }
                        lastPosition += 1
                    }
                }
            }
            5 -> {
                addView(infoCardDressupView)
                AppGlobals.currentUser?.run {
                    val nickNameTv = infoCardDressupView.findViewById<TextView>(R.id.tv_infocard_nickname)
                    nickNameTv.text = nickname
                    GlideImageLoader.loadCircleImg(
                        context,
                        avatarUrl120,
                        infoCardDressupView.findViewById(R.id.iv_infocard_avatar)
                    )
                }

                // Hides the text background so the item's nameplate image is seen alone.
                infoCardDressupView.findViewById<TextView>(R.id.tv_infocard_bg)
                    .setVisibleOrHidden(false)

                GlideImageLoader.loadNormalImg(
                    context,
                    dressUpGoods.nameplate_img,
                    infoCardDressupView.findViewById(R.id.iv_infocard_bg)
                )

                GlideImageLoader.loadCircleImg(
                    context,
                    dressUpGoods.nameplate_frame,
                    infoCardDressupView.findViewById(R.id.iv_infocard_frame)
                )
            }
            6 -> {
                addView(micCircleDressupView)
                AppGlobals.currentUser?.run {
                    GlideImageLoader.loadCircleImg(
                        context,
                        avatarUrl120,
                        micCircleDressupView.findViewById(R.id.iv_miccircle_avatar)
                    )
                }
                // clearsAfterDetached releases the animation's frames when the view leaves the
                // window. The callback holds the view only through a SoftReference, so the decode
                // does not keep the view alive.
                if(micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle) != null) {
                    micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle).apply {
                        visibility = View.VISIBLE
                        clearsAfterDetached = true
                    }
                }

                dressUpGoods.imgurl?.let {
                    if(it.isNotEmpty()) {
                        mSVGAParser.decodeFromURL(
                            URL(it),
                            SvgaViewCallback(SoftReference(micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle))),
                            null
                        )
                    }
                }
            }
            7 -> {
                addView(enterRoomDressupView)
                // With specialSvgInfo, the SVGA is filled with its image and text placeholders;
                // the view is then sized from the item's width and height in dp, and the standard
                // container is hidden. Otherwise the standard text and background are shown with
                // one of the two loop animations.
                if (dressUpGoods.specialSvgInfo != null) {
                    val svgInfo = dressUpGoods.specialSvgInfo
                    svgInfo?.let {
                        SvgUtil.playLevelSvg(it.url, it.img_placeholder?.toMutableList(), it.text_placeholder?.toMutableList(),{videoItem, dynamicItem ->
                            enterRoomDressupView.findViewById<SVGAImageView?>(R.id.svg_enter_room)
                                .setVisibleOrHidden(true)
                            enterRoomDressupView.findViewById<SVGAImageView?>(R.id.svg_enter_room).layoutParams.width = dpIntToPx(context, it.width)
                            enterRoomDressupView.findViewById<SVGAImageView?>(R.id.svg_enter_room).layoutParams.height = dpToPx(context, it.height)
                            enterRoomDressupView.findViewById<ConstraintLayout>(R.id.cl_enterroom_container).setVisibleOrHidden(false)
                            enterRoomDressupView.findViewById<SVGAImageView?>(R.id.svg_enter_room).setVideoItem(videoItem, dynamicItem)
                            enterRoomDressupView.findViewById<SVGAImageView?>(R.id.svg_enter_room).startAnimation()
                        }) {

                        }
                    }
                } else {
                    val user = AppGlobals.currentUser
                    user?.run {
                        enterRoomDressupView.findViewById<TextView>(R.id.tv_enter_content).text =
                            user.nickname + " 进入直播间"
                    }

                    GlideImageLoader.loadImageView(
                        context,
                        dressUpGoods.imgurl, enterRoomDressupView.findViewById(R.id.iv_enterroom_bg)
                    )

                    // The slide loop is used unless both special_sao and special_icon are present;
                    // in that case the star-and-light sequence runs.
                    if (TextUtils.isEmpty(dressUpGoods.special_sao) || TextUtils.isEmpty(dressUpGoods.special_icon)) {
                        startSlideAnim(
                            enterRoomDressupView.findViewById(R.id.cl_enterroom_container),
                            true
                        )
                    } else {
                        GlideImageLoader.loadImageView(
                            context,
                            dressUpGoods.special_icon,
                            enterRoomDressupView.findViewById(R.id.iv_star)
                        )

                        GlideImageLoader.loadImageView(
                            context,
                            dressUpGoods.special_sao,
                            enterRoomDressupView.findViewById(R.id.iv_light)
                        )

                        // findViewById here searches this FrameLayout's children, which now
                        // include the enter-room layout, so it finds the star and light views
                        // inside it.
                        startEnterRoomAnim(
                            enterRoomDressupView.findViewById(R.id.cl_enterroom_container),
                            findViewById(R.id.iv_star),
                            findViewById(R.id.iv_light),
                            true
                        )
                    }
                }
            }
            8 -> {
                addView(enterFieldDressUpView)

                enterFieldDressUpView.findViewById<TextView>(R.id.tv_enter_field_content).visibility = View.GONE

                enterFieldDressUpView.findViewById<SVGAImageView>(R.id.svga_enter_field).visibility = View.VISIBLE

                try {
                    // Returns early with the SVGA view visible but empty when specialId or
                    // special_bit_map is null or empty.
                    val path = dressUpGoods.specialId
                    if (path.isNullOrEmpty()) {
                        return
                    }

                    val imgList = dressUpGoods.special_bit_map
                    if (imgList.isNullOrEmpty()) {
                        return
                    }

                    val svgCallback = EnterRoomSvgaCallback(
                        SoftReference(
                            enterFieldDressUpView.findViewById<SVGAImageView>(
                                R.id.svga_enter_field
                            )
                        ), dressUpGoods.specialId, dressUpGoods.special_bit_map
                    )
                    // The local file name is built from specialId. If BigResourcesDownManage has
                    // no file for it, the same name is requested from the remote resource folder.
                    val name: String = "enterroom_localtycoon_" + dressUpGoods.specialId + ".svga"
                    try {
                        val currentActiveSvga: File? =
                            BigResourcesDownManage.getInstance()
                                .downloadActiveSvga(name)
                        if (currentActiveSvga == null) {
                            // 请求url
                            mSVGAParser.decodeFromURL(
                                URL(
                                    DomainConfigManager.getInstance()
                                        .resolveResourceUrl("https://img.media.example/resource/mobile/activeSvga/") + name
                                ), svgCallback, null
                            )
                        } else {
                            val inputStream: InputStream = FileInputStream(currentActiveSvga)
                            // The parser is told to close the stream itself (the true argument),
                            // with name used as the cache key.
                            mSVGAParser.decodeFromInputStream(
                                inputStream,
                                name,
                                svgCallback,
                                true, null, name
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Unknown tab ids get a centred tip asking the user to upgrade, filling the whole
                // frame.
                val ctx = context?:return
                val tipView = TextView(ctx)
                tipView.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                tipView.text = "应用版本过低，请升级版本后查看！"
                addView(tipView)
                val params = tipView.layoutParams as FrameLayout.LayoutParams
                params.height = FrameLayout.LayoutParams.MATCH_PARENT
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                tipView.layoutParams = params
                tipView.gravity = Gravity.CENTER
            }
        }
    }

    public override fun onDetachedFromWindow() {
        // Runs the same cleanup as showDressUp, so no badge callback or loop listener runs after
        // the view leaves the window.
        cancelPendingLoad()
        stopLoopAnim()
        super.onDetachedFromWindow()
    }

}
