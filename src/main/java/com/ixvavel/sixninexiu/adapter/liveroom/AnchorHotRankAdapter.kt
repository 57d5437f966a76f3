/*
 * Binds one hot-rank row per HotRankData into item_liveroom_anchor_hot_rank. Medal icons are
 * rebuilt on every bind, and the avatar reloads only when its URL differs from the one stored on
 * the view. The row's position picks the styling: the first three rows get a 2dp colored border, a
 * pink-to-white gradient and a drawable badge instead of a number, and later rows get a white
 * background, no border and the 1-based position as text. The hot count, nickname and a living
 * icon shown only for status 1 are set last.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HotRankData
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.getDrawableId
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import app.util.GlideImageLoader

class AnchorHotRankAdapter : BaseQuickAdapter<HotRankData, BaseViewHolder>(R.layout.item_liveroom_anchor_hot_rank) {
    public override fun convert(helper: BaseViewHolder, item: HotRankData) {
        val ivLayout = helper.getView<RoundConstraintLayout>(R.id.itemLayout).apply {
            // The corner radius is forced to 0 on every bind, whatever the layout declares.
            delegate.cornerRadius = 0
        }
        val ivHead = helper.getView<RoundedImageView>(R.id.ivHead)
        val tvNumber = helper.getView<TextView>(R.id.tvNumber)
        val medalLayout = helper.getView<LinearLayout>(R.id.medalLayout)
        val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
        // This image loads on every row regardless of item.status. Only ivLiving below follows the
        // status.
        GlideImageLoader.loadResIdCache(mContext,R.drawable.living_status,ivStatus)
        val medalIvList = item.medal
        // Rows are recycled, so the old medals must be cleared first or icons from a previously
        // bound item would pile up.
        medalLayout.removeAllViews()
        medalIvList?.forEachIndexed { index, info ->
            val medalIV = ImageView(mContext)
            val params = LinearLayout.LayoutParams(mContext.dpIntToPx(24), mContext.dpIntToPx(24))
            // Each medal is a 24dp square, and the 7dp gap goes only between icons, so the first
            // one sits flush at the start.
            if(index > 0){
                params.marginStart = mContext.dpIntToPx(7)
            }
            GlideImageLoader.loadImageView(mContext, info.icon, medalIV)
            medalLayout.addView(medalIV, params)
        }
        // The tag holds the URL last requested for this recycled view, so rebinding the same item
        // skips a repeat image request.
        if (ivHead?.tag == null || ivHead.tag != item.headimage){
            GlideImageLoader.loadDiskImgWithError(mContext,item.headimage,ivHead,R.drawable.icon_head_default)
            ivHead?.tag = item.headimage
        }
        // layoutPosition is 0-based, so this means the first three rows.
        if (helper.layoutPosition < 3) {
            ivHead.borderWidth = mContext.dpIntToPx(2).toFloat()
            ivLayout.apply {
                delegate.setGradientColors(ContextCompat.getColor(mContext,R.color.color_ffeaea), ContextCompat.getColor(mContext,R.color.white))
            }
            tvNumber.text = ""
            // The badge is found by resource name: position 0 gives ic_contribute_1 and position 2
            // gives ic_contribute_3.
            val resId = getDrawableId(mContext, "ic_contribute_${helper.layoutPosition + 1}")
            tvNumber.setBackgroundResource(resId)
        } else {
            ivHead.borderWidth = mContext.dpIntToPx(0).toFloat()
            ivLayout.apply {
                delegate.setGradientColors(Color.WHITE, Color.WHITE)
            }
            // For example, position 3 shows "4".
            tvNumber.text = "${helper.layoutPosition + 1}"
            tvNumber.background = null
        }
        // The border color is set separately from the width above. Rows from position 3 on get a
        // transparent color on top of a 0 width.
        when(helper.layoutPosition){
            0 -> {
                ivHead.setBorderColor(ContextCompat.getColor(mContext, R.color.color_ffcc00))
            }
            1 -> {
                ivHead.setBorderColor(ContextCompat.getColor(mContext, R.color.color_93cfff))
            }
            2 -> {
                ivHead.setBorderColor(ContextCompat.getColor(mContext, R.color.color_ffae52))
            }
            else -> {
                ivHead.setBorderColor(ContextCompat.getColor(mContext, R.color.transparent))
            }
        }
        // formatCount lives on LiveRoomUserFragment and turns the raw hot value into display text.
        helper
            .setText(R.id.tvHot, LiveRoomUserFragment.formatCount(item.hot))
            .setText(R.id.tvName, item.nickname)
            .setVisible(R.id.ivLiving, item.status == 1)
    }
}
