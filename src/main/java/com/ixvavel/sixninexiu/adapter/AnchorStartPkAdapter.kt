/*
 * Binds ConfigList entries into item_anchor_start_pk cards. Each bind rebuilds the background
 * image's ConstraintLayout params from viewType, sets the card's gradient from two color strings,
 * loads or clears the icon, and renders the HTML title and description at sizes taken from the
 * item. Every branch assigns a value, so a recycled row does not keep the previous item's layout,
 * colors or image.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ConfigList
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

import app.util.GlideImageLoader

class AnchorStartPkAdapter(val context: Context):
    BaseQuickAdapter<ConfigList, BaseViewHolder>(R.layout.item_anchor_start_pk) {
    override fun convert(helper: BaseViewHolder?, item: ConfigList?) {
        helper?.run {
            // Because run is inline, this return exits convert, leaving a null item's row as it
            // was.
            if (item == null)return
            val pkBgIv = getView<ImageView>(R.id.pkBgIv)
            // viewType 1 wraps the image to its own size; every other type uses a fixed 66dp
            // square.
            val layoutParams: ConstraintLayout.LayoutParams = if (item.viewType == 1) {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            } else {
                ConstraintLayout.LayoutParams(
                    dpIntToPx(mContext, 66),
                    dpIntToPx(mContext, 66)
                )
            }
            if (item.viewType == 1) {
                // Constraining all four sides to the parent centres the wrapped image in the card.
                layoutParams.startToStart = ConstraintSet.PARENT_ID
                layoutParams.topToTop = ConstraintSet.PARENT_ID
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                layoutParams.endToEnd = ConstraintSet.PARENT_ID
                pkBgIv.layoutParams = layoutParams
            } else {
                // Only bottom and end constraints, which pins the 66dp image to the card's
                // bottom-end corner.
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                layoutParams.endToEnd = ConstraintSet.PARENT_ID
                pkBgIv.layoutParams = layoutParams
            }
            val itemLayout = getView<RoundConstraintLayout>(R.id.itemLayout)
            // Both color strings must be non-empty before they go to Color.parseColor; otherwise
            // the gradient is set to 0, 0, which is fully transparent.
            if (!TextUtils.isEmpty(item.start_bg_color) && !TextUtils.isEmpty(item.end_bg_color)){
                itemLayout.delegate.setGradientColors(
                    Color.parseColor(item.start_bg_color),
                    Color.parseColor(item.end_bg_color)
                )
            }else{
                itemLayout.delegate.setGradientColors(
                    0, 0
                )
            }
            if (item.icon != null){
                GlideImageLoader.loadImageView(
                    mContext,
                    item.icon,
                    getView(R.id.pkBgIv))
            } else {
                // Clearing the drawable keeps a recycled row from showing the previous item's
                // icon.
                pkBgIv.setImageDrawable(null)
            }

            getView<TextView>(R.id.start_pk_title_tv).apply {
                // Title and description are parsed as HTML so the item strings can carry markup;
                // the textSize setter takes sp, so a title_size of 14 renders at 14sp.
                text = Html.fromHtml(item.title, null, null)
                textSize = item.title_size.toFloat()
            }
            getView<TextView>(R.id.start_pk_content_tv).apply {
                text = Html.fromHtml(item.desc, null, null)
                textSize = item.desc_size.toFloat()
            }
        }
    }
}
