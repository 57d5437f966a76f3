/*
 * Binds a row of anchor avatars for gift sending. Items whose isChecked is set get a colored
 * border and all others a transparent one. Selection is kept in the data items, so a border
 * changes only when the row is bound again after isChecked changes.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MusicOfYearRoomAnchorData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CircleImageFrameView

class MusicOfYearGiftAdapter (data: MutableList<MusicOfYearRoomAnchorData>?): BaseQuickAdapter<MusicOfYearRoomAnchorData, MusicOfYearGiftAdapter.ViewHolder>(R.layout.recycler_music_of_year_send_gift, data){
    var avatarView: CircleImageFrameView? = null

    class ViewHolder(view: View?) : BaseViewHolder(view) {
        val avatarView: CircleImageFrameView?= view?.findViewById(R.id.img_head_music_send_gift)
    }

    override fun convert(holder: ViewHolder?, data: MusicOfYearRoomAnchorData?) {
        // The avatar load is skipped when image is null.
        data?.image?.let { ImageLoader.loadAvatar(mContext, it, holder?.avatarView) }

        data?.let {
            if (it.isChecked){
                holder?.avatarView?.setBorderColor(ContextCompat.getColor(mContext, R.color.color_gift_ff4656))
            }else{
                holder?.avatarView?.setBorderColor(ContextCompat.getColor(mContext, R.color.transparent))
            }
        }
    }

    /**
     * Each position is its own view type, so a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
