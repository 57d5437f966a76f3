/*
 * Shows a timed nobility banner. enter() fills the inflated layout from a NobilityChatBean, slides
 * chatItemContainer in, and when that animation ends posts delayRunnable to slide it out after
 * delayTime. AnimListener links the animations to EventQueueManager queue 1: the enter start marks
 * the queue as playing, and the exit end hides the container and asks the queue for its next item.
 * delayTime lives in the companion, so every instance shares it and a bean's nonzero value carries
 * over to later banners. release() drops the pending runnable, the listeners and the click
 * handlers.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.banner.EventQueueManager
import app.util.AppNavigator
import app.util.GlideImageLoader
import app.util.LiveRoomData
import app.util.openLiveRoomWeb
import app.config.LabelConstants
import app.event.EventManager
import app.pass.view.HtmlUtils
import app.pass.view.SpanTagHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.NobilityChatBean
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

/**
 * 作用：贵族动画
 */
class NobilityAnimView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below resolve. The close button calls exit(), which also cancels the
     * timed exit.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_nobility, this, true)
        findViewById<ImageView>(R.id.iv_nobility_close).setOnClickListener {
            exit()
        }
    }

    /**
     * Both animations load lazily on first use and are reused afterwards, which is why enter()
     * replaces their listeners on every call.
     */
    private val enterAnim by lazy {
        AnimationUtils.loadAnimation(getContext(), R.anim.left_in)
    }

    private val exitAnim by lazy {
        AnimationUtils.loadAnimation(getContext(), R.anim.left_out)
    }

    fun enter(nobilityChatBean: NobilityChatBean) {
        findViewById<TextView>(R.id.titleTv).text = HtmlUtils.fromHtml(nobilityChatBean.andr_title, SpanTagHandler())
        findViewById<TextView>(R.id.descTv).text = HtmlUtils.fromHtml(nobilityChatBean.andr_desc, SpanTagHandler())
        nobilityChatBean.apply {

            GlideImageLoader.loadCacheImg(context, icon_img, findViewById<ImageView>(R.id.iconIv))
            // An empty button_img hides the button; a non-empty one shows it again.
            if (TextUtils.isEmpty(button_img)) {
                setVisibleOrHidden(findViewById<ImageView>(R.id.buttonIv), false)
            } else {
                setVisibleOrHidden(findViewById<ImageView>(R.id.buttonIv), true)
                GlideImageLoader.loadCacheImg(context, button_img, findViewById<ImageView>(R.id.buttonIv))
            }

            // The close icon is fetched only when closeShow is 1, but its visibility is set on
            // every call, so a later bean with another value hides it again.
            if (closeShow == 1) {
                GlideImageLoader.loadCacheImg(context, closeIcon, findViewById<ImageView>(R.id.iv_nobility_close))
            }
            setVisibleOrHidden(findViewById<ImageView>(R.id.iv_nobility_close), closeShow == 1) //关闭按钮

            //背景图片
            Glide.with(context).load(bg_img).into(object :
                    CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // A CustomTarget is used because the image becomes a ViewGroup background, not an
                // ImageView's content. onLoadCleared is empty, so the last background stays in
                // place.
                override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                ) {
                    findViewById<ViewGroup>(R.id.ll_chat_container).background = resource
                }
            })
            // delayTime in the bean is in seconds; for example, 5 gives 5000 ms. A value of 0
            // keeps whatever value the companion already holds.
            if (delayTime != 0) {
                NobilityAnimView.delayTime = delayTime * 1000L
            }
            // Stored in a field so exit() and release() can remove the same instance from the root
            // view's queue.
            delayRunnable = Runnable {
                findViewById<ConstraintLayout>(R.id.chatItemContainer).startAnimation(exitAnim)
            }

            enterAnim.setAnimationListener(
                    AnimListener(
                            true,
                            findViewById<ConstraintLayout>(R.id.chatItemContainer)
                    ) {
                        // Posted on the view's root view, the same view that exit() and release()
                        // remove it from.
                        rootView.postDelayed(delayRunnable, NobilityAnimView.delayTime)
                    }
            )
            // The exit listener gets no end callback. Its only work is the hide and the playNext
            // in AnimListener.
            exitAnim.setAnimationListener(
                    AnimListener(false, findViewById<ConstraintLayout>(R.id.chatItemContainer))
            )
            findViewById<ConstraintLayout>(R.id.chatItemContainer).startAnimation(enterAnim)

            // is_jump picks the action. 1 or 2 opens h5Url only if it is non-empty, 3 opens the
            // room with rid, 10 sends the gift-panel action, 12 opens the recharge dialog, 13
            // posts 1 to countLiveData, and any other value does nothing.
            findViewById<ImageView>(R.id.buttonIv).setOnClickListener {
                when (is_jump) {
                    1, 2 -> {
                        if (h5Url?.isNotEmpty() == true) {
                            openLiveRoomWeb(h5Url, "", is_jump)
                        }
                    }
                    3 -> {
                        val anchorBean = AnchorInfo().apply {
                            rid = nobilityChatBean.rid.toString()
                            status = 0
                            roomType = 0
                            enterFrom = LabelConstants.ENTER_FROM_NOBILITY
                        }
                        AppNavigator.openRoom(context, anchorBean)
                    }
                    10 -> {//点击后拉起送礼面板
                        EventManager.getInstance()
                            .sendAction("action_live_show_gift_pop")
                    }
                    12 -> {//点击后唤起充值页面
                        ZhiFuFastCDialog.start(context)
                    }
                    13 -> {
                        LiveRoomData.instance.countLiveData.postValue(1)
                    }
                }
            }
        }
    }

    /**
     * Starting exitAnim runs the hide-and-playNext path. Removing the callback stops the timer
     * from starting the exit animation a second time.
     */
    fun exit() {
        findViewById<ConstraintLayout>(R.id.chatItemContainer).startAnimation(exitAnim)
        rootView.removeCallbacks(delayRunnable)
    }

    /**
     * isEnter picks between the two behaviours. rootView here is the animated container, not the
     * window root.
     */
    class AnimListener(
            private val isEnter: Boolean,
            val rootView: View,
            val animEndListener: (() -> Unit)? = null
    ) : Animation.AnimationListener {
        /**
         * On enter, the container is made visible and queue 1 is marked as playing before the
         * slide becomes visible.
         */
        override fun onAnimationStart(animation: Animation?) {
            if (isEnter) {
                EventQueueManager.setPlaying(1, true)
                setVisibleOrHidden(rootView, true)
            }
        }

        /**
         * On exit, the container is hidden and queue 1 moves on. On enter, the optional callback
         * runs instead, which schedules the timed exit.
         */
        override fun onAnimationEnd(animation: Animation?) {
            if (!isEnter) {
                setVisibleOrHidden(rootView, false)
                EventQueueManager.playNext(1)
            } else animEndListener?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }


    /**
     * The default is 10 s, and it holds until a bean with a nonzero delayTime overwrites it.
     */
    companion object {
        /**
         * 多久后消失 10*1000
         */
        var delayTime = 10*1000L
    }


    /**
     * The listeners are cleared before clearAnimation, so cancelling the running animation here
     * does not run the hide or playNext path.
     */
    fun release() {
        rootView.removeCallbacks(delayRunnable)
        delayRunnable = null
        enterAnim.setAnimationListener(null)
        exitAnim.setAnimationListener(null)
        findViewById<ConstraintLayout>(R.id.chatItemContainer).clearAnimation()
        findViewById<ImageView>(R.id.buttonIv).setOnClickListener(null)
        findViewById<ImageView>(R.id.iv_nobility_close).setOnClickListener(null)
    }
    /**
     * Null until the first enter() and again after release().
     */
    private var delayRunnable: Runnable? = null

}
