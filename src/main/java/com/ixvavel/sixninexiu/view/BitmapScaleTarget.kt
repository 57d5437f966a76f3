/*
 * Glide target that shows a loaded bitmap in the given ImageView and resizes the view's layout
 * params to the bitmap size multiplied by the shared scale factor.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class BitmapScaleTarget(private val imageView: ImageView, private val view: MyDressUpFrameView, private val scale: Ref.FloatRef, private val index: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        // Scale is read when the bitmap arrives, so a value changed after the request still
        // applies: a 40x20 bitmap with scale 1.5 gives a 60x30 view.
        imageView.layoutParams.width = (resource.width * scale.element).toInt()
        imageView.layoutParams.height = (resource.height * scale.element).toInt()
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(errorDrawable: Drawable?) {

    }

}
