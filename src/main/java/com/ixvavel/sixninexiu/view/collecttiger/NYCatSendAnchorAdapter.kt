/*
 * Shows each CatuserRepertory item as a cell with a cover image, a count badge, a name and a
 * selected background. Cell size is fixed once per view holder when it is created, based on
 * layoutType and the screen width. convert then rebinds the cover, count, name, background and
 * click listener each time the cell is bound. onSelectListener is a public hook that
 * setOnSelectListener fills in.
 */
package com.ixvavel.sixninexiu.view.collecttiger

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.CatCountFormatter
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.ViewUtils

/**
 * layoutType chooses the sizing mode (MODE_FIRST, MODE_SECOND or MODE_THIRD). Any other value
 * leaves rlCat at its size from the layout file.
 */
class NYCatSendAnchorAdapter(data: MutableList<CatuserRepertory>, val layoutType: Int = 0) :
    BaseQuickAdapter<CatuserRepertory, NYCatSendAnchorAdapter.NYCatSendAnchorVH>(
        R.layout.item_cat_send_anchor,
        data
    ) {

    companion object {
        const val MODE0_WIDTH_PERCENT = 0.164
        const val MODE0_HEIGHT_SCALE = 1.333
        const val MODE1_WIDTH_PERCENT = 0.140
        const val MODE1_HEIGHT_SCALE = 1.333
        const val MODE2_WIDTH_PERCENT = 0.14
        const val MODE2_HEIGHT_SCALE = 1.333
        const val MODE_FIRST = 0
        const val MODE_SECOND = 1
        const val MODE_THIRD = 2
    }

    var onSelectListener: ((Int) -> Unit)? = null

    /** Sets [onSelectListener], told the adapter position of a tapped cell. */
    @JvmName("setOnSelectListenerBlock")
    fun setOnSelectListener(listener: (Int) -> Unit) {
        onSelectListener = listener
    }

    inner class NYCatSendAnchorVH(view: View) : BaseViewHolder(view) {

        val rlContainer = view.findViewById<RelativeLayout>(R.id.rlContainer)
        val rlCat = view.findViewById<RelativeLayout>(R.id.rlCat)
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        val tvCat = view.findViewById<TextView>(R.id.tvCat)
        val ivCover = view.findViewById<ImageView>(R.id.ivCover)

        /**
         * Height is computed from the already-truncated width, because inside apply `width` is the
         * field just set. On a 1080px-wide screen, MODE_FIRST gives width (1080 × 0.164 = 177.12)
         * → 177 and height (177 × 1.333 = 235.94) → 235. MODE_SECOND and MODE_THIRD give width
         * 151.2 → 151 and height 201.28 → 201.
         */
        init {
            // Width follows the screen width, height keeps the cell's aspect ratio
            val widthScreen = view.context.resources.displayMetrics.widthPixels
            when (layoutType) {
                MODE_FIRST -> {
                    rlCat.layoutParams = rlCat.layoutParams.apply {
                        width = (widthScreen * MODE0_WIDTH_PERCENT).toInt()
                        height = (width * MODE0_HEIGHT_SCALE).toInt()
                    }
                }
                MODE_SECOND -> {
                    rlCat.layoutParams = rlCat.layoutParams.apply {
                        width = (widthScreen * MODE1_WIDTH_PERCENT).toInt()
                        height = (width * MODE1_HEIGHT_SCALE).toInt()
                    }
                }
                MODE_THIRD -> {
                    rlCat.layoutParams = rlCat.layoutParams.apply {
                        width = (widthScreen * MODE2_WIDTH_PERCENT).toInt()
                        height = (width * MODE2_HEIGHT_SCALE).toInt()
                    }
                }
            }
        }


    }

    override fun convert(vh: NYCatSendAnchorVH?, data: CatuserRepertory?) {
        // A null holder or item binds nothing.
        vh ?: return
        data ?: return
        // For "conver" items the cover follows is_conver: 0 uses the unable cover, 1 the normal
        // cover, and 2 or 3 the abled cover. Any other value, or a null URL, loads nothing and
        // leaves ivCover empty.
        vh.ivCover.setImageDrawable(null)
        if (TextUtils.equals("conver", data.type)) {
            when (data.is_conver) {
                0 -> {
                    data.small_unable_cover_url?.let {
                        ImageLoader.loadImage(vh.itemView.context, it, vh.ivCover)
                    }
                }
                1 -> {
                    data.small_cover_url?.let {
                        ImageLoader.loadImage(vh.itemView.context, it, vh.ivCover)
                    }
                }
                2,
                3 -> {
                    data.small_abled_cover_url?.let {
                        ImageLoader.loadImage(vh.itemView.context, it, vh.ivCover)
                    }
                }
            }
        } else {
            // Items whose type is not "conver" always use small_cover_url, whatever is_conver
            // holds.
            data.small_cover_url?.let {
                ImageLoader.loadImage(vh.itemView.context, it, vh.ivCover)
            }
        }
        // The formatter gets the raw count. Its first value sets tvNum's visibility and its second
        // value sets tvNum's text.
        CatCountFormatter.formatCount(data.count).run {
            ViewUtils.setVisible(vh.tvNum, first)
            vh.tvNum.text = second
        }
        vh.tvCat.text = data.miao_name
        // Both branches are needed because holders are recycled, so an unselected item must drop a
        // background left by an earlier selected one.
        if (data.selected) {
            vh.rlCat.setBackgroundResource(R.drawable.shape_cat_user_repertory)
        } else if (!data.selected) vh.rlCat.background = null

        vh.rlContainer.run {
            // A new listener replaces the old one on every bind. Click handling is handed to
            // SendAnchorClickListener along with this adapter and the holder.
            setOnClickListener(SendAnchorClickListener(this@NYCatSendAnchorAdapter, vh))
        }
    }

}
