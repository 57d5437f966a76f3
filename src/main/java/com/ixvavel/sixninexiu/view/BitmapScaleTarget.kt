package com.ixvavel.sixninexiu.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import n.f.a.t.k.e_2
import n.f.a.t.l.f_2
import kotlin.jvm.internal.Ref

class BitmapScaleTarget(private val imageView: ImageView, private val view: MyDressUpFrameView, private val scale: Ref.FloatRef, private val index: Int) : e_2<Bitmap>() {
    override fun k(resource: Bitmap, glideAnimation: f_2<in Bitmap>?) {
        // Size is the bitmap size times scale, truncated. For example, a 40x20 bitmap at scale 1.5
        // becomes 60x30 px.
        imageView.layoutParams.width = (resource.width * scale.element).toInt()
        imageView.layoutParams.height = (resource.height * scale.element).toInt()
        imageView.setImageBitmap(resource)
    }

    override fun j(errorDrawable: Drawable?) {

    }

}
