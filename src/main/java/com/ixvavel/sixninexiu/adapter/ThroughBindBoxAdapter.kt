/*
 * Binds each gift in a list to a row that shows the gift's image and its name followed by a
 * colored count. For every row, convert builds the image address from the resolved base path and
 * the gift id. It then rebuilds one shared text builder with a color span and passes it to the
 * row's name view.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.StarWishBannerBean

import app.util.DomainConfigManager
import app.util.GlideImageLoader

class ThroughBindBoxAdapter(val context: Context, data: List<StarWishBannerBean.GiftBean>?) :
    BaseQuickAdapter<StarWishBannerBean.GiftBean, BaseViewHolder>(R.layout.item_through_bind_box, data) {


    /**
     * Shared by all rows; convert clears and refills it on each bind.
     */
    val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()

    override fun convert(helper: BaseViewHolder?, item: StarWishBannerBean.GiftBean?) {
        if (helper == null || item == null) return
        val img = DomainConfigManager.getInstance().resolveResourceUrl("https://img.example/resource/mobile/image/gift/mgift") + item.gid + ".png"
        GlideImageLoader.loadPlaceholderPic(mContext, img, helper.getView<ImageView>(R.id.bind_box_iv), R.drawable.icon_gift_default)

        val giftCount = "x" + item.count
        val giftName = item.name

        val content = "$giftName $giftCount"
        // For the name Rose and count 5, the content is "Rose x5", so start is 5 and end is 7, and
        // only "x5" is colored.
        val start = content.indexOf(giftCount)
        val end = start + giftCount.length
        spannableStringBuilder.clear()
        spannableStringBuilder.append(content)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ede1a2)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.star_gift_name, spannableStringBuilder)
    }
}
