/*
 * Shows each VideoRoomBean.VideoInfo in an item_video_list cell; BaseQuickAdapter handles
 * inflation and the data list, and convert only fills the cover image and the view count.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VideoRoomBean

import java.util.ArrayList

import app.util.CommonUtils
import app.util.GlideImageLoader

class VideoListAdapter(
    val context: Context,
    data: ArrayList<VideoRoomBean.VideoInfo>?
) :
    BaseQuickAdapter<VideoRoomBean.VideoInfo, BaseViewHolder>(R.layout.item_video_list, data) {

    /**
     * Binding is skipped when the holder or the item is null. Otherwise the cover loads with a
     * dynamic_square placeholder, and viewnum is shown through CommonUtils.formatCount.
     */
    override fun convert(viewHolder: BaseViewHolder?, videoInfo: VideoRoomBean.VideoInfo?) {
        if (viewHolder != null && videoInfo != null) {
            GlideImageLoader.loadPlaceholderPic(
                context,
                videoInfo.imageurl,
                viewHolder.getView<ImageView>(R.id.item_video_list_iv),
                R.drawable.dynamic_square
            )
            viewHolder.getView<TextView>(R.id.item_video_list_tv).text =
                CommonUtils.formatCount(videoInfo.viewnum).toString()
        }
    }
}
