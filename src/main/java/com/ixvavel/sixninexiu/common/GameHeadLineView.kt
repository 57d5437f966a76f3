/*
 * Shows headline banners one at a time by sliding a container in from the right, holding it, then
 * sliding it out to the left. setData either queues a bean while an animation or load job is busy,
 * or launches a main-thread coroutine. That coroutine loads the background image, builds the
 * coloured text with a gift image fetched on the IO dispatcher, and then starts the shared
 * AnimatorSet. When the set ends, its listener hides the container and calls showNext, which feeds
 * the queue head back into setData, so queued beans play in arrival order. onRelease cancels the
 * job and animation, empties the queue and drops the held Activity.
 */
package com.ixvavel.sixninexiu.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.banner.AppPreferences
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.Logger
import app.gift.cache.GiftBitmapCache
import app.image.cache.BitmapCache
import app.util.openLiveRoomGame
import app.config.LabelConstants
import app.span.buildSpannableString
import app.pass.view.ScalableImageSpan
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import app.util.AppScope
import java.util.ArrayDeque
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 活动头条展示（支持在视图内触发图片加载与动画）
 */
class GameHeadLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Pending beans are added at the tail by setData and taken from the head by showNext.
     */
    private var bannerQueue: ArrayDeque<NewHeadLineBean>? = null  //消息队列
    private var roomId: String? = null
    /**
     * The hold time in milliseconds, so one full cycle lasts 1200 + 6000 + 1200 = 8400 ms.
     */
    private val stayDuration = 6000L
    private var mJob: Job? = null
    internal var mAnimatorSet: AnimatorSet? = null
    private var mTranslationWait: ObjectAnimator? = null
    /**
     * This flag is true between onAnimationStart and end or cancel. Together with mJob, it decides
     * whether setData queues a bean or shows it.
     */
    private var isAnimPlaying = false
    /**
     * The first non-null activity passed to setData is kept here, and onRelease clears it. While
     * it is null and no activity is passed, every bean is dropped.
     */
    internal var mContext: Activity? = null

    companion object {
        const val HEAD_LINE_EVENT_JUMP_ROOM = 1
        const val HEAD_LINE_EVENT_JUMP_GAME = 2
        const val TAG = "GameHeadLineView"
        const val TAG2 = "GameHeadLineView2"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_game_head_line, this)
        bannerQueue = ArrayDeque<NewHeadLineBean>()
        // The animator set is built once and reused for every banner.
        initAnim()
    }

    private fun bitmapResize(bitmap: Bitmap): Bitmap {
        return AppUtils.scaleRoundBitmap(bitmap, 20, 20, mContext)
    }

    /**
     * 从子线程获取drawable
     */
    private suspend fun getGiftImageSpan(gid: String): ScalableImageSpan? {
        return withContext(Dispatchers.IO) {
            // Falls back to the view's own context when no Activity is held.
            val ctx = mContext?.applicationContext ?: context
            GiftBitmapCache.getInstance().getGiftDrawable(ctx, gid)
        }
    }

    /**
     * 从子线程获取drawable
     */
    private suspend fun getImageSpan(url: String): ScalableImageSpan? {
        return withContext(Dispatchers.IO) {
            val ctx = mContext?.applicationContext ?: context
            val bitmap: Bitmap? = BitmapCache.getInstance().loadBitmap(ctx, url)
            // A missing bitmap yields a null span, so the caller can leave out the image.
            if (bitmap != null) {
                ScalableImageSpan(mContext, bitmapResize(bitmap))
            } else null
        }
    }

    private fun initAnim() {
        mAnimatorSet = AnimatorSet()
        // Sliding by the screen's short side starts the container fully off the right edge and
        // ends it off the left.
        val width = AppGlobals.getScreenShortSide(mContext).toFloat()
        var animator = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.consGameNewHead), "translationX", width, 0f)
        animator.duration = 1200
        var animator2 = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.consGameNewHead), "translationX", 0f, -width)
        animator2.duration = 1200

        // 停留阶段：位置不变，只占用时长
        mTranslationWait = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.consGameNewHead), "translationX", 0f, 0f)
        mTranslationWait?.duration = stayDuration
        // The three steps run in order: slide in (width to 0, 1200 ms), hold (6000 ms), slide out
        // (0 to -width, 1200 ms).
        mAnimatorSet?.playSequentially(animator, mTranslationWait, animator2)
        mAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                findViewById<ConstraintLayout>(R.id.consGameNewHead).visibility = View.VISIBLE
                isAnimPlaying = true
                Logger.logPrint(TAG, " onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<ConstraintLayout>(R.id.consGameNewHead).visibility = View.GONE
                isAnimPlaying = false
                findViewById<TextView>(R.id.tvGameHeadLineContent)?.isSelected = false
                // This chains to the next queued bean. With an empty queue, pollFirst gives null,
                // setData returns early and the view stays hidden.
                showNext()
                Logger.logPrint(TAG, " onAnimationRepeat")
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimPlaying = false
                Logger.logPrint(TAG, " onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * 设置文本内容
     */
    suspend fun setGameContent(gameHeadLineData: NewHeadLineBean) {
        // A null gid is looked up as "0".
        val drawable = getGiftImageSpan(gameHeadLineData.gid ?: "0")
        val tvView = findViewById<TextView>(R.id.tvGameHeadLineContent)
        tvView.buildSpannableString {
            // Each segment is followed by a space and coloured with its own colour, or white when
            // none is set. The gift image, if any, is appended after all the text.
            gameHeadLineData.textList?.forEach {
                addText("${it.text} ") {
                    setColor(it.color ?: "#FFFFFF")
                }
            }
            Logger.logDebugTagged(TAG, "gid:${gameHeadLineData.gid}")
            drawable?.let { addImage(it) }
        }
    }

    private fun showNext() {
        Logger.logDebugTagged(TAG, "${"bannerQueueSize" + bannerQueue?.size}")
        val headLineBean = bannerQueue?.pollFirst()
        setData(headLineBean)
    }

    /**
     * 重置控件
     */
    fun onRelease() {
        mJob?.cancel()
        // The queue is cleared before cancelling because cancelling the set also fires
        // onAnimationEnd, which calls showNext. With the queue empty, nothing new starts.
        bannerQueue?.clear()
        mAnimatorSet?.cancel()
        mAnimatorSet = null
        mContext = null
    }

    fun setData(gameHeadLineBean: NewHeadLineBean?, activity: Activity? = null) {
        // Any bean is ignored while this preference status equals 1.
        if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) return
        if (activity == null && mContext == null) return
        if (gameHeadLineBean == null) return
        if (mContext == null) {
            mContext = activity
        }
        this.roomId = roomId
        // Exceptions thrown synchronously in this block are swallowed and the result is discarded.
        runCatching {
            // The job check covers the gap between launch and mAnimatorSet.start, when
            // isAnimPlaying is still false. For example, if B arrives while A's images load, B is
            // queued and shown after A's onAnimationEnd.
            if (isAnimPlaying || mJob?.isActive == true) {
                Logger.logPrint(TAG, " bannerQueue.add")
                Logger.logPrint(TAG, gameHeadLineBean.bannerBg)
                bannerQueue?.addLast(gameHeadLineBean)
            } else {
                mJob = AppScope.launch(Dispatchers.Main) {
                    GlideImageLoader.loadCacheImg(mContext, gameHeadLineBean.bannerBg, findViewById<ImageView>(R.id.ivGameHeadLineBg))
                    setGameContent(gameHeadLineBean)
                    Logger.logPrint(TAG, " setHeadLineBg")
                    mAnimatorSet?.start()
                }
                // The click target is bound to this bean at once, before its content finishes
                // loading.
                findViewById<ImageView>(R.id.ivGameHeadLineBg).setOnClickListener(ClickListener(gameHeadLineBean, this@GameHeadLineView))
            }
        }
    }

    class ClickListener(private val bean: NewHeadLineBean, private val host: GameHeadLineView) : OnClickListener {
        override fun onClick(v: View?) {
            // Event type 1 opens the room by rid and 2 opens the game. Any other value does
            // nothing.
            when (bean.eventType) {
                HEAD_LINE_EVENT_JUMP_ROOM -> {
                    var mInfo = AnchorInfo()
                    mInfo.rid = bean.rid
                    mInfo.enterFrom = LabelConstants.ENTER_FROM_GAME_HEAD_LINE
                    AppUtils.openRoom(host.context, mInfo)
                }

                HEAD_LINE_EVENT_JUMP_GAME -> {
                    // The game is opened only when both chained values are non-null.
                    bean.gameId?.and?.let { openLiveRoomGame(it) }
                }
            }
        }
    }
}
