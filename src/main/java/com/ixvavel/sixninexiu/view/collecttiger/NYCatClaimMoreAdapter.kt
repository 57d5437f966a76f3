/*
 * Binds claimed items to rows that show a cover image and, when more than one is held, the count.
 * The view holder looks up both views once, so convert only sets data on them.
 */
package com.ixvavel.sixninexiu.view.collecttiger

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NSGetMiaoResponse
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils as ImageLoaderUtils
import com.ixvavel.sixninexiu.view.setVisibleOrHidden as visible

class NYCatClaimMoreAdapter(data: MutableList<NSGetMiaoResponse>) :
    BaseQuickAdapter<NSGetMiaoResponse, NYCatClaimMoreAdapter.NYCatClaimMoreVH>(
        R.layout.item_cat_claim_more, data) {

    /**
     * When the count is above 1, its text is shown; for example, count 3 shows "3". Counts of 1 or
     * less set the number view to INVISIBLE, so it keeps its space and the row layout does not
     * shift. A null cover_url starts no image load.
     */
    override fun convert(helper: NYCatClaimMoreVH?, item: NSGetMiaoResponse?) {
        if (helper == null || item == null) {
            return
        }
        item.cover_url?.let {
            helper.coverImage.let { image ->
                ImageLoaderUtils.loadImage(helper.itemView.context, it, image)
            }
        }
        if (item.count > 1) {
            helper.numberTv.visible(true)
            helper.numberTv.text = item.count.toString()
        } else {
            helper.numberTv.visibility = View.INVISIBLE
        }
    }

    inner class NYCatClaimMoreVH(view: View) : BaseViewHolder(view) {
        val coverImage = view.findViewById<ImageView>(R.id.imgCover)
        val numberTv = view.findViewById<TextView>(R.id.tvNumber)
    }
}
