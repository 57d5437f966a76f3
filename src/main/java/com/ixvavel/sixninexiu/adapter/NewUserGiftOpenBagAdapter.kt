/*
 * Shows gift-bag images in rows whose image size is set from the screen width when each holder is
 * created. On a tap, the row view, the item's content text and a width derived from the screen are
 * passed to the callback the caller supplies.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean

class NewUserGiftOpenBagAdapter(
    data: MutableList<NewUserGiftOpenDataBean>,
    val onItemClick: (view: View, str: String, width: Int) -> Unit
) : BaseQuickAdapter<NewUserGiftOpenDataBean, NewUserGiftOpenBagAdapter.NewUserGiftOpenBagHolder>(R.layout.item_user_open_bag, data) {

    override fun convert(b: NewUserGiftOpenBagHolder?, c: NewUserGiftOpenDataBean?) {
        if (b == null || c == null) return
        b.itemView.setOnClickListener {
            // Width is read at tap time; the callback gets 0.195 of it, so 1080 px gives 210. Null
            // content becomes an empty string.
            val width = b.itemView.context.resources.displayMetrics.widthPixels
            onItemClick(b.itemView, c.content ?: "", (width * 0.195).toInt())
        }
        ImageLoader.loadImageView(b.itemView.context, c.url, b.container)
    }

    inner class NewUserGiftOpenBagHolder(view: View) : BaseViewHolder(view) {
        val container: ImageView = view.findViewById(R.id.constraintContainer)

        /**
         * Sizing runs once per holder, so binds never resize the image.
         */
        init {
            val width = view.context.resources.displayMetrics.widthPixels

            // Height follows the width at a fixed aspect ratio
            val heightOf = { w: Int -> (w * 1.1587).toInt() }

            val params = container.layoutParams
            // Width 0.168 of the screen and height 1.1587 times that: a 1080 px screen gives 181
            // by 209 px.
            params.width = (width * 0.168).toInt()
            params.height = heightOf(params.width)
            container.layoutParams = params
        }
    }
}
