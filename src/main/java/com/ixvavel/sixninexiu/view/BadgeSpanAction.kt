/*
 * Appends one badge per dress-up item to a shared spannable, always a space followed by the badge
 * id. When an item has a URL, the id is written as transparent placeholder text and its range goes
 * to the frame view's GIF or image loader together with the render token. Otherwise a bitmap span
 * is attached straight away if a bitmap can be found. Items with an empty badge id are skipped.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.GlideImageLoader
import app.pass.view.ScalableImageSpan
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods

class BadgeSpanAction(private val badgeSpan: SpannableStringBuilder, private val view: MyDressUpFrameView, private val textView: TextView, private val dressUpGoods: List<DressUpGoods>, private val renderToken: Int) : () -> Unit {
    override fun invoke() {
        dressUpGoods.forEach {
            val badge_id = it.badge_id
            if (TextUtils.isEmpty(badge_id)) return@forEach
            val url = it.url
            if (!TextUtils.isEmpty(url)) { //有url时按gif或图片加载
                badgeSpan.append(" " + badge_id)
                // The range covers only the id, not the leading space: appending " 123" to an
                // empty builder gives start 1 and end 4.
                val start = badgeSpan.length - badge_id!!.length
                // Transparent color keeps the placeholder id text invisible.
                badgeSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.transparent)), badgeSpan.length - badge_id.length, badgeSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val end = badgeSpan.length
                if (view.isGifUrl(url!!)) {
                    view.loadBadgeGif(textView, badgeSpan, start, end, url, renderToken)
                } else {
                    view.loadBadgeImage(textView, badgeSpan, start, end, url, renderToken)
                }
                return@forEach
            }
            //该徽章id按url加载位图
            val bm: Bitmap? = if (TextUtils.equals(badge_id, "20200720003")) {
                GlideImageLoader.getBitmap(view.context, it.url) ?: view.loadBadgeBitmap(badge_id)
            } else {
                view.loadBadgeBitmap(badge_id)
            }
            // Without a bitmap nothing is appended, so this badge is left out of the text.
            if (bm != null) {
                badgeSpan.append(" " + badge_id)
                val imageSpan = ScalableImageSpan(view.context, bm, DynamicDrawableSpan.ALIGN_BASELINE, true)
                badgeSpan.setSpan(imageSpan, badgeSpan.length - badge_id!!.length, badgeSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

        }
    }

}
