/*
 * Binds the short-video part of a dynamic feed row and opens the video player when it is tapped.
 * On each bind, layoutVariableViews shows or hides the video views depending on whether the item
 * has a shortvideo. It also replaces the item's photo list with one video entry and loads that
 * entry's thumbnail as the cover. Tapping the cover goes through ijkVideoDispose, which records a
 * view and then starts ShortVideoActivity. Tapping the volume icon flips the global
 * ZalvoTiaApplication.isCharging flag and broadcasts an event. The icon reads that shared flag
 * again on the next bind.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.tencent.qcloud.tim.uikit.utils.Utils
import app.util.DensityUtil2
import app.audio.DynamicHelper
import app.event.EventManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.ToastUtils2

class DynamicVideoHolder(
    view: View,
    fromType: Int,
    enterFrom: String,
    isMe: Boolean
) : BaseDynamicContentHolder(view, fromType, enterFrom, isMe) {

    override fun getVariableLayout() = R.layout.item_dynamic_video

    /**
     * No views are cached here, so every bind looks each view up again with findViewById.
     */
    override fun initVariableViews(){
    }

    override fun layoutVariableViews(context: Context, dynamicInfo: Dynamic, position: Int) {
        if (dynamicInfo.shortvideo != null) {
            view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setVisibleOrHidden(true)
            view.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).setVisibleOrHidden(true)
            // The icon comes from the app-wide flag, so all video rows show the same volume state.
            if (ZalvoTiaApplication.isCharging) {
                view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setImageResource(R.drawable.icon_video_volume)
            } else {
                view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setImageResource(R.drawable.icon_video_no_volume)
            }
            val dynamicPhotoInfoList = ArrayList<DynamicPhotoInfo>()
            val dynamicPhotoInfo = DynamicPhotoInfo()
            dynamicPhotoInfo.photothumburl=dynamicInfo.shortvideo?.videoImage
            dynamicPhotoInfo.video = true
            dynamicPhotoInfo.videoid = dynamicInfo.shortvideo?.videoid
            dynamicPhotoInfo.videoUrl = dynamicInfo.shortvideo?.videoUrl
            dynamicPhotoInfoList.add(dynamicPhotoInfo)
            // This overwrites the model's photo list, so any other code that reads
            // dynamicInfo.photo afterwards sees this single video entry.
            dynamicInfo.photo = dynamicPhotoInfoList
            view.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).setVisibleOrHidden(true)
            // The placeholder is set before loading so a recycled row does not keep the previous
            // item's cover while the new image loads.
            view.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).setImageResource(R.drawable.dynamic_rectangle)
            if (dynamicInfo.photo != null && dynamicInfo.photo.isNotEmpty()) {
                val dynamicPhotoInfo = dynamicInfo.photo[0]
                // The corners are rounded with a 6dp radius converted to pixels, and
                // dynamic_rectangle is used as the placeholder.
                ImageLoader.loadRoundCornerImg(context, dynamicPhotoInfo.photothumburl, view.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover), R.drawable.dynamic_rectangle, DensityUtil2.dpToPx(6f))
            }
            view.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).setOnClickListener {
                ijkVideoDispose(context, dynamicInfo, position)
            }
            view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setOnClickListener {
                // The icon is not changed here; it picks up the new flag value when the row is
                // bound again.
                ZalvoTiaApplication.isCharging = !(ZalvoTiaApplication.isCharging)
                val bundle = Bundle()
                bundle.putInt("from_page", fromType)
                bundle.putInt("position", position)
                // The event carries the page type and row position so listeners can tell which
                // list and row changed.
                EventManager.getInstance().sendActionWithBundle("action_video_volume_update", bundle)
            }
        } else {
            // Without a shortvideo, the cover is reset and all video views are hidden, so a
            // recycled row shows nothing from its previous item.
            view.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).setImageResource(R.drawable.dynamic_rectangle)
            view.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setVisibleOrHidden(false)
            view.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).setVisibleOrHidden(false)
            view.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).setVisibleOrHidden(false)
        }
    }

    private fun ijkVideoDispose(context: Context, data: Dynamic?, position: Int) {
        // Returns without doing anything when Utils.isNotClickable() reports true.
        if (Utils.isNotClickable()) return
        if (data == null) {
            ToastUtils2.showLong("未获取到视频信息，请刷新后重试！")
        } else {
            try {
                // A view is recorded only for a non-zero id, and this happens even when the player
                // is not opened below.
                if (data.dynamicid != 0L) {
                    DynamicHelper.recordDynamicView(data.dynamicid)
                }
                // Simple class name of the hosting context
                var fromPage = context.toString().substring(context.toString().lastIndexOf(".") + 1, context.toString().indexOf("@"))

                // When the host is SubPageActivity, the player is not started.
                if (fromPage != "SubPageActivity") {
                    if (data.shortvideo != null) {
                        val videoinfo = VideoRoomBean.VideoInfo()
                        // A missing id or uid becomes -1 and a missing status becomes 0.
                        videoinfo.videoid =    data.shortvideo?.videoid?.toInt() ?:-1
                        videoinfo.videourl =  data.shortvideo?.videoUrl
                        videoinfo.uid = data.info?.uid?.toInt() ?:-1
                        videoinfo.headimage = data.info?.headimage
                        videoinfo.status = data.info?.status ?: 0
                        val videoinfoArray = ArrayList<VideoRoomBean.VideoInfo>()
                        videoinfoArray.add(videoinfo)
                        // The row position is passed reduced by one, so row 3 is passed as 2.
                        ShortVideoActivity.start(context, 4, position - 1, 0L, 1, false, videoinfoArray, false)
                    }
                }
            } catch (ex: Exception) {
                // Any exception in the try block, including the conversions and the context-name
                // parsing, ends here with a toast instead of a crash.
                ToastUtils2.showLong("视频打开失败，请稍后重试！")
            }
        }
    }
}
