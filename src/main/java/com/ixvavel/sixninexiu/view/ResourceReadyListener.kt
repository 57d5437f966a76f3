/*
 * A Glide RequestListener that settingImageTitle attaches to each avatar load, so a GRAY avatar is
 * shown greyed once its bitmap arrives.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.common.util.PKEnumUtils.ColorTypeEnum
import com.ixvavel.sixninexiu.common.util.ToastUtil

/**
 * Glide listener that shows the loaded bitmap greyed when colorType is GRAY.
 */
class ResourceReadyListener(val imageView:ImageView?, val colorType: ColorTypeEnum?) : RequestListener<Any> {

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves Glide to set the resource on its target as usual.
        if(imageView==null)return false
        if (colorType == ColorTypeEnum.GRAY) {
            if (resource is BitmapDrawable) {
                val bmp = resource.bitmap
                imageView!!.setImageBitmap(ToastUtil.toGrayBitmap(bmp))
                // Returning true tells Glide the target has been handled, so it does not replace
                // the grey bitmap with the original.
                return true
            }
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {

        // Returning false lets Glide run its normal error handling.
        return false
    }

}
