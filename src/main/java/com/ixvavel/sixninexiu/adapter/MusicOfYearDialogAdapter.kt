/*
 * Binds anchor ranking rows for a dialog: avatar, name and total points. Points above 10000 are
 * shown in units of 10000 with a w suffix. The row whose uid equals the adapter's uid gets a dark
 * red background, and every other row has its background cleared.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MusicOfYearRoomAnchorData
import com.ixvavel.sixninexiu.common.util.ImageLoader

class MusicOfYearDialogAdapter (val uid: Int, data: MutableList<MusicOfYearRoomAnchorData>?): BaseQuickAdapter<MusicOfYearRoomAnchorData, MusicOfYearDialogAdapter.ViewHolder>(R.layout.music_of_year_dialog_item, data){
    /**
     * Finds the three child views once per holder; each is null if the view or the id is missing.
     */
    inner class ViewHolder (view: View?): BaseViewHolder(view){
        val avatarView: ImageView?
        val nicknameView: TextView?
        val integralView: TextView?

        init {
            avatarView = view?.findViewById(R.id.img_hear_music_of_year_item)
            nicknameView = view?.findViewById(R.id.txt_nickname_music_of_year_item)
            integralView = view?.findViewById(R.id.txt_integral_music_of_year_item)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder?, data: MusicOfYearRoomAnchorData?) {
        data?.let {
            ImageLoader.loadImage(mContext, it.image?: "", holder?.avatarView)
            // Example: 123456 points gives "12.35w"; exactly 10000 is not above the limit and
            // shows as 10000. String.format uses the default locale's decimal mark.
            if (it.points > 10000) {
                val str = String.format("%.2f", it.points / 10000f) //四舍五入
                holder?.integralView?.text = "总积分：${str}w"
            } else {
                holder?.integralView?.text = "总积分：${it.points}"
            }
            holder?.nicknameView?.text = it.name?: ""
        }

        // The background is set on both branches, so a holder never keeps the highlight from
        // another item.
        if (data != null && uid == data.uid){
            holder?.itemView?.background = ColorDrawable(Color.parseColor("#FF491E2E"))
        }else{
            holder?.itemView?.background = null
        }
    }

    /**
     * Each position is its own view type, so a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
