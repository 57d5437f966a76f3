/*
 * Inflates a banner layout into this ConstraintLayout, then swaps its background image and two
 * overlay views according to a NewUser100YiBanner status code. Call setBannerData after
 * construction. For the countdown status this class only shows the text view, and the caller fills
 * it through getCountDownTextView. For the tomorrow status, getTomorrowIconRes turns the banner's
 * tomorowCount into a numbered image.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUser100YiBanner

class NewUser100yiLiveBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Codes compared with bannerData.status; 1 to 4 each have their own branch in setBannerData.
     */
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_CALL = 1
        const val STATUS_RECEIVE = 2
        const val STATUS_COUNTDOWN = 3
        const val STATUS_TOMORROW = 4
    }

    init {
        // Inflating with this as root attaches the layout's children directly, so findViewById
        // below looks them up again on every call.
        LayoutInflater.from(context).inflate(R.layout.view_new_user_live_banner, this)
    }

    /**
     * STATUS_NONE and unknown statuses change nothing. Other statuses hide the tomorrow or
     * countdown views they do not use.
     */
    fun setBannerData(bannerData: NewUser100YiBanner) {

        when (bannerData.status) {
            STATUS_CALL -> {
                findViewById<ImageView>(R.id.bannerBg)
                    .setImageResource(R.drawable.icon_100yi_live_banner_call)
                findViewById<ImageView>(R.id.tomorrowText).visibility = View.GONE
                findViewById<TextView>(R.id.countDownText).visibility = View.GONE
            }
            STATUS_RECEIVE -> {
                findViewById<ImageView>(R.id.bannerBg)
                    .setImageResource(R.drawable.icon_100yi_live_banner_receive)
                findViewById<ImageView>(R.id.tomorrowText).visibility = View.GONE
                findViewById<TextView>(R.id.countDownText).visibility = View.GONE
            }
            // Example: status 4 with tomorowCount 3 shows the tomorrow background with the
            // tomorrow3 image over it and hides the countdown text.
            STATUS_TOMORROW -> {
                findViewById<ImageView>(R.id.bannerBg)
                    .setImageResource(R.drawable.icon_100yi_live_banner_tomorrow)
                findViewById<ImageView>(R.id.tomorrowText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.countDownText).visibility = View.GONE
                // 设置tomowText图片
                findViewById<ImageView>(R.id.tomorrowText)
                    .setImageResource(getTomorrowIconRes(bannerData.tomorowCount))
            }
            // Only makes the countdown text visible; its content must be set by whoever obtains it
            // through getCountDownTextView.
            STATUS_COUNTDOWN -> {
                findViewById<ImageView>(R.id.bannerBg)
                    .setImageResource(R.drawable.icon_100yi_live_banner_countdown)
                findViewById<TextView>(R.id.countDownText).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.tomorrowText).visibility = View.GONE
            }
        }
    }

    /**
     * 获取倒计时tv
     */
    fun getCountDownTextView(): TextView {
        return findViewById<TextView>(R.id.countDownText)
    }

    /**
     * 获取明日场次图标
     */
    fun getTomorrowIconRes(count: Int): Int {
        // Counts outside 1 to 6, including 0 and negatives, fall back to the first image; for
        // example, 7 shows tomorrow1.
        return when (count) {
            1 -> R.drawable.icon_100yi_live_banner_tomorrow1
            2 -> R.drawable.icon_100yi_live_banner_tomorrow2
            3 -> R.drawable.icon_100yi_live_banner_tomorrow3
            4 -> R.drawable.icon_100yi_live_banner_tomorrow4
            5 -> R.drawable.icon_100yi_live_banner_tomorrow5
            6 -> R.drawable.icon_100yi_live_banner_tomorrow6
            else -> R.drawable.icon_100yi_live_banner_tomorrow1
        }
    }

}
