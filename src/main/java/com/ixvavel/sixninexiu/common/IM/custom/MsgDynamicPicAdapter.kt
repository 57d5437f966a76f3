/*
 * Shows a list of image URLs as corner-rounded thumbnails whose width and height are both
 * itemHeight. Every cell's click calls the same onItemClick callback, which receives no position.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine

class MsgDynamicPicAdapter(data: MutableList<String>,val itemHeight:Int) :
    BaseQuickAdapter<String, MsgDynamicPicAdapter.MsgDynamicPicHolder>(R.layout.item_msg_dynamic_pic, data) {

    /**
     * Receives no position, so every cell triggers the same action. While it is null, clicks do
     * nothing.
     */
    var onItemClick: (() -> Unit)? = null

    override fun convert(helper: MsgDynamicPicHolder?, item: String?) {
        helper ?: return
        // A null URL skips the image load.
        item?.let {
            GlideEngine.loadCornerImage(helper.iv, it, null)
        }
        helper.itemView.setOnClickListener {
            onItemClick?.invoke()
        }
    }

    inner class MsgDynamicPicHolder(view: View) : BaseViewHolder(view) {
        val iv = view.findViewById<ImageView>(R.id.ivDynamicPic)

        init {
            val funGetHeight = { width: Int ->
                itemHeight
            }
            val params = iv.layoutParams
            // Width and height both become itemHeight, so each thumbnail is a square of that size.
            params.width = itemHeight
            params.height = funGetHeight(params.width) ?: params.height
            iv.layoutParams = params
        }
    }
}
