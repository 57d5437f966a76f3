/*
 * Provides the bottom bar of a live room: it inflates a footer layout into this FrameLayout,
 * exposes the layout's child views through getters, and sends every click it listens to on to
 * onFooterClick. bindRoomInfo must be called first, because it sets roomInfo, rearranges the
 * ConstraintLayout anchors for the room type and screen width, and attaches the click listeners.
 * The view also runs several animations: a wiggle on the gift and quick-game icons, a combo-send
 * animation that updates two counters, and a voice-input chain. In that chain, the icon scaling in
 * leads to the background scaling in, and the background shrinking leads to the icon shrinking,
 * with the shared cancel flag deciding whether each step continues. Animators are kept in fields
 * and built lazily. Listeners set them back to null when they finish, and onDetachedFromWindow
 * cancels all of them and clears them.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.GameData
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.RoomBottomGiftInfoBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.dialog.RoomBottomClickDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.DensityUtil2
import app.util.GlideImageLoader
import app.util.ToastUtils3
import app.live.core.common.util.gift.XYGiftManager

class MBLiveRoomFooterView : FrameLayout,View.OnClickListener {

    /**
     * Current combo count shown in sendNumTv. updateSendCount resets it to 1 when comboIv is GONE
     * and otherwise adds 1.
     */
    var num:Int = 1
    /**
     * Step added to the count (rounded down to a multiple of 10) for sendSumTv. It is reloaded
     * from roomBottomGiftInfoBean.addNum, or 10 when that is null, each time a new combo starts.
     */
    var addNum:Int = 10
    /**
     * Length in milliseconds shared by all four voice-input animator sets (icon in, background in,
     * background out, icon out).
     */
    val duration:Long = 100 //动画时长
    /**
     * Each tap restarts the 2000 ms combo animation, so the combo views stay up for 2 s after the
     * last tap before comboListener hides them.
     */
    val comboDuration: Long = 2000 //右边礼物
    /**
     * Length of the count-pulse animation on sendNumTv.
     */
    val numDuration: Long = 300 //中间的


    /********* 游戏 ************************************************/
    private var gameQuickAnimator: ObjectAnimator? = null

    fun getGameQuickStart() : View{
        return this.findViewById(R.id.iv_quick_game)
    }

    /**
     * Wiggle animator for the gift icon, built lazily by startGiftAnimation and reused on later
     * calls.
     */
    private var giftAnimator: ObjectAnimator?=null

    fun getGiftViewLayout() : ImageView{
        return this.findViewById(R.id.iv_liveroom_gift)
    }
    fun getGiftUnread(): View{
        return this.findViewById(R.id.tv_liveroom_gift_unread)
    }
    /**
     * Receives every click that onClick gets from the views registered in bindRoomInfo. While it
     * is null, those clicks do nothing.
     */
    var onFooterClick: ((View?) -> Unit)? = null
    /**
     * Each of these four sets is set to null by its own listener on end or cancel, so the next
     * request builds a new set against the current views.
     */
    var ivVisibleSet: AnimatorSet? = null
    var bgVisibleSet: AnimatorSet? = null
    var bgGoneSet: AnimatorSet? = null
    var ivGoneSet: AnimatorSet? = null
    /** 送出礼物的那个view */
    var comboAnimatorSet: AnimatorSet? = null
    /** 中间几个的view */
    var numAnimatorSet: AnimatorSet? = null
    /**
     * Shared by the voice-input chain. ivVisibleListener and bgGoneListener clear it when their
     * set starts and set it when their set is cancelled, and their end handlers only move to the
     * next step while it is false.
     */
    private var cancel = false
    /**
     * Assigned only in bindRoomInfo. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomInfo: RoomInfo
    /**
     * Set from the constructor argument. Inside this class it is what `context` refers to.
     */
    private val context: Context

    /**
     * Supplies addNum for the combo sum, and the gift and isRead state that firstClickComboLayout
     * uses to decide whether to show the confirm dialog.
     */
    var roomBottomGiftInfoBean: RoomBottomGiftInfoBean? = null
    /**
     * Both shorter constructors pass through to the three-argument one, so the layout is always
     * inflated and context is always set.
     */
    constructor(context: Context) : this(context, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        this.context = mContext
        // Attaches the footer layout as children of this view. Every findViewById in the class
        // depends on the ids in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_mb_liveroom_footer, this)
    }

    /**
     * Last step of the hide chain, started only from bgGoneListener. It shrinks voice_input_iv to
     * zero scale and alpha, and its listener then hides the whole voice input container.
     */
    private fun startIvGoneAnimation() {
        if (ivGoneSet == null) {
            ivGoneSet = AnimatorSet()
            // Chaining with() on the same builder makes the scaleX, scaleY and alpha animators run
            // together rather than one after another.
            ivGoneSet!!.play(ObjectAnimator.ofFloat(findViewById(R.id.voice_input_iv), "scaleX", 1f, 0f))?.run {
                with(ObjectAnimator.ofFloat(findViewById(R.id.voice_input_iv), "scaleY", 1f, 0f)).run {
                    with(ObjectAnimator.ofFloat(findViewById(R.id.voice_input_iv), "alpha", 1f, 0f))
                }
            }
            ivGoneSet!!.duration = duration
            ivGoneSet!!.addListener(ivGoneListener)
        }
        ivGoneSet?.start()
    }
    /**
     * On both end and cancel it hides voice_input_parent_layout, so an interrupted hide still
     * leaves the container hidden. It then detaches itself and drops the set so the next hide
     * builds a new one.
     */
    private val ivGoneListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator?) {
            findViewById<FrameLayout>(R.id.voice_input_parent_layout)?.run {
                setViewVisibility(this, false)
            }
            ivGoneSet?.removeListener(this)
            ivGoneSet = null
        }
        override fun onAnimationCancel(animation: Animator?) {
            findViewById<FrameLayout>(R.id.voice_input_parent_layout)?.run {
                setViewVisibility(this, false)
            }
            ivGoneSet?.removeListener(this)
            ivGoneSet = null
        }
        override fun onAnimationRepeat(animation: Animator?) {}
    }
    /**
     * Keyframes alternate between -15 and +15 degrees every tenth of the run, which is every 200
     * ms of the 2000 ms run, and return to 0 at the end.
     */
    private fun startQuickGameAnimation() {

        if (gameQuickAnimator == null) {



            gameQuickAnimator = ObjectAnimator.ofPropertyValuesHolder(
                findViewById<View>(R.id.iv_quick_game),
                PropertyValuesHolder.ofKeyframe(
                    "rotation",
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -15f),
                    Keyframe.ofFloat(0.2f, 15f),
                    Keyframe.ofFloat(0.3f, -15f),
                    Keyframe.ofFloat(0.4f, 15f),
                    Keyframe.ofFloat(0.5f, -15f),
                    Keyframe.ofFloat(0.6f, 15f),
                    Keyframe.ofFloat(0.7f, -15f),
                    Keyframe.ofFloat(0.8f, 15f),
                    Keyframe.ofFloat(0.9f, -15f),
                    Keyframe.ofFloat(1f, 0f)
                )
            )
            gameQuickAnimator!!.duration = 2000
            // A repeatCount of 2 means three runs in total, so the icon wiggles for about 6 s each
            // time it is started.
            gameQuickAnimator!!.repeatCount = 2
        }
        gameQuickAnimator?.start()
    }

    /**
     * Second step of the show chain. ivVisibleListener calls it only after the icon has fully
     * scaled in and the show was not cancelled. It grows the background from 0.3 to full scale and
     * opacity.
     */
    private fun startBgVisibleAnimation() {
        if (bgVisibleSet == null) {
            bgVisibleSet = AnimatorSet()
            bgVisibleSet!!.play(
                ObjectAnimator.ofFloat(
                    findViewById(R.id.voice_input_bg_layout),
                    "scaleX",
                    0.3f,
                    1f
                )
            )?.run {
                with(
                    ObjectAnimator.ofFloat(
                        findViewById(R.id.voice_input_bg_layout),
                        "scaleY",
                        0.3f,
                        1f
                    )
                ).run {
                    with(
                        ObjectAnimator.ofFloat(
                            findViewById(R.id.voice_input_bg_layout),
                            "alpha",
                            0.3f,
                            1f
                        )
                    )
                }
            }
            bgVisibleSet!!.duration = duration
            bgVisibleSet!!.addListener(bgVisibleListener)
        }
        bgVisibleSet?.start()
    }
    /**
     * Only detaches itself and drops the set. The background is left visible at full size.
     */
    private val bgVisibleListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator?) {
            bgVisibleSet?.removeListener(this)
            bgVisibleSet = null
        }
        override fun onAnimationCancel(animation: Animator?) {
            bgVisibleSet?.removeListener(this)
            bgVisibleSet = null
        }
        override fun onAnimationRepeat(animation: Animator?) {}
    }



    /**
     * Both showView and hideView pass the view straight to setVisibleOrHidden, which may receive
     * null because the parameter is nullable.
     */
    fun showView(view: View?) {
        setVisibleOrHidden(view, true)
    }

    fun hideView(view: View?) {
        setVisibleOrHidden(view, false)
    }


    fun setBottomShadowVisible(isVisible: Boolean) {
        findViewById<RoundFrameLayout>(R.id.bottomShadow)?.run {
            setVisibleOrHidden(this, isVisible)
        }
    }

    fun getPublicChatTv(): TextView {
            return this.findViewById(R.id.tv_liveroom_public_chat)
    }

    fun getPublicChatIv(): ImageView {
            return this.findViewById(R.id.iv_voiceroom_public_chat)

    }

    fun getPhizView(): View {
            return this.findViewById(R.id.iv_voiceroom_phiz)
    }

    fun getMicTag(): View {
            return this.findViewById(R.id.iv_voiceroom_mic_tag)
    }

    fun getMicContainer():View {
            return this.findViewById(R.id.iv_voiceroom_mic)
    }

    fun getPrivateChatUnread() : TextView {
            return this.findViewById(R.id.tv_liveroom_private_chat_unread)
    }

    fun getMoreView() : ImageView{
        return this.findViewById(R.id.iv_liveroom_more)
    }

    fun getMoreRedPoint() : TextView{
        return this.findViewById(R.id.tv_liveroom_more_red)
    }

    fun getVoiceIv() : View{
        return this.findViewById(R.id.liveroom_voice_iv)
    }

    fun getVoiceHeartIcon() : ImageView{
        return this.findViewById(R.id.iv_voiceroom_heart_stage)
    }

    /**
     * Room types 18 and 19 swap the wide public-chat pill for compact icons and re-anchor the
     * right-hand buttons. Any other type keeps the pill and fits it to the screen width. After
     * either branch, the quick-game icon is configured when roomInfo carries game data, and the
     * click listeners are attached.
     */
    fun bindRoomInfo(roomInfo: RoomInfo,isLandScape: Boolean) {
        this.roomInfo = roomInfo
        if(roomInfo.roomType == 19 || roomInfo.roomType == 18) {
            setVisibleOrHidden(getPublicChatIv(), true)
            setVisibleOrHidden(getMicContainer(), true)
            // Hides the public-chat pill in favour of the public-chat icon shown just above.
            setVisibleOrHidden(findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat), false)
            var layoutParams = findViewById<ImageView>(R.id.iv_liveroom_gift)?.layoutParams
            if(layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.let {
                    // -1 is ConstraintLayout's UNSET and 0 is PARENT_ID, so this pins the gift
                    // icon to the parent's end instead of to a sibling.
                    it.startToEnd = -1
                    it.endToEnd = 0
                    it.marginEnd = dpIntToPx(context, 10)
                }
            }
            // Assigning layoutParams again makes the view request a new layout, so the changed
            // constraints take effect.
            findViewById<ImageView>(R.id.iv_liveroom_gift).layoutParams = layoutParams

            // The send-gift layout is chained to the left of the gift icon with an 8 dp gap.
            layoutParams = findViewById<RoundFrameLayout>(R.id.iv_send_gift_layout)?.layoutParams
            if(layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.let {
                    it.startToEnd = -1
                    it.endToStart = R.id.iv_liveroom_gift
                    it.marginEnd = dpIntToPx(context, 8)
                }
            }
            findViewById<RoundFrameLayout>(R.id.iv_send_gift_layout).layoutParams = layoutParams

            // Private chat now follows the public-chat icon, because the pill it was anchored to
            // is hidden.
            layoutParams = findViewById<ImageView>(R.id.iv_liveroom_private_chat)?.layoutParams
            if(layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.let {
                    it.endToStart = -1
                    it.startToEnd = R.id.iv_voiceroom_public_chat
                    it.marginStart = dpIntToPx(context, 8)
                }
            }
            findViewById<ImageView>(R.id.iv_liveroom_private_chat).layoutParams = layoutParams

            // More is released from the parent's end and placed after private chat, so the left
            // group reads public chat, private chat, more.
            layoutParams = findViewById<ImageView>(R.id.iv_liveroom_more)?.layoutParams
            if(layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.let {
                    it.endToEnd = -1
                    it.startToEnd = R.id.iv_liveroom_private_chat
                    it.marginStart = dpIntToPx(context, 8)
                }
            }
            findViewById<ImageView>(R.id.iv_liveroom_more).layoutParams = layoutParams

        } else {
            // An empty or null signature leaves the layout's own hint text in place.
            if (!TextUtils.isEmpty(ZalvoTiaApplication.signature)) {
                getPublicChatTv().text = ZalvoTiaApplication.signature
            }

            // Landscape hides the voice button and uses 12 dp padding on both sides of the chat
            // text. Portrait shows the button and uses 10 dp on the right.
            if(isLandScape) {
                setViewVisibility(findViewById(R.id.liveroom_voice_iv), false)
                findViewById<RoundTextView>(R.id.tv_liveroom_public_chat).setPadding(dpIntToPx(context, 12), 0, dpIntToPx(context, 12), 0)
            } else {
                setViewVisibility(findViewById(R.id.liveroom_voice_iv), true)
                findViewById<RoundTextView>(R.id.tv_liveroom_public_chat).setPadding(dpIntToPx(context, 12), 0, dpIntToPx(context, 10), 0)

                // Any exception from measuring, the non-null assertions or the cast below is
                // caught by runCatching, which leaves the layout as it stood.
                runCatching {
                    //需要控制自适应大小的几个控件
                    if(null != findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat)) {
                        if (null != context) {
                            val dm = context.resources.displayMetrics
                            // Each control is measured with UNSPECIFIED specs to get its
                            // wrap_content width, and the sum plus 33 dp is compared with the
                            // screen width.
                            val screenWidth = dm.widthPixels

                            //测量底部各控件在 wrap_content 下的宽度
                            findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat)?.measure(
                                MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED
                                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            )
                            findViewById<ImageView>(R.id.iv_liveroom_private_chat)?.measure(
                                MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED
                                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            )
                            findViewById<ImageView>(R.id.iv_liveroom_more)?.measure(
                                MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED
                                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            )
                            findViewById<ImageView>(R.id.iv_liveroom_gift)?.measure(
                                MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED
                                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            )
                            findViewById<RoundFrameLayout>(R.id.iv_send_gift_layout)?.measure(
                                MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED
                                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            )
                            findViewById<ImageView>(R.id.iv_voiceroom_mic)?.measure(
                                MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED
                                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            )
                            val wrapConstraintWidth: Int =
                                findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat)!!.measuredWidth + findViewById<ImageView>(
                                    R.id.iv_liveroom_private_chat
                                )!!.measuredWidth + findViewById<ImageView>(
                                    R.id.iv_liveroom_more
                                )!!.measuredWidth + findViewById<ImageView>(
                                    R.id.iv_liveroom_gift
                                )!!.measuredWidth + findViewById<RoundFrameLayout>(
                                    R.id.iv_send_gift_layout
                                )!!.measuredWidth + findViewById<ImageView>(R.id.iv_voiceroom_mic)!!.measuredWidth + DensityUtil2.dpToPx(
                                    context, 33F
                                )

                            // Example at density 3 on a 1080 px screen: a total of 1200 px gives
                            // res = 120 px. That is within 80 dp (240 px), so the chat text is
                            // capped at 152 dp − 120 px = 456 − 120 = 336 px. A total of 1400 px
                            // gives res = 320 px and switches to the icon instead.
                            if (wrapConstraintWidth > screenWidth){

                                val res = wrapConstraintWidth - screenWidth

                                // When the overflow is more than 80 dp, shrinking the text is not
                                // used. The pill is replaced by the compact public-chat icon.
                                if (res > DensityUtil2.dpToPx(context, 80F)){
                                    //控制公屏的隐藏显示
                                    setVisibleOrHidden(
                                        findViewById<ImageView>(
                                            R.id.iv_voiceroom_public_chat
                                        ), true
                                    )

                                    setVisibleOrHidden(
                                        findViewById<RoundConstraintLayout>(
                                            R.id.ll_liveroom_public_chat
                                        ), false
                                    )

                                    //重新把私聊的层级设置为公屏上移开的最上层
                                    val layoutParams = findViewById<ImageView>(R.id.iv_liveroom_private_chat).layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.startToEnd = R.id.iv_voiceroom_public_chat
                                    // Private chat has to be re-anchored to the icon, because the
                                    // pill it sat next to is now hidden.
                                    findViewById<ImageView>(R.id.iv_liveroom_private_chat).layoutParams = layoutParams
                                } else {
                                    //公屏这个textview 设置最大的宽度
                                    val textView = findViewById<RoundTextView>(R.id.tv_liveroom_public_chat)
                                    // The cap is 152 dp minus the overflow, so the pill gives back
                                    // exactly the excess width.
                                    textView.maxWidth = (DensityUtil2.dpToPx(context, 152F)  - res)

                                }

                            }
                        }
                    }
                }
            }
        }


        // With no thirdGm the quick-game icon keeps its layout visibility and is not animated.
        roomInfo.thirdGm?.run {
            this@MBLiveRoomFooterView.setGameQuickStart(this)
        }


        // Every registered view uses this view as its listener, so all of them reach
        // onFooterClick. Calling bindRoomInfo again sets the same listener again rather than
        // adding a second one.
        findViewById<ImageView>(R.id.iv_voiceroom_public_chat).setOnClickListener(this)
        findViewById<RoundTextView>(R.id.tv_liveroom_public_chat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_liveroom_private_chat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_liveroom_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voiceroom_phiz).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_voiceroom_mic).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_liveroom_gift).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_quick_game)?.setOnClickListener(this)

        findViewById<RoundFrameLayout>(R.id.iv_send_gift_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.comboIv).setOnClickListener(this)

    }

    fun isCancel(): Boolean {
        return cancel
    }

    fun setCancel(cancel: Boolean) {
        this.cancel = cancel
    }

    /**
     * A null or empty url hides the send-gift layout. Otherwise the layout is shown and the image
     * is loaded, with icon_gift_default used if loading fails.
     */
    fun setComboGiftIv(url: String?) {
        if(!TextUtils.isEmpty(url)) {
            setViewVisibility(findViewById(R.id.iv_send_gift_layout),true)
            GlideImageLoader.loadDiskImgWithError(
                context,
                url,
                findViewById(R.id.iv_send_gift_iv),
                R.drawable.icon_gift_default
            )
        } else {
            setViewVisibility(findViewById(R.id.iv_send_gift_layout),false)
        }
    }

    /**
     * Exposes the constructor context to callers.
     */
    val mContext: Context
        get() = context

    /**
     * The icon is shown and starts wiggling only when bottomGm is 1, but bottomImg is loaded into
     * it in every case.
     */
    fun setGameQuickStart(gameData: GameData) {
        setVisibleOrHidden(findViewById<ImageView>(R.id.iv_quick_game), gameData.bottomGm == 1)
        GlideImageLoader.loadImageView(context, gameData.bottomImg, findViewById(R.id.iv_quick_game))
        if(gameData.bottomGm == 1) {
            startQuickGameAnimation()
        }
    }


    fun setVoicePromptVisible(show: Boolean){
        setViewVisibility(findViewById(R.id.liveroom_voice_prompt_layout), show)
    }

    /**
     * Uses the same keyframe wiggle as the quick-game icon, but plays one 2000 ms run with no
     * repeat.
     */
    fun startGiftAnimation() {
        if (giftAnimator == null) {
            giftAnimator = ObjectAnimator.ofPropertyValuesHolder(
                findViewById<View>(R.id.iv_liveroom_gift),
                PropertyValuesHolder.ofKeyframe(
                    "rotation",
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -15f),
                    Keyframe.ofFloat(0.2f, 15f),
                    Keyframe.ofFloat(0.3f, -15f),
                    Keyframe.ofFloat(0.4f, 15f),
                    Keyframe.ofFloat(0.5f, -15f),
                    Keyframe.ofFloat(0.6f, 15f),
                    Keyframe.ofFloat(0.7f, -15f),
                    Keyframe.ofFloat(0.8f, 15f),
                    Keyframe.ofFloat(0.9f, -15f),
                    Keyframe.ofFloat(1f, 0f)
                )
            )
            giftAnimator!!.duration = 2000
        }
        giftAnimator?.start()
    }

    /**
     * Called on each combo tap. It advances or resets the count, restarts the spin and pulse
     * animations, and writes both counters. Example with addNum 10 and num 23: the sum shown is
     * (23 / 10) * 10 + 10 = 30.
     */
    fun updateSendCount(){
        // comboIv is GONE only when no combo is running, so this tap starts a new combo at 1.
        if (findViewById<ImageView>(R.id.comboIv)?.visibility == View.GONE) {
            num=1
            addNum=roomBottomGiftInfoBean?.addNum ?: 10
        } else {
            num += 1;
        }
        // The first call builds the set: comboIv spins 360 degrees while pulsing to 1.1× over
        // comboDuration. Later calls cancel a running set so that it starts again from the
        // beginning.
        if (comboAnimatorSet == null) {
            comboAnimatorSet = AnimatorSet()
            comboAnimatorSet!!.play(
                ObjectAnimator.ofFloat(
                    findViewById(R.id.comboIv),
                    "rotation",
                    0f,
                    360f
                )
            )?.run {
                with(
                    ObjectAnimator.ofFloat(
                        findViewById(R.id.comboIv),
                        "scaleX",
                        1f,
                        1.1f,
                        1f
                    )
                ).run {
                    with(
                        ObjectAnimator.ofFloat(
                            findViewById(R.id.comboIv),
                            "scaleY",
                            1f,
                            1.1f,
                            1f
                        )
                    )
                }
            }
            comboAnimatorSet!!.duration = comboDuration
        } else if (comboAnimatorSet != null && comboAnimatorSet!!.isRunning) {
            comboAnimatorSet!!.cancel()
        }
        if (numAnimatorSet == null) {
            numAnimatorSet = AnimatorSet()
            numAnimatorSet!!.play(
                ObjectAnimator.ofFloat(
                    findViewById(R.id.sendNumTv),
                    "scaleX",
                    1f,
                    1.5f,
                    1f
                )
            )?.run {
                with(
                    ObjectAnimator.ofFloat(
                        findViewById(R.id.sendNumTv),
                        "scaleY",
                        1f,
                        1.5f,
                        1f
                    )
                )
            }
            // The count text pulses to 1.5× over numDuration. A running pulse is cancelled so that
            // every tap restarts it.
            numAnimatorSet!!.duration = numDuration
        } else if (numAnimatorSet != null && numAnimatorSet!!.isRunning) {
            numAnimatorSet!!.cancel()
        }
        // Both end handlers remove their own listener, so adding the listeners again on each call
        // stops them from piling up on the reused sets.
        comboAnimatorSet?.addListener(comboListener)
        numAnimatorSet?.addListener(numListener)
        comboAnimatorSet?.start()
        numAnimatorSet?.start()
        // The count shown stops at 999.
        if (num >= 999) {
            findViewById<GradientTextView?>(R.id.sendNumTv)?.text = context.getString(R.string.room_bottom_num,999)
        } else {
            findViewById<GradientTextView?>(R.id.sendNumTv)?.text = context.getString(R.string.room_bottom_num,num)
        }
        // The sum is capped from 990 because, with addNum 10, 990 would give 990 + 10 = 1000.
        if (num >= 990) {
            findViewById<GradientTextView?>(R.id.sendSumTv)?.text = context.getString(R.string.room_bottom_sum,999)
        } else {
            findViewById<GradientTextView?>(R.id.sendSumTv)?.text = context.getString(R.string.room_bottom_sum,(((num/10)*10)+addNum))
        }

    }
    /**
     * For the life of the combo animation, the send-gift layout is swapped out for the combo views
     * (comboIv, continueIv and the two counters), and swapped back when it ends. Cancel needs no
     * code here because onAnimationEnd follows it.
     */
    private val comboListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            findViewById<RoundFrameLayout>(R.id.iv_send_gift_layout)?.run {
                setVisibleOrInvisible(this, false)
            }
            setVisibilityAll(true, findViewById(R.id.comboIv),
                findViewById(R.id.continueIv),
                findViewById(R.id.sendNumTv),
                findViewById(R.id.sendSumTv)
            )
        }

        override fun onAnimationEnd(animation: Animator) {
            findViewById<RoundFrameLayout>(R.id.iv_send_gift_layout)?.run {
                setVisibleOrInvisible(this, true)
            }
            setVisibilityAll(
                false,
                findViewById(R.id.comboIv),
                findViewById(R.id.continueIv),
                findViewById(R.id.sendNumTv),
                findViewById(R.id.sendSumTv)
            )
            comboAnimatorSet?.removeListener(this)
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    /**
     * Does nothing but detach itself on end, so updateSendCount can attach it again without
     * duplicates.
     */
    private val numListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            numAnimatorSet?.removeListener(this)
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }


    ///////////////////声动////////////////////
    fun setVoiceAnimationView(isVisible : Boolean){
        if(isVisible){
            try {
                val vibrator: Vibrator = AppGlobals.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(100)
            }catch (e :Exception){

            }
            findViewById<FrameLayout>(R.id.voice_input_parent_layout)?.run {
                setViewVisibility(this, isVisible)
            }
            // If a show is still in progress, its existing set is restarted rather than rebuilt.
            if (ivVisibleSet == null) {
                ivVisibleSet = AnimatorSet()
                ivVisibleSet!!.play(
                    ObjectAnimator.ofFloat(
                        findViewById(R.id.voice_input_iv),
                        "scaleX",
                        0f,
                        1f
                    )
                )?.run {
                    with(
                        ObjectAnimator.ofFloat(
                            findViewById(R.id.voice_input_iv),
                            "scaleY",
                            0f,
                            1f
                        )
                    ).run {
                        with(
                            ObjectAnimator.ofFloat(
                                findViewById(R.id.voice_input_iv),
                                "alpha",
                                0f,
                                1f
                            )
                        )
                    }
                }
                ivVisibleSet!!.duration = duration
                ivVisibleSet!!.addListener(ivVisibleListener)
            }
            ivVisibleSet?.start()
        }else {
            // The hide path starts with the background, going from full size to 0.3 scale and
            // alpha.
            if (bgGoneSet == null) {
                bgGoneSet = AnimatorSet()
                bgGoneSet!!.play(
                    ObjectAnimator.ofFloat(
                        findViewById(R.id.voice_input_bg_layout),
                        "scaleX",
                        1f,
                        0.3f
                    )
                )?.run {
                    with(
                        ObjectAnimator.ofFloat(
                            findViewById(R.id.voice_input_bg_layout),
                            "scaleY",
                            1f,
                            0.3f
                        )
                    ).run {
                        with(
                            ObjectAnimator.ofFloat(
                                findViewById(R.id.voice_input_bg_layout),
                                "alpha",
                                1f,
                                0.3f
                            )
                        )
                    }

                }

                bgGoneSet!!.duration = duration
                bgGoneSet!!.addListener(bgGoneListener)
            }
            bgGoneSet?.start()
        }
    }






    /**
     * Drives the move from icon to background in the show chain. Clearing cancel on start means
     * only a cancel of this run can stop the background step.
     */
    private val ivVisibleListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            setCancel(false)
        }

        override fun onAnimationEnd(animation: Animator) {
            ivVisibleSet?.removeListener(this)
            ivVisibleSet = null
            // If the show was cancelled the background is not shown, so an interrupted show leaves
            // only the icon state behind.
            if (!isCancel()) {
                setViewVisibility(findViewById(R.id.voice_input_bg_layout), true)
                startBgVisibleAnimation()
            }
        }

        // Sets the flag that onAnimationEnd checks, so a cancelled show does not go on to the
        // background step.
        override fun onAnimationCancel(animation: Animator) {
            setCancel(true)
            ivVisibleSet?.removeListener(this)
            ivVisibleSet = null
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Drives the move from background to icon in the hide chain. If the hide is cancelled, the
     * whole container is hidden at once instead of finishing the icon step.
     */
    private val bgGoneListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
            setCancel(false)
        }

        override fun onAnimationEnd(animation: Animator?) {
            bgGoneSet?.removeListener(this)
            bgGoneSet = null
            // The icon only shrinks after the background has finished shrinking without being
            // cancelled.
            if (!isCancel()) {
                startIvGoneAnimation()
            }
        }

        override fun onAnimationCancel(animation: Animator?) {
            setCancel(true)
            findViewById<FrameLayout?>(R.id.voice_input_parent_layout)?.run {
                setViewVisibility(this, false)
            }
            bgGoneSet?.removeListener(this)
            bgGoneSet = null
        }

        override fun onAnimationRepeat(animation: Animator?) {}
    }

    /**
     * Cancels any animator. Only ObjectAnimators also have their listeners removed and their
     * target cleared. AnimatorSets keep their listeners, which therefore run their cancel and end
     * handlers during this call.
     */
    private fun cancelAnimator(animator: Animator?) {
        if (animator != null) {
            animator.cancel()
            if (animator is ObjectAnimator) {
                animator.removeAllListeners()
                animator.target = null
            }
        }
    }

    /**
     * Setting every animator to null after cancelling it means a view that is attached again
     * builds new animators on the next request.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator(gameQuickAnimator)
        cancelAnimator(giftAnimator)
        cancelAnimator(comboAnimatorSet)
        cancelAnimator(numAnimatorSet)
        cancelAnimator(ivVisibleSet)
        cancelAnimator(bgVisibleSet)
        cancelAnimator(bgGoneSet)
        cancelAnimator(ivGoneSet)
        gameQuickAnimator = null
        giftAnimator = null
        comboAnimatorSet = null
        numAnimatorSet = null
        ivVisibleSet = null
        bgVisibleSet = null
        bgGoneSet = null
        ivGoneSet = null
    }

    /**
     * Entry point for sending the featured bottom gift. With no current user it returns early.
     * Otherwise a null roomBottomGiftInfoBean does nothing, an unread gift (isRead 0) goes through
     * the confirm dialog first, and any other isRead value sends at once.
     */
    fun firstClickComboLayout(
        rid: String?,
        onSendCallBack: ((GiftInfo?) -> Unit)? = null
    ) {
        // context is never null, so when there is no current user this block always runs and
        // returns. The photo-picker call is made only for an Activity that is not finishing. Only
        // an exception thrown before the return lets execution fall through.
        if(AppGlobals.currentUser == null) {
            context?.run {
                try {
                    if (this is Activity && !this.isFinishing) {
                        AppNavigator.initPhotoPicker(this, 12)
                    }
                    return
                } catch (e: Exception) {
                }
            }
        }

        //处理弹窗规则的
        roomBottomGiftInfoBean?.let {
            // The dialog is shown only while isRead is 0. Its confirm action is the only place
            // that reports the state to the server and sets isRead to 1.
            if (roomBottomGiftInfoBean?.isRead == 0) {
                RoomBottomClickDialog(this.context,roomBottomGiftInfoBean?.giftInfo) {
                    try {
                        //下载的
                        if (AppInitDownloadResHelper.hasMp4Gift(roomBottomGiftInfoBean?.giftInfo?.gid.toString() + "")) {
                            if (GiftVideoDownManager.getInstance().isGiftReady(roomBottomGiftInfoBean?.giftInfo?.gid.toString() + "")) {
                                //优先刷新这个
                                GiftVideoDownManager.getInstance().queueSelectGift(roomBottomGiftInfoBean?.giftInfo?.gid.toString())
                                if (XYGiftManager.instance.isXyGiftLoading()) {
                                    ToastUtils3.showToast("礼物资源正加载，请稍后")
                                    return@RoomBottomClickDialog
                                } else {
                                    ToastUtils3.showToast(context, "礼物资源加载中")
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // A missing gift id is reported as 0.
                    HttpHelper.getInstanceLazy()
                        .setRoomBottomGiftState(BaseLiveCommonFragment::class.java,rid,roomBottomGiftInfoBean?.giftInfo?.gid ?: 0)
                    // Marking the gift read locally means later clicks skip the dialog and send
                    // directly.
                    roomBottomGiftInfoBean?.isRead = 1
                    onSendCallBack?.invoke(roomBottomGiftInfoBean?.giftInfo)
                }.show()

            } else {
                onSendCallBack?.invoke(roomBottomGiftInfoBean?.giftInfo)
            }
        }
    }


    /**
     * Forwards the clicked view unchanged. Callers tell views apart by their id.
     */
    override fun onClick(v: View?) {
        onFooterClick?.invoke(v)
    }
}
