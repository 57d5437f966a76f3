/*
 * Handles a click on a headline message. The click is dropped on a fast double click, when the
 * stored click-limit state is 1, or when the host is MBPlayLiveRoomActivity; otherwise it
 * dispatches on eventType. Type 1 opens another room, types 2 to 4 choose a game, web, advertise
 * or more-rooms action by myBannerId 432 or 433, and type 5 broadcasts a gift-panel action. Any
 * other eventType or banner id does nothing.
 */
package com.ixvavel.sixninexiu.common

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.banner.AppPreferences as AppCnfSpHelper
import app.config.LabelConstants
import app.event.EventManager
import app.util.DensityUtil3
import app.util.AppUtils.openAdvertise
import app.util.openLiveRoomGame
import app.util.openLiveRoomMore
import app.util.openLiveRoomWeb
import app.util.AppNavigator.openRoomWithOption
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomLastInfo
import java.util.ArrayList

/**
 * HeadLineClickListener 按头条消息的事件类型处理点击。
 *
 * @param bean 头条消息
 * @param view 头条消息视图
 * @param extraBean 额外参数
 * @param activity 活动
 * @param currentRid 当前房间ID
 * @param roomInfo 当前房间信息
 */
class HeadLineClickListener(
    val bean: NewHeadLineBean,
    val view: NewHeadLineView,
    val extraBean: NewHeadLineBean,
    val activity: Activity?,
    val currentRid: String?,
    val roomInfo: RoomInfo?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        val cnf = AppCnfSpHelper.getInstance()
        if (cnf.getClickLimitState() == 1) {
            return
        }
        // Any click inside MBPlayLiveRoomActivity is ignored, so none of the branches below runs
        // there.
        if (activity is MBPlayLiveRoomActivity) {
            return
        }
        when (bean.eventType) {
            1 -> {
                // Jumps only when the target rid is non-empty, differs from the current room and
                // is not "0"; for example, currentRid "100" with bean.rid "100" does nothing.
                if (!TextUtils.isEmpty(bean.rid) && !TextUtils.equals(currentRid, bean.rid)
                        && !TextUtils.equals(bean.rid, "0")) {
                    val anchorInfo = AnchorInfo()
                    anchorInfo.rid = bean.rid
                    anchorInfo.enterFrom = LabelConstants.ENTER_FROM_HEADLINE
                    anchorInfo.fromSoucre = LabelConstants.ENTER_FROM_HEADLINE
                    val lastRoomInfos = ArrayList<RoomLastInfo>()
                    // When the current room is known, its earlier history is copied first and the
                    // current room is appended last, so the list ends with the room being left;
                    // with a null roomInfo the list stays empty.
                    roomInfo?.let {
                        val room = RoomLastInfo()
                        room.roomId = it.rid.toString()
                        room.headimage = it.headimage
                        if (it.lastRoomInfos != null) {
                            lastRoomInfos.addAll(it.lastRoomInfos)
                        }
                        lastRoomInfos.add(room)
                    }
                    anchorInfo.lastRoomInfos = lastRoomInfos
                    openRoomWithOption(view.context, anchorInfo, true)
                }
            }
            2 -> {
                when (bean.myBannerId) {
                    433 -> {
                        // Runs only when gameId and its and value are both non-null, and passes
                        // the latter on.
                        bean.gameId?.and?.let { openLiveRoomGame(it) }
                    }
                    432 -> {
                        openLiveRoomWeb(bean.url)
                    }
                }
            }
            3 -> {
                // The same two banner ids map to different actions for each event type; for type
                // 3, 433 opens the web page and 432 the advertise page.
                when (bean.myBannerId) {
                    433 -> {
                        openLiveRoomWeb(bean.url)
                    }
                    432 -> {
                        openAdvertise(view.mContext, bean.url, "")
                    }
                }
            }
            4 -> {
                when (bean.myBannerId) {
                    433 -> {
                        openAdvertise(view.mContext, bean.url, "")
                    }
                    432 -> {
                        openLiveRoomMore()
                    }
                }
            }
            5 -> {
                // An empty gift_extra sends nothing; otherwise its value is passed under
                // gift_tab_selected as the gift tab to select.
                if (!TextUtils.isEmpty(bean.gift_extra)) {
                    val bundle = Bundle()
                    bundle.putString("gift_tab_selected", bean.gift_extra)
                    EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab", bundle)
                }
            }
        }
    }
}
