/*
 * Binds the image part of a Dynamic item into an AutoSoftImgView. When the photo list is null or
 * empty the view is hidden. Otherwise the view is widened to the screen width less 32dp, given the
 * photos, and its photo taps are forwarded to dynamicListener. The listener is expected to
 * implement ImageDynamicListener.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.util.Logger
import app.util.ScreenUtil2
import app.util.DensityUtil2

class DynamicImageHolder(view: View, @DynamicItemViewType fromType: Int,
                         @DynamicEnterFrom enterFrom: String,isMe: Boolean) : BaseDynamicContentHolder(view, fromType, enterFrom,isMe) {

    override fun layoutVariableViews(context: Context, dynamicInfo: Dynamic, position: Int) {

        Logger.logVerbose("设置图片动态内容")
        val urlList = dynamicInfo.photo
        // A null list and a zero-length list are treated alike and both hide the image grid.
        val isUrlEmpty = urlList == null || urlList.isEmpty()
        if (isUrlEmpty) {
            view.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setVisibleOrHidden(false)
        } else {
            view.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setVisibleOrHidden(true)
            // For example, a 1080 px wide screen at density 3 gives 1080 − 96 = 984 px.
            view.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).layoutParams.width = ScreenUtil2.getScreenWidth(context) - DensityUtil2.dpToPx(32f)
            view.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setPhotos(dynamicInfo.photo,true)
            view.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setAsivClickListener(object:AutoSoftImgView.ClickCallback{
                override fun onPhotoClick(pos: Int, url: String, imageViews: ArrayList<ImageView>, isVideo: Boolean) {
                    // With no listener set, taps are ignored. A listener that does not implement
                    // ImageDynamicListener makes the cast throw ClassCastException.
                    if (dynamicListener != null) {
                        (dynamicListener as ImageDynamicListener).onImageClick(pos, url, imageViews, isVideo)
                    }
                }
            })

        }
    }

    override fun getVariableLayout() = R.layout.item_dynamic_image

    override fun initVariableViews() {
    }

    /**
     * This extends the base listener with the photo-tap event, including the tapped index, its
     * URL, all image views and whether it is a video.
     */
    interface ImageDynamicListener : BaseDynamicContentHolder.DynamicListener {
        fun onImageClick(pos: Int, url: String, imageViews: ArrayList<ImageView>, isVideo: Boolean)
    }

}
