/*
 * A ConstraintLayout that shows one blind-box gift from a GiftInfo. It shows the gift's name, and
 * for gid 2000731 or 2000732 it also sets a tip whose last characters are tinted and a matching
 * box image. A null gift hides the view but keeps its space. The help icon opens AdvertiseActivity
 * at a resolved URL ending in the type passed in.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.GiftInfo

import app.util.DomainConfigManager
import app.util.InstanceHolder

class GiftBlindBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_blind_box_gift, this)
    }

    fun setBlindGift(gift: GiftInfo?, type: Int) {
        gift?.let {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_blind_box_name)?.text = gift.name
            InstanceHolder.getInstance().getResourcePath("${gift.gid}")
            // For any other gid, the remind text and image are left as the layout or an earlier
            // call set them.
            if (gift.gid == 2000731) {
                val tip = "有机会出大烟花"
                val spannable = SpannableStringBuilder(tip).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_80ffc651)),
                        length - 3,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                findViewById<TextView>(R.id.tv_blind_box_remind)?.text = spannable
                findViewById<ImageView>(R.id.iv_blind_box)?.setImageResource(R.drawable.icon_8years_box_sliver)
            } else if (gift.gid == 2000732) {
                val tip = "有机会出守护星球"
                val spannable = SpannableStringBuilder(tip).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_80ffc651)),
                        length - 4,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                findViewById<TextView>(R.id.tv_blind_box_remind)?.text = spannable
                findViewById<ImageView>(R.id.iv_blind_box)?.setImageResource(R.drawable.icon_8years_box_gold)

            }
            // Ending the lambda with Unit gives let a non-null result, so the run branch below
            // runs only when gift is null.
            Unit
        } ?: run {
            visibility = View.INVISIBLE
        }
        // The listener is set even when gift is null. Each call replaces the earlier listener, so
        // the type from the latest call is the one used.
        findViewById<ImageView>(R.id.iv_blind_box_help)?.setOnClickListener {
            AdvertiseActivity.start(
                context,
                false,
                DomainConfigManager.getInstance().resolveMainUrl("https://www.app-host.example/activity/ac2021/AutumnAnchor/Introduction.html?type=") + type
            )
        }
    }
}
