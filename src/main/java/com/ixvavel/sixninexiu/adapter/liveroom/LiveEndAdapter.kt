/*
 * Shows an endless, repeating list of suggested anchors on the room-end page, each with a name, a
 * cover and a follow marker. A tap builds an AnchorInfo from the item and opens that room through
 * AppNavigator.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.LabelConstants
import app.banner.AppPreferences
import app.util.AppNavigator
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**
 * @describe  房间结束页adapter
 */
class LiveEndAdapter(val context: Context, val mList: List<AdviseAnchorInfo>) :
    RecyclerView.Adapter<LiveEndAdapter.ViewHolder>() {
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    // the list repeats endlessly; an empty list shows nothing
    override fun getItemCount() = if (mList.isEmpty()) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(helper: ViewHolder, position: Int) {
        // The adapter position wraps around the list: with 3 items, position 7 shows 7 % 3 = 1.
        val item = mList[position % mList.size]
        val tvName = helper.view.findViewById<TextView>(R.id.tv_anchor_name)
        val tvFollow = helper.view.findViewById<TextView>(R.id.tv_anchor_follow)
        val ivCover = helper.view.findViewById<ImageView>(R.id.iv_anchor_cover)
        tvName.text = item.nickname
        GlideImageLoader.loadPlaceholderPic(context, item.phonehallposter, ivCover, R.drawable.play_end_cover)
        // The follow label is visible only when isfollow is 1.
        tvFollow.setVisibleOrHidden(item.isfollow == 1)
        helper.itemView.setOnClickListener {
            runCatching { }
            val preferences = AppPreferences.getInstance()
            // While imAvoidUser is 1, taps do nothing.
            if (preferences.imAvoidUser == 1) {
                return@setOnClickListener
            }
            // The room opens only when both room_type and status are present, since both are
            // needed to fill roomType and status.
            if (item.room_type != null && item.status != null) {
                val anchorInfo = AnchorInfo().apply {
                    roomType = Integer.valueOf(item.room_type)
                    status = Integer.valueOf(item.status)
                    rid = item.rid
                    phonehallposter = item.phonehallposter
                    headimage = item.headimage
                    // The entry source is recorded as the live-end page for the room being opened.
                    enterFrom = LabelConstants.ENTER_FROM_LIVE_END
                }
                AppNavigator.openRoom(context, anchorInfo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_live_end, parent, false)
        return ViewHolder(view)
    }
}
