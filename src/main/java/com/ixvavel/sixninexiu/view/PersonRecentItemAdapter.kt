/*
 * Binds the cells of the recent-visit grid: each ReadAnchorInfo gets a head image, a shortened
 * nickname and a live marker when opentime is non-empty. A click either opens the anchor's profile
 * or enters the room. Entering also publishes a playlist to RoomHistory, built by getAnthorData
 * from the whole infos list, with currentIndex pointing at the clicked anchor. infos is the same
 * list object the caller passes in, so later changes to it are seen here.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo
import app.config.LabelConstants
import app.util.AppNavigator
import com.ixvavel.sixninexiu.common.util.ClickUtil
import app.util.GlideImageLoader
import app.util.RoomHistory

class PersonRecentItemAdapter(var infos: List<ReadAnchorInfo>)
    : BaseMultiItemQuickAdapter<ReadAnchorInfo, BaseViewHolder>(infos) {

    init {
        // Only item type 0 has a layout, so every ReadAnchorInfo must report type 0.
        addItemType(0, R.layout.item_person_recent)
    }

    /**
     * 实体数据转化为播放列表数据
     */
    private fun getAnthorData(readList: List<ReadAnchorInfo>): ArrayList<AnchorInfo> {
        // Keeps only entries with a non-empty opentime, so positions differ from infos: for [A
        // live, B offline, C live] the result is [A, C]. An exception stops the loop and returns
        // the entries converted so far.
        val list: ArrayList<AnchorInfo> = ArrayList()
        try {
            val size: Int = readList.size
            var i = 0
            while (i < size) {
                if (!TextUtils.isEmpty(readList[i].getOpentime())) {
                    val info = AnchorInfo()
                    info.setRid("" + readList[i].getRid())
                    info.setHeadimage(readList[i].getHeadimage())
                    info.setNickname(readList[i].getNickname())
                    info.setOpentime(readList[i].getOpentime())
                    info.setPublicnotice(readList[i].getPublicnotice())
                    val roomType: String = readList[i].getRoomType()
                    // A roomType that does not parse, such as "", is stored as room type 0, and
                    // the loop goes on with the next entry.
                    info.setRoomType(roomType.toIntOrNull() ?: 0)
                    info.setSeeDate(readList[i].getSeeDate())
                    info.setSeeTime(readList[i].getSeeTime())
                    info.setUsercount(readList[i].getUsercount())
                    info.setAnchor_level_show(readList[i].getAnchor_level_show())
                    info.setArtistuid(readList[i].getArtistuid())
                    info.setCreditLevel(readList[i].getCreditlevel())
                    list.add(info)
                }
                ++i
            }
        } catch (e: Exception) {
        }
        return list
    }

    override fun convert(holder: BaseViewHolder?, item: ReadAnchorInfo?) {
        holder?.run {
            item?.run {
                GlideImageLoader.loadPicWithPlaceholder(itemView.context,headimage, getView(R.id.ivAnchor), R.drawable.icon_head_default)
                (getView(R.id.tvName) as TextView).text = truncateWithDots(nickname, 5)
                val llWave = getView<RelativeLayout>(R.id.llWave)
                val ivLive = getView<ImageView>(R.id.ivLive)
                // A null opentime does not equal "", so it is treated as live here.
                if (TextUtils.equals(opentime, "")) {
                    setVisibleOrHidden(llWave, false)
                } else {
                    setVisibleOrHidden(llWave, true)
                    GlideImageLoader.loadResIdPlace(itemView.context, R.drawable.ic_personal_living, 0, ivLive)
                }
                holder.itemView.setOnClickListener {
                    if (ClickUtil.isFastDoubleClick()) return@setOnClickListener
                    val roomType = if (!roomType.isNullOrBlank()) Integer.parseInt(roomType) else 0
                    // Offline anchors go to the profile page, except room type 4, which enters the
                    // room even without an opentime.
                    if (TextUtils.equals(opentime, "") && roomType != 4) {

                        PersonalInforActivity.start(itemView.context, true, artistuid.toLong())
                    } else {
                        val list = getAnthorData(infos)
                        RoomHistory.setAnchorList(list)
                        list?.let {
                            // Matches by rid in the filtered list: clicking C from the example
                            // above sets currentIndex to 1. An anchor absent from that list, such
                            // as an offline type-4 one, leaves currentIndex unchanged.
                            it.forEachIndexed { index, anchorInfo ->
                                anchorInfo?.let { anchor ->
                                    if (TextUtils.equals("${this.rid}", anchor.rid)) {
                                        RoomHistory.currentIndex = index
                                    }
                                }
                            }
                        }
                        val info = AnchorInfo()
                        info.rid = rid.toString()
                        info.roomType = roomType
                        // Status is 1 only for a non-blank opentime, so null or whitespace gives
                        // 0.
                        info.status = if (opentime.isNullOrBlank()) 0 else 1
                        info.enterFrom = LabelConstants.RECENT_ENTER_FROM
                        info.nickname = nickname
                        info.fromType = 2
                        AppNavigator.openRoom(itemView.context, info)
                    }

                }
            }
        }

    }

}
