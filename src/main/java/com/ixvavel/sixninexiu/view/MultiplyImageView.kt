/*
 * Draws a horizontal row of overlapping circular images from URLs, offsetting each new view from
 * the start by spacing times the number of children already added. Size, border width, spacing and
 * border color come from XML attributes, with pixel defaults when an attribute is absent.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R

import app.util.GlideImageLoader

@SuppressLint("Recycle")
class MultiplyImageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attr, defStyle) {
    private val imageSize: Int
    private val borderWidth: Int
    private val spacing: Int
    private val borderColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.MultiplyImageView)
        imageSize = typedArray.getDimension(3, 60f).toInt()
        borderWidth = typedArray.getDimension(2, 2f).toInt()
        spacing = typedArray.getDimension(0, 40f).toInt()
        borderColor = typedArray.getColor(1, -1)
        typedArray.recycle()
    }

    /**
     * The first image is imageSize minus both borders and has no border, while later ones are full
     * size with a round border. With the defaults, this gives 56 px at 0, then 60 px at 40 and at
     * 80.
     */
    private fun createImageView(): ImageView {
        val img = RoundedImageView(context)
        var mSize = imageSize - (borderWidth * 2)
        if (childCount > 0) {
            img.setBorderColor(borderColor)
            img.setBorderWidth(borderWidth.toFloat())
            img.cornerRadius = (imageSize / 2).toFloat()
            mSize = imageSize
        }
        val lp: LayoutParams = LayoutParams(mSize, mSize)
        lp.addRule(CENTER_VERTICAL, TRUE)
        lp.marginStart = childCount * spacing
        img.layoutParams = lp
        return img
    }

    fun addImage(url: String?) {
        val imageView = createImageView()
        addView(imageView)
        GlideImageLoader.loadGaussianCircle(context, url, imageView)
    }

    fun removeAllImages() {
        removeAllViews()
    }
}
