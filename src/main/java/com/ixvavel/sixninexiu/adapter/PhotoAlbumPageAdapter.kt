/*
 * Shows each LiaoLiaoDynamic in one shared page layout, as either a zoomable photo or a video
 * entry. onBindViewHolder picks the mode from isvideo and switches the views on or off. For a
 * photo it starts a Glide load, and GlideLoadListener hides the placeholder and spinner when that
 * load ends. A tap closes the page through onBackPressed. A long press opens a save dialog whose
 * SaveClickListener writes the shown bitmap. For a video it stores the URL and position as view
 * tags, and the play button asks PhotoAlbumActivity to start playback.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PhotoAlbumActivity
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.view.inflateLayout
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.photoview.PhotoView

import com.ixvavel.sixninexiu.view.photoview.PhotoView.OnPhotoTapListener as PhotoTapListener
import app.util.GlideImageLoader

class PhotoAlbumPageAdapter(val fragmentActivity: FragmentActivity, val dataList: ArrayList<LiaoLiaoDynamic>, val currentPosition: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each photo bind overwrites this, so it holds the PhotoView bound most recently.
     */
    var view : View?= null

    /**
     * Only the dialog's type 1 click, handled in SaveClickListener, saves bm under fileName.
     */
    private fun initSaveDialog(activity: Activity, bm: Bitmap,fileName:String) {
        CurrencyBottomDialog.create(activity).setText("保存图片")
            .setOnClickCallback(SaveClickListener(activity, bm, fileName))
            .show()
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder){
            // A null isvideo, or any value whose toInt() is not 1, takes the photo branch.
            if(dataList[position].isvideo == null || dataList[position].isvideo!!.toInt() != 1){
                // Holders are reused for both kinds of item, so every view's visibility is set
                // again on each bind.
                setViewVisibility(holder.photoView, true)
                setViewVisibility(holder.temporary, true)
                setViewVisibility(holder.itemProgress, true)
                setViewVisibility(holder.videoViewGroup, false)
                view = holder.photoView
                // A null URL becomes "", and the name and path derived from it are then empty too.
                var imgUrl = dataList[position].imageurl?:""
                // Example: ".../a/abc_s.jpg" gives imgName "abc_s.jpg", fileName "abc_b.jpg" and
                // imgPath ".../a/abc_b.jpg", which is the URL actually loaded.
                val imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1)
                val fileName = imgName.replace("_s.", "_b.")
                val imgPath = imgUrl.replace("_s.", "_b.")
                // The millisecond prefix is taken at bind time, so every save from this bind uses
                // the same name.
                val photoName = System.currentTimeMillis().toString() + fileName
                setVisibleOrInvisible(holder.temporary, true)
                // GlideLoadListener hides the placeholder that was shown just above once this load
                // ends.
                GlideImageLoader.loadSimpleImgWithListener(fragmentActivity, imgPath, holder.photoView, R.drawable.dynamic_square, GlideLoadListener(holder))
                holder.photoView.setOnPhotoTapListener(object : PhotoTapListener {
                    override fun onPhotoTap(view: View, x: Float, y: Float) {
                        fragmentActivity.onBackPressed()
                    }
                })
                holder.temporary.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        fragmentActivity.onBackPressed()
                    }
                })
                holder.photoView.setOnLongClickListener(object : View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        // The drawing cache is the view as drawn, at its on-screen size and zoom,
                        // not the full-size file.
                        holder.photoView.isDrawingCacheEnabled = true
                        val bitmap = holder.photoView.drawingCache
                        initSaveDialog(fragmentActivity,bitmap,photoName)
                        // Returning true consumes the long press.
                        return true
                    }
                })
            }else{
                setViewVisibility(holder.temporary, false)
                setViewVisibility(holder.itemProgress, false)
                setViewVisibility(holder.photoView, false)
                setViewVisibility(holder.videoViewGroup, true)
                // The video URL and adapter position travel as tags under these keys for code that
                // reads them from the view.
                holder.videoViewGroup.setTag(R.id.tag_key_video_path, dataList[position].videourl)
                holder.videoViewGroup.setTag(R.id.tag_key_current_position, position)
                holder.itemPlayIv.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        // The tap does nothing unless the host is a PhotoAlbumActivity.
                        if(fragmentActivity is PhotoAlbumActivity){
                            (fragmentActivity as PhotoAlbumActivity).startVideo()
                        }
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Photo and video items both inflate this one layout, so only visibility tells them apart.
        return ViewHolder(inflateLayout(R.layout.viewpageritem_video_layout, parent))
    }

    /**
     * The views are found once per inflated layout and reused across binds.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: ConstraintLayout = view.findViewById(R.id.item_photo_album_layout)
        //图片
        val photoView: PhotoView = view.findViewById(R.id.item_iv_photo)
        val temporary: ImageView = view.findViewById(R.id.item_iv_photo_temporary)
        val itemProgress: ProgressBar = view.findViewById(R.id.item_progress)
        //视频
        val itemPlayIv: ImageView = view.findViewById(R.id.item_photo_album_play_iv)
        val videoViewGroup: RelativeLayout = view.findViewById(R.id.item_video_layout)
    }
}
