/*
 * Glide target that receives an image file, decodes it and shows it in the ImageView. A bitmap
 * with a valid nine-patch chunk becomes a stretchable background; any other bitmap is set as the
 * plain image.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

class NinePatchFileTarget(private val imageView: ImageView, private val view: MyDressUpFrameView, private val scale: Ref.FloatRef, private val index: Int) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {

        // A failed decode returns quietly and leaves the ImageView unchanged; `use` closes the
        // stream in both cases.
        val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) } ?: return
        // Without a valid chunk the image is shown as it is, with no stretching.
        if (bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            val resources = view.context.resources
            val bArray = bitmap.ninePatchChunk
            val outPadding = Rect()
            val drawable = NinePatchDrawable(resources, bitmap, bArray, outPadding, null)
            // Set as the background so the nine-patch stretches to the view's size.
            imageView.background = drawable
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun onLoadCleared(errorDrawable: Drawable?) {
    }

}
