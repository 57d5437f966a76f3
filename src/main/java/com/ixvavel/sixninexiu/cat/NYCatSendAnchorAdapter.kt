/*
 * Binds each CatuserRepertory item into a grid cell. convert loads a cover image, shows a
 * formatted count badge and the name, marks selection with a background, and passes taps to an
 * optional listener as the adapter position. The holder sizes the rlCat box once, when it is
 * created, from the screen width and the adapter's type, so type must be set at construction.
 * Callers register the listener with setClickListener, and it is looked up at each tap rather than
 * at bind time.
 */
package com.ixvavel.sixninexiu.cat

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class NYCatSendAnchorAdapter(
    data: List<CatuserRepertory>,
    val type: Int = TYPE_0
) : BaseQuickAdapter<CatuserRepertory, NYCatSendAnchorAdapter.NYCatSendAnchorVH>(
    R.layout.item_cat_send_anchor,
    data
) {
    /**
     * Receives the tapped row's adapter position; while it is null, taps on rl_anchor do nothing.
     */
    private var clickListener: ((Int) -> Unit)? = null

    fun getClickListener(): ((Int) -> Unit)? = clickListener

    override fun convert(helper: NYCatSendAnchorVH?, item: CatuserRepertory?) {
        // A null holder or item skips binding and leaves the cell with whatever the previous bind
        // set.
        if (helper == null || item == null) return
        // Only "conver" items choose the cover by is_conver; other is_conver values, or a null
        // URL, load nothing and leave ivCover empty.
        helper.ivCover.setImageDrawable(null)
        if (TextUtils.equals("conver", item.type)) {
            when (item.is_conver) {
                0 -> {
                    item.small_unable_cover_url?.let { ImageLoader.loadImage(helper.itemView.context, it, helper.ivCover) }
                }

                1 -> {
                    item.small_cover_url?.let { ImageLoader.loadImage(helper.itemView.context, it, helper.ivCover) }
                }

                2, 3 -> {
                    item.small_abled_cover_url?.let { ImageLoader.loadImage(helper.itemView.context, it, helper.ivCover) }
                }
            }
        } else {
            // Items of any other type always use small_cover_url, whatever is_conver holds.
            item.small_cover_url?.let { ImageLoader.loadImage(helper.itemView.context, it, helper.ivCover) }
        }
        // The pair's first value decides whether tvNum is shown, and its second value is the badge
        // text.
        val formatPair = CatCountFormatter.CatHelper.formatCount(item.count)
        ViewVisibilityUtil.setVisible(helper.tvNum, formatPair.first)
        helper.tvNum.text = formatPair.second
        helper.tvCat.text = item.miao_name
        // Both branches set the background because holders are reused; without the null reset, a
        // recycled cell would keep the selected shape.
        if (item.selected) {
            helper.rlCat.setBackgroundResource(R.drawable.shape_cat_user_repertory)
        } else if (!item.selected){
            helper.rlCat.background = null
        }
        helper.rlAnchor.setOnClickListener {
            // adapterPosition is read at tap time, so it follows inserts and removals; it can be
            // RecyclerView.NO_POSITION (-1) once the holder is no longer bound.
            clickListener?.invoke(helper.adapterPosition)
        }
    }

    /**
     * Inner class so that init can read the adapter's type; a type other than 0, 1 or 2 keeps the
     * size from the layout.
     */
    inner class NYCatSendAnchorVH(item: View) : BaseViewHolder(item) {
        val rlAnchor: RelativeLayout = item.findViewById(R.id.rl_anchor)
        val rlCat: RelativeLayout = item.findViewById(R.id.rlCat)
        val ivCover: ImageView = item.findViewById(R.id.ivCover)
        val tvCat: TextView = item.findViewById(R.id.tvCat)
        val tvNum: RoundTextView = item.findViewById(R.id.tvNum)
        init {
            val display = item.context.resources.displayMetrics
            val screenWidth = display.widthPixels
            // Width is a share of the screen width, height follows from the width by the type's ratio
            when(type){
                TYPE_0 ->{
                    val params = rlCat.layoutParams
                    // For a 1080 px wide screen, width is 1080 × 0.203 = 219.24, truncated to 219,
                    // and height is 219 × 1.237 = 270.9, truncated to 270.
                    params.width = (screenWidth * WIDTH_RATIO_TYPE_0).toInt()
                    params.height = (params.width * HEIGHT_RATIO_TYPE_0).toInt()
                    rlCat.layoutParams = params
                }
                TYPE_1 ->{
                    val params = rlCat.layoutParams
                    params.width = (screenWidth * WIDTH_RATIO_TYPE_1).toInt()
                    params.height = (params.width * HEIGHT_RATIO_TYPE_1).toInt()
                    rlCat.layoutParams = params
                }
                TYPE_2 ->{
                    val params = rlCat.layoutParams
                    params.width = (screenWidth * WIDTH_RATIO_TYPE_2).toInt()
                    params.height = (params.width * HEIGHT_RATIO_TYPE_2).toInt()
                    rlCat.layoutParams = params
                }
            }
        }
    }

    fun setClickListener(l: ((Int) -> Unit)?) {
        clickListener = l
    }

    companion object {
        const val WIDTH_RATIO_TYPE_0 = 0.203
        const val HEIGHT_RATIO_TYPE_0 = 1.237
        const val WIDTH_RATIO_TYPE_1 = 0.154
        const val HEIGHT_RATIO_TYPE_1 = 1.224
        const val WIDTH_RATIO_TYPE_2 = 0.1546
        const val HEIGHT_RATIO_TYPE_2 = 1.224
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
    }
}
