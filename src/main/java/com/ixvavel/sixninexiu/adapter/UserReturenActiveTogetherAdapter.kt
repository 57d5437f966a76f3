/*
 * Binds each GiftReturnItem into a card showing its name as text and its image through
 * ImageLoader. Card and icon sizes are fixed once per holder as fractions of the screen width, so
 * convert only fills in content.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftReturnItem
import com.ixvavel.sixninexiu.common.util.ImageLoader

class UserReturenActiveTogetherAdapter(data: MutableList<GiftReturnItem>) : BaseQuickAdapter<GiftReturnItem, UserReturenActiveTogetherAdapter.UserActiveTogetherHolder>(R.layout.item_user_return_active,data) {

    companion object{
        /**
         * Card width is 0.35 of screen width and card height 0.761 of that; icon width is 0.24 of
         * screen width and icon height 0.85 of that.
         */
        const val ITEM_WIDTH_RATIO = 0.35
        const val ITEM_HEIGHT_RATIO = 0.761
        const val ICON_WIDTH_RATIO = 0.24
        const val ICON_SCALE = 0.85
    }

    /**
     * Binds nothing when either argument is null, so the recycled view keeps its old text and
     * image.
     */
    override fun convert(holder: UserActiveTogetherHolder?, item: GiftReturnItem?) {
        if (holder != null && item != null) {
            holder.infoView.text = item.name
            ImageLoader.displayImage(holder.itemView.context, item.img, holder.iconView)
        }
    }

    inner class UserActiveTogetherHolder(itemView: View): BaseViewHolder(itemView){

        val contentView: View = itemView.findViewById(R.id.itemContent)
        val infoView: TextView = itemView.findViewById(R.id.tvItemInfo)
        val iconView: ImageView = itemView.findViewById(R.id.ivItem)

        init {
            val displayMetrics = itemView.context.resources.displayMetrics
            val width = displayMetrics.widthPixels
            var params = contentView.layoutParams
            // On a 1080 px wide screen the card becomes 378 x 287 px and the icon 259 x 220 px,
            // each truncated by toInt.
            params.width = (width* ITEM_WIDTH_RATIO).toInt()
            params.height = (params.width* ITEM_HEIGHT_RATIO).toInt()
            contentView.layoutParams = params

            params = iconView.layoutParams
            params.width = (width* ICON_WIDTH_RATIO).toInt()
            params.height = (params.width* ICON_SCALE).toInt()
            iconView.layoutParams = params
        }
    }
}
