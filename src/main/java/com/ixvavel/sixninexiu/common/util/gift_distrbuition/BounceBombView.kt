/*
 * Shows one gift banner at a time from a ChatMessage. pushMsg marks the view busy, fills the two
 * text rows and the digit image rows, slides the banner in and pulses the active count row. It
 * then posts a handler message that runs the exit animation 3 seconds later. Combo updates for the
 * gift on screen go through pushGroupGift, which redraws the digits, pulses them again and
 * restarts that 3-second countdown. currentPlayStatus is the busy flag read by isCanPlay, and
 * playEndListener holds the callback the manager installs to feed the next queued message.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage

import java.lang.ref.SoftReference

import kotlin.jvm.JvmOverloads

import app.gift.bombanim.BounceBombAnimHelper
import app.gift.bombanim.GiftDistributionAnimHelper

/**
 * 礼物分发 中 砸一柄大锤的View部分
 */
class BounceBombView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    mContext,
    attrs,
    defStyleAttr
) {

    val TAG = "GiftDistributionChildView"

    init {
        // Every findViewById below uses its result directly, so this layout must contain textview,
        // tv_bounce_bomb_num, giftCountGroup, continuousContainsView and cl_bounce_bomb.
        LayoutInflater.from(context).inflate(R.layout.layout_bounce_bomb, this)
    }

    /**
     * The handler keeps only a SoftReference to the view, so a pending delayed message does not
     * hold the view strongly. If the view is gone, the message does nothing.
     */
    var viewHandler: ChildViewHandler = ChildViewHandler(SoftReference(this))

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the view,
     * so endAnima runs on that thread.
     */
    class ChildViewHandler(val childRef:SoftReference<BounceBombView>):Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // What 0 is the only message used here; setDataAndStartAnim and groupGiftAnim post it
            // with a 3000 ms delay.
            if(msg.what == 0){//播放结束动画
                childRef.get()?.endAnima()
            }
        }

    }

    /**
     * 0 means idle and 1 means busy; pushMsg is the only code here that sets it to 1.
     */
    var currentPlayStatus = 0//标记当前是否有礼物在播放

    /**
     * positionGroupGift compares incoming combos against this message.
     */
    var currentChatMessage:ChatMessage?=null//记录当前播放的礼物信息

    /**
     * Both animations are loaded on first use and then reused, so each listener is attached once.
     */
    var startAnimation: Animation?=null
    var endAnimation: Animation?=null

    //对外暴露接口，播放状态改回》》》告知下一个播放
    var playEndListener :(()->Unit)? = null

    /**
     * 礼物分发数量显示
     */
    private fun addCountView(countNum: Int, continuousCountNum: Int) {
        // Both rows are cleared first, so a redraw for a higher combo replaces the digits instead
        // of appending more.
        findViewById<LinearLayout>(R.id.continuousContainsView).removeAllViews()
        findViewById<LinearLayout>(R.id.giftCountGroup).removeAllViews()

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The count row shows the gift count's digits, after an X when there is no combo; for
        // example, count 5 with no combo draws X, 5. A count of 0 or less leaves it empty.
        if (countNum > 1 || (countNum == 1 && continuousCountNum <= 1)) {
            if (continuousCountNum <= 1) {
                val countXImageView = ImageView(context)
                countXImageView.setImageResource(getCountsDrawable("X"))
                countXImageView.layoutParams = params
                findViewById<LinearLayout>(R.id.giftCountGroup).addView(countXImageView)
            }
            // One image per decimal digit; for example, 120 draws 1, 2, 0.
            for (i in countNum.toString().indices) {
                val countImageView = ImageView(context)
                countImageView.setImageResource(getCountsDrawable(countNum.toString()[i].toString()))
                countImageView.layoutParams = params
                findViewById<LinearLayout>(R.id.giftCountGroup).addView(countImageView)
            }
        }
        // For example, count 10 with combo 4 draws 1, 0 in the count row without an X, and X, 4 in
        // the combo row.
        if (continuousCountNum > 1) {
            val xImageView = ImageView(context)
            xImageView.setImageResource(getContinuousCountsDrawable("X"))
            xImageView.layoutParams = params
            findViewById<LinearLayout>(R.id.continuousContainsView).addView(xImageView)
            for (i in continuousCountNum.toString().indices) {
                val countCharat = continuousCountNum.toString()[i]
                val numImageView = ImageView(context)
                numImageView.setImageResource(getContinuousCountsDrawable(countCharat.toString()))
                numImageView.layoutParams = params
                findViewById<LinearLayout>(R.id.continuousContainsView).addView(numImageView)
            }
        }


    }

    /**
     * The banner group is hidden at once while alpha_in plays on the whole view for 300 ms.
     */
    private fun endAnima(){
        if(null == endAnimation){
            endAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
            endAnimation?.setDuration(300)
            endAnimation?.setAnimationListener( BounceBombAnimHelper.BombPlayEndAnimListener(SoftReference(this)))
        }
        this.startAnimation(endAnimation)
        findViewById<ViewGroup>(R.id.cl_bounce_bomb).visibility = View.INVISIBLE
    }

    /**
     * Maps a one-character string to a digit image. Any other string, including "X", falls to the
     * x image, which is how the X prefix gets drawn.
     */
    private fun getContinuousCountsDrawable(num: String): Int {
        when (num) {
            "0" -> return R.drawable.gift_distribution_continuous_count_0
            "1" -> return R.drawable.gift_distribution_continuous_count_1
            "2" -> return R.drawable.gift_distribution_continuous_count_2
            "3" -> return R.drawable.gift_distribution_continuous_count_3
            "4" -> return R.drawable.gift_distribution_continuous_count_4
            "5" -> return R.drawable.gift_distribution_continuous_count_5
            "6" -> return R.drawable.gift_distribution_continuous_count_6
            "7" -> return R.drawable.gift_distribution_continuous_count_7
            "8" -> return R.drawable.gift_distribution_continuous_count_8
            "9" -> return R.drawable.gift_distribution_continuous_count_9
            else -> return R.drawable.gift_distribution_continuous_count_x
        }
    }

    /**
     * Same mapping as above, using the count-row images.
     */
    private fun getCountsDrawable(num: String): Int {
        when (num) {
            "0" -> return R.drawable.gift_distribution_count_0
            "1" -> return R.drawable.gift_distribution_count_1
            "2" -> return R.drawable.gift_distribution_count_2
            "3" -> return R.drawable.gift_distribution_count_3
            "4" -> return R.drawable.gift_distribution_count_4
            "5" -> return R.drawable.gift_distribution_count_5
            "6" -> return R.drawable.gift_distribution_count_6
            "7" -> return R.drawable.gift_distribution_count_7
            "8" -> return R.drawable.gift_distribution_count_8
            "9" -> return R.drawable.gift_distribution_count_9
            else -> return R.drawable.gift_distribution_count_x
        }
    }

    /**
     * 设置数据开始播放
     */
    private fun setDataAndStartAnim(giftMsg:ChatMessage) {
        // Stored first so that later combos can be matched against this gift.
        currentChatMessage = giftMsg
        findViewById<TextView>(R.id.textview).setText(currentChatMessage?.getText_up())
        findViewById<TextView>(R.id.tv_bounce_bomb_num).setText(currentChatMessage?.getText_down())


        // A count of 0 is shown as 1 with no combo, so the row draws X, 1.
        if (currentChatMessage?.getGiftCount() == 0) //普通礼物数量默认为1
            addCountView(1, 1) //第一个参数为逗号后面的数字
        else
            currentChatMessage?.getGiftCount()?.let {
                // A null hit count is read as 0, which means no combo row.
                addCountView(it, currentChatMessage?.getHit_count() ?: 0)
            } //第一个参数逗号后面的数字，第二个参数是连击数字


        startAnima()
        // Pulses whichever row addCountView made visible: the combo row when the hit count is
        // above 1.
        if ((currentChatMessage?.getHit_count() ?: 0) > 1) {
            startCountAndIconAnim(findViewById(R.id.continuousContainsView))
        } else {
            startCountAndIconAnim(findViewById(R.id.giftCountGroup))//根据固化数字播放动画
        }
        // Schedules the exit 3 s after the start; groupGiftAnim pushes this back on every update.
        viewHandler.sendEmptyMessageDelayed(0,3000)
    }

    private fun startAnima(){
        if(null == startAnimation){
            // An 800 ms accelerate-decelerate enter animation, with the banner group made visible
            // at the same moment.
            startAnimation = AnimationUtils.loadAnimation(context, R.anim.act_close_enter)
            startAnimation?.setDuration(800)
            startAnimation?.setInterpolator(AccelerateDecelerateInterpolator())
            startAnimation?.setAnimationListener( BounceBombAnimHelper.BombViewNoopAnimListener(SoftReference(this)))
        }
        this.startAnimation(startAnimation)
        findViewById<ViewGroup>(R.id.cl_bounce_bomb).visibility = View.VISIBLE
    }

    /**
     * 播放礼物图标和数字
     */
    private fun startCountAndIconAnim(countGroup: View) {
        // Pulse: shrink from 1.2 to 0.5 in 60 ms, then grow from 0.5 to 1.0 in 60 ms. That is 120
        // ms in all, ending at normal size.
        val giftGroupSmallX = ObjectAnimator.ofFloat(countGroup, "scaleX", 1.2f, 0.5f)
        giftGroupSmallX.setDuration(60)
        val giftGroupSmallY = ObjectAnimator.ofFloat(countGroup, "scaleY", 1.2f, 0.5f)
        giftGroupSmallY.setDuration(60)
        val giftGroupBigX = ObjectAnimator.ofFloat(countGroup, "scaleX", 0.5f, 1.0f)
        giftGroupBigX.setDuration(60)
        val giftGroupBigY = ObjectAnimator.ofFloat(countGroup, "scaleY", 0.5f, 1.0f)
        giftGroupBigY.setDuration(60)
        val giftGroupBigAnimation = AnimatorSet()
        giftGroupBigAnimation.play(giftGroupBigX).with(giftGroupBigY)

        val giftGroupAnimation = AnimatorSet()
        // The X and Y shrink run together, and the grow set starts only after both finish.
        giftGroupAnimation.play(giftGroupSmallX).with(giftGroupSmallY).before(giftGroupBigAnimation)
        giftGroupAnimation.addListener( GiftDistributionAnimHelper.GiftViewShowAnimatorListener (SoftReference(countGroup)))
        giftGroupAnimation.start()
    }


    /**
     * 播放礼物图标和数字
     * @param countGroup 动画目标
     */
    private fun startCountAnim(countGroup: View) {
        // Same 120 ms pulse as startCountAndIconAnim, wrapped in one more AnimatorSet; it runs on
        // combo updates.
        val giftGroupSmallX = ObjectAnimator.ofFloat(countGroup, "scaleX", 1.2f, 0.5f)
        giftGroupSmallX.setDuration(60)
        val giftGroupSmallY = ObjectAnimator.ofFloat(countGroup, "scaleY", 1.2f, 0.5f)
        giftGroupSmallY.setDuration(60)
        val giftGroupBigX = ObjectAnimator.ofFloat(countGroup, "scaleX", 0.5f, 1.0f)
        giftGroupBigX.setDuration(60)
        val giftGroupBigY = ObjectAnimator.ofFloat(countGroup, "scaleY", 0.5f, 1.0f)
        giftGroupBigY.setDuration(60)
        val giftGroupBigAnimation = AnimatorSet()
        giftGroupBigAnimation.play(giftGroupBigX).with(giftGroupBigY)

        val giftGroupAnimation = AnimatorSet()
        giftGroupAnimation.play(giftGroupSmallX).with(giftGroupSmallY).before(giftGroupBigAnimation)
        giftGroupAnimation.addListener( GiftDistributionAnimHelper.GiftViewShowAnimatorListener (SoftReference(countGroup)))

        val animatorSet = AnimatorSet()
        animatorSet.play(giftGroupAnimation)
        animatorSet.start()
    }

    /**
     * 更新数字，更新后重设倒计时间3s
     * @param giftMsg 目标礼物用于动画播放
     */
    fun groupGiftAnim(giftMsg:ChatMessage) {
        currentChatMessage = giftMsg
        // Passes the raw gift count, unlike setDataAndStartAnim. A count of 0 here leaves the
        // count row empty.
        addCountView(giftMsg.getGiftCount(), giftMsg.getHit_count())

        if (giftMsg.getHit_count() > 1) {
            startCountAnim(findViewById(R.id.continuousContainsView))
        } else {
            startCountAnim(findViewById(R.id.giftCountGroup))
        }
        /** 启动3s后动画 */
        viewHandler.removeMessages(0) // 清空
        viewHandler.sendEmptyMessageDelayed(0,3000)
    }

    /**
     * 判断当前是否正在播放礼物
     * @return 状态 布尔值
     */
    fun isCanPlay():Boolean{
        // True only while currentPlayStatus is 0.
        return currentPlayStatus == 0
    }

    /**
     * 判断是否可以更新礼物数量
     * @return  0 不是连
     * @return  1 是连 并且连击数量大于之前的连击数量
     */
    fun positionGroupGift(chatMessage: ChatMessage?):Int{
        if(null == chatMessage){
            return 0
        }
        // Returns 1 only for the same hit_time, an equal non-null uid and a strictly higher hit
        // count. For example, shown 3 and incoming 3 gives 0, while incoming 5 gives 1. With no
        // current message the uid check fails, giving 0.
        if(currentChatMessage?.getHit_time() == chatMessage.getHit_time()//连发礼物标识符
            && null!= currentChatMessage?.uid
            && currentChatMessage?.uid == chatMessage.uid//用户相同
            && (currentChatMessage?.getHit_count()?:0) <(chatMessage.getHit_count()) ){//连击后面的数字大于之前
            return 1

        }else{
            return 0
        }
    }

    fun pushGroupGift(chatMessage: ChatMessage){
        // Lower or repeated combo counts are ignored.
        if (positionGroupGift(chatMessage) ==  1){ //需要连击
            groupGiftAnim(chatMessage)//开始判断是否合并播放动画
        }
    }

    fun pushMsg( chatMessage: ChatMessage){
        // While busy, the message is neither shown nor stored here.
        if(currentPlayStatus == 0){
            currentPlayStatus = 1
            setDataAndStartAnim(chatMessage)
        }
    }

}
