/*
 * Turns a chat-bubble image file loaded by Glide into the content of one child of the holder's
 * cl_bubble_container. The file is decoded to a bitmap. If the bitmap carries a valid nine-patch
 * chunk, the child and the container get fixed dp sizes and the child gets a stretchable
 * NinePatchDrawable background. Otherwise the bitmap is set on the child as an ImageView.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx
import java.io.File
import java.io.FileInputStream

open class BubbleImageTarget(val  index: Int, val adapter: DressUpAdapter, val holder: DressUpAdapter.DressUpHolder) : CustomTarget<File>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            // Decoding the raw file keeps on the bitmap any nine-patch chunk stored in the file,
            // which the check below needs.
            val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) }
            if (bitmap != null && bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
                ((holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container)).getChildAt(index)).layoutParams.width = dpIntToPx(adapter.context, 78)
                holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.width = dpIntToPx(adapter.context, 78)
                holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.height = dpIntToPx(adapter.context, 38)

                // The empty Rect gives the drawable zero padding.
                val drawable = NinePatchDrawable(adapter.context.resources, bitmap, bitmap.ninePatchChunk, Rect(), null)
                (holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container)).getChildAt(index).background = drawable
                return
            }
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index)?.let {
                (it as ImageView).setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
        }
    }

}
