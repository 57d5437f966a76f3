/*
 * A three-slot image strip (img1, img2, img3) that fills its slots from a URL list through
 * ImageLoadUtil and can resize all slots at once. loadImage packs images from the left and
 * loadImageReverse packs them from the right. Only the first three URLs are ever used. Slots that
 * a call does not target keep whatever they showed before.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils as ImageLoadUtil

class PersonalInfoDialogImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_personal_dialog_image, this)
    }

    fun loadImage(urls: List<String>?){
        // A null or empty list returns before any slot is touched.
        urls ?: return
        if (urls.isEmpty()){
            return
        }
        // Any Throwable from a load is swallowed, and it also skips the loads after it in that
        // branch, so callers never see an error.
        try {
            // Slots are filled left to right: 1 URL fills img1, 2 fill img1 and img2, and 3 or
            // more fill all three.
            when(urls.size){
                1->{
                    ImageLoadUtil.loadImage(context, urls[0], findViewById<ImageView>(R.id.img1))
                }
                2->{
                    ImageLoadUtil.loadImage(context, urls[0], findViewById<ImageView>(R.id.img1))
                    ImageLoadUtil.loadImage(context, urls[1], findViewById<ImageView>(R.id.img2))
                }
                else->{
                    ImageLoadUtil.loadImage(context, urls[0], findViewById<ImageView>(R.id.img1))
                    ImageLoadUtil.loadImage(context, urls[1], findViewById<ImageView>(R.id.img2))
                    ImageLoadUtil.loadImage(context, urls[2], findViewById<ImageView>(R.id.img3))
                }
            }
        }catch (e: Throwable){}
    }

    fun loadImageReverse(urls: List<String>?){
        urls ?: return
        if (urls.isEmpty()){
            return
        }
        try {
            // Slots are filled right-aligned: 1 URL goes to img3, 2 go to img2 and img3, and 3 or
            // more fill all slots in the same order as loadImage.
            when(urls.size){
                1->{
                    ImageLoadUtil.loadImage(context, urls[0], findViewById<ImageView>(R.id.img3))
                }
                2->{
                    ImageLoadUtil.loadImage(context, urls[0], findViewById<ImageView>(R.id.img2))
                    ImageLoadUtil.loadImage(context, urls[1], findViewById<ImageView>(R.id.img3))
                }
                else->{
                    ImageLoadUtil.loadImage(context, urls[0], findViewById<ImageView>(R.id.img1))
                    ImageLoadUtil.loadImage(context, urls[1], findViewById<ImageView>(R.id.img2))
                    ImageLoadUtil.loadImage(context, urls[2], findViewById<ImageView>(R.id.img3))
                }
            }
        }catch (e: Throwable){}
    }

    fun setImageLayoutParams(imageView: ImageView?,width: Int,height: Int){
        // Nothing changes when the view has no layout params yet. Assigning the same params object
        // back to the view makes it lay itself out again.
        imageView?.apply {
            layoutParams?.apply {
                this.width = width
                this.height = height
                layoutParams = this
            }
        }
    }

    fun setImageViewSize(imageWidth: Int, imageHeight: Int) {
        // The resize runs if either size is positive, and both converted values are then applied.
        // For example, (80, 0) still writes the converted 0 as the height.
        if (imageWidth > 0 || imageHeight > 0) {
            val moreImgWidth = dpToPx(context, imageWidth)
            val moreImgHeight = dpToPx(context, imageHeight)
            setImageLayoutParams(findViewById(R.id.img1),moreImgWidth,moreImgHeight)
            setImageLayoutParams(findViewById(R.id.img2),moreImgWidth,moreImgHeight)
            setImageLayoutParams(findViewById(R.id.img3),moreImgWidth,moreImgHeight)
        }
    }
}
