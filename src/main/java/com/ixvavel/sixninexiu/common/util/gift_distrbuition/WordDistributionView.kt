/*
 * A ConstraintLayout that shows one hot-word combo: the word as an image or as text, a multiplier
 * row built from digit drawables, and a gift icon that slides in before the multiplier row pulses.
 * setDataAndPlayAnim is the entry point; it fills the content, binds the click that sends the word
 * through inputHelper, rebuilds the count row, then starts the entry animation and the
 * icon-then-pulse animator chain. Each call cancels the pending hide and posts a new one, so the
 * word panel hides 3000 ms after the latest combo. The start and end Animations and the icon
 * animator are built on first use and reused on later calls.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.bean.WordCombo
import com.ixvavel.sixninexiu.view.clickWithTrigger
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager

import java.lang.ref.SoftReference

import app.core.AppGlobals
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.gift.bombanim.GiftDistributionAnimHelper

import kotlinx.android.synthetic.main.mb_live_word_distribution_item.view.*

//热词分发礼物效果
class WordDistributionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // When this is null, tapping the word does nothing, because the send goes through a safe call.
    var inputHelper: MBInputDialogHelper? = null
    //全局动画
    var giftIconAnimation: ObjectAnimator? = null

    // Loaded on first use in startAnima and reused by every later combo.
    var startAnimation: Animation? = null
    var endAnimation: Animation? = null
    // Kept as one instance so removeCallbacks in startAnima can cancel the hide that is already
    // queued.
    private val hideRunnable = Runnable { endAnima() }


    init {
        // Inflates into this view, so the synthetic ids such as continuousView and disGiftIcon
        // resolve against it.
        LayoutInflater.from(context).inflate(R.layout.mb_live_word_distribution_item, this)
    }

    //设置居中的动画数字
    private fun addCountView(continuousCountNum: Int) {
        // Clears the digits of the previous combo so a repeated call does not append to them.
        continuousView.removeAllViews()
        giftCountGroup.removeAllViews()

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A count below 1 leaves the row empty; for 25 the row becomes the X image followed by the
        // 2 and 5 images.
        if (continuousCountNum >= 1) {
            ImageView(context).apply {
                setImageResource(getCountsDrawable("X"))
                layoutParams = params
                this@WordDistributionView.continuousView.addView(this)
            }
            val snum = continuousCountNum.toString()
            for (char in snum) {
                ImageView(context).apply {
                    setImageResource(getCountsDrawable(char.toString()))
                    layoutParams = params
                    this@WordDistributionView.continuousView.addView(this)
                }

            }
        }
    }

    //显示消失动画
    private fun endAnima() {
        // Loaded once with a 300 ms duration; the animation runs on this whole view while only
        // cl_distribution_word is set INVISIBLE, and both happen at once.
        if (endAnimation == null) {
            endAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
            endAnimation?.duration = 300
        }
        startAnimation(endAnimation)
        (cl_distribution_word as ViewGroup).visibility = View.INVISIBLE
    }

    // Maps one character to its digit drawable; any other string, including "X", falls through to
    // gift_distribution_count_x.
    private fun getCountsDrawable(num: String): Int {
        return when (num) {
            "0" -> R.drawable.gift_distribution_count_0
            "1" -> R.drawable.gift_distribution_count_1
            "2" -> R.drawable.gift_distribution_count_2
            "3" -> R.drawable.gift_distribution_count_3
            "4" -> R.drawable.gift_distribution_count_4
            "5" -> R.drawable.gift_distribution_count_5
            "6" -> R.drawable.gift_distribution_count_6
            "7" -> R.drawable.gift_distribution_count_7
            "8" -> R.drawable.gift_distribution_count_8
            "9" -> R.drawable.gift_distribution_count_9
            else -> R.drawable.gift_distribution_count_x
        }
    }

    // Shows either the image or the text, never both.
    private fun setSrcVisible(isShow: Boolean) {
        setVisibleOrHidden(iv_distribution_word, isShow)
        setVisibleOrHidden(tv_distribution_word_content, !isShow)
    }

    //开启列表出现的动画
    private fun startAnima() {
        if(startAnimation == null){
            startAnimation = AnimationUtils.loadAnimation(context, R.anim.act_close_enter)
            startAnimation?.duration = 800
            startAnimation?.interpolator = AccelerateDecelerateInterpolator()
        }
        startAnimation(startAnimation)

        (cl_distribution_word as ViewGroup).visibility = View.VISIBLE
         // A new combo cancels the pending hide and posts its own 3000 ms later, so the entry
         // animation (800 ms) finishes well before it fades.
         removeCallbacks(hideRunnable)
         postDelayed(hideRunnable, 3000)
    }

    //图标动画 数字 开始执行
    private fun startCountAndIconAnim(view: View) {

        //礼物图标进场动画
        if (giftIconAnimation == null) {
            // Built once to slide the icon from -180 dp to 0 after a 200 ms delay over 480 ms.
            giftIconAnimation =
                ObjectAnimator.ofFloat(disGiftIcon,
                    "translationX", CommonUtils.dpToPx(AppGlobals.appContext,-180f).toFloat(), 0f)
            giftIconAnimation?.startDelay = 200
            giftIconAnimation?.duration = 480
            giftIconAnimation?.interpolator =
                AccelerateDecelerateInterpolator()
        }

        // The pulse shrinks the view from 1.2 to 0.5 in 60 ms, then grows it from 0.5 to 1 in
        // another 60 ms, 120 ms in all.
        val oa1: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.5f).apply {
            duration = 60
        }
        val oa2: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.5f).apply {
            duration = 60
        }
        val oa3: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f).apply {
            duration = 60
        }
        val oa4: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f).apply {
            duration = 60
        }

        val animatorSetEnd = AnimatorSet()
        animatorSetEnd.play(oa3).with(oa4)

        val animatorSetStart = AnimatorSet()
        // The listener holds the view only through a SoftReference.
        animatorSetStart.play(oa1)?.with(oa2)?.before(animatorSetEnd)
        animatorSetStart.addListener(
            GiftDistributionAnimHelper.GiftViewShowAnimatorListener(
                SoftReference(view)
            )
        )

        val animatorSet = AnimatorSet()
        // The icon slide (200 ms delay plus 480 ms) finishes before the pulse, so the pulse starts
        // about 680 ms after this call.
        animatorSet.play(giftIconAnimation).before(animatorSetStart)
        animatorSet.start()
    }

    //热搜数据转换
    fun setDataAndPlayAnim(hotWordCombo: WordCombo) {
        val src = hotWordCombo.imgsrc
        // hType stays 0 for a text word and becomes 2 when an image source is present.
        var hType = 0 //普通热词
        if (!src.isNullOrEmpty()){
            GlideImageLoader.loadNormalPic(context, src, iv_distribution_word)
            setSrcVisible(true)
            hType = 2 //图片热词
        }else{
            tv_distribution_word_content.text = hotWordCombo.content
            setSrcVisible(false)
        }

        // Rebound on every call with the current combo; taps are throttled by
        // EmojiManager.getClickTime(), and the toast is shown when a tap comes too soon.
        cl_distribution_word.clickWithTrigger(EmojiManager.getClickTime(), toast = "您说话太快了，坐下来喝杯茶吧",block = {
            inputHelper?.sendChatMsgLive(null, HotWord(hotWordCombo.content, hotWordCombo.imgsrc,hType,hotWordCombo.id.toString(),"",1,0,""))
        })
        // The digits are built before the animations start, so the pulse acts on the new count.
        addCountView(hotWordCombo.num)
        //数字动画开始
        startAnima()
        startCountAndIconAnim(continuousView)
    }
}
