/*
 * Binds NSGetMiaoResponse items to item_cat_claim_more rows. Each row shows the item's cover image
 * and, when there is more than one, a count badge.
 */
package com.ixvavel.sixninexiu.cat

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.NSGetMiaoResponse
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class NYCatClaimMoreAdapter(data: MutableList<NSGetMiaoResponse>) :
    BaseQuickAdapter<NSGetMiaoResponse, NYCatClaimMoreAdapter.NYCatClaimMoreVH>(
        R.layout.item_cat_claim_more,
        data
    ) {

    inner class NYCatClaimMoreVH(view: View) : BaseViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.imgCatCover)
        val numberTv: RoundTextView = view.findViewById(R.id.tvCatNumber)
    }

    /**
     * The adapter may pass a null holder or item; the row is then left unbound.
     */
    override fun convert(holder: NYCatClaimMoreVH?, item: NSGetMiaoResponse?) {
        val data = item ?: return
        val holder = holder ?: return
        val url = data.cover_url
        if (url != null) {
            holder.itemView.context.let {
                ImageLoader.displayImage(it, url, holder.coverImage)
            }
        }
        // The badge shows only for counts above 1, so a count of 3 shows "3". A count of 1 or 0
        // uses INVISIBLE rather than GONE, which keeps the badge's space so the rows stay aligned.
        if (data.count > 1) {
            ViewVisibilityUtil.setVisible(holder.numberTv, true)
            holder.numberTv.text = "${data.count}"
        } else {
            holder.numberTv.visibility = View.INVISIBLE
        }
    }


}
