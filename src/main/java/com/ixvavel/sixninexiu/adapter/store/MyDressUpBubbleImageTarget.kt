/*
 * Glide target that takes a downloaded bubble image file, decodes it and puts it into the child at
 * index of the holder's cl_bubble_container. A bitmap carrying a nine-patch chunk becomes a
 * stretchable background, with the cell sized to fit. Any other bitmap is set as the child's
 * image.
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

class MyDressUpBubbleImageTarget(private val index: Int, private val adapter: MyDressUpAdapter, private val holder: MyDressUpAdapter.DressUpHolder) : CustomTarget<File>() {


    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // If the file cannot be decoded, decodeStream gives null and nothing on the row changes.
        val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) } ?: return
        // A nine-patch bubble stretches over its cell, so both the child and the container get a
        // fixed 78 by 38 dp before the drawable goes on.
        if (bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index).layoutParams.width = dpIntToPx(adapter.context, 78)
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.width = dpIntToPx(adapter.context, 78)
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.height = dpIntToPx(adapter.context, 38)
            val drawable = NinePatchDrawable(adapter.context.resources, bitmap, bitmap.ninePatchChunk, Rect(), null)
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index).background = drawable
        } else {
            // A plain bitmap is set as the content, so the child here must be an ImageView.
            val img = holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView
            img.setImageBitmap(bitmap)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
