/*
 * Shows returning-user gift items as a name plus an image, and sizes each cell from the screen
 * width instead of from the layout. Sizes are set once, when a holder is created, using the ratios
 * in the companion object.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftReturnItem
import com.ixvavel.sixninexiu.common.util.ImageLoader

class UserReturenActiveAdapter(data:MutableList<GiftReturnItem>)
    :BaseQuickAdapter<GiftReturnItem,UserReturenActiveAdapter.UserActiveHolder>(R.layout.item_user_return_active,data){



    inner class UserActiveHolder(view: View):BaseViewHolder(view){
        val contentLayout: ConstraintLayout = view.findViewById(R.id.itemContent)
        val infoText: TextView = view.findViewById(R.id.tvItemInfo)
        val itemImage: ImageView = view.findViewById(R.id.ivItem)

        /**
         * Example: on a 1080px-wide screen the cell becomes 210px wide (210.6 cut down) and 170px
         * high, and the icon 162px wide and 137px high.
         */
        init {
            val width = view.context.resources.displayMetrics.widthPixels
            val contentW = contentLayout.layoutParams
            contentW.width = (width * ITEM_WIDTH_RATIO).toInt()
            contentW.height = (contentW.width * ITEM_HEIGHT_RATIO).toInt()
            contentLayout.layoutParams = contentW

            val imageParams = itemImage.layoutParams
            imageParams.width = (width * ICON_WIDTH_RATIO).toInt()
            imageParams.height = (imageParams.width * ICON_HEIGHT_RATIO).toInt()
            itemImage.layoutParams = imageParams
        }

    }

    override fun convert(holder: UserActiveHolder?, item: GiftReturnItem?) {
        // A null holder or item leaves the row unbound.
        holder?:return
        item?:return
        holder.infoText.text = item.name
        ImageLoader.loadItemImage(holder.itemView.context,item.img,holder.itemImage)
    }

    /**
     * Width ratios are fractions of the screen width; height ratios are fractions of the same
     * element's computed width.
     */
    companion object{
        const val ITEM_WIDTH_RATIO = 0.195
        const val ITEM_HEIGHT_RATIO = 0.81
        const val ICON_WIDTH_RATIO = 0.15
        const val ICON_HEIGHT_RATIO = 0.85
    }

}
