/*
 * Handles a tap on a header anchor: it tags the tapped AnchorInfo with its entry source, builds a
 * room list from the header anchors followed by the main hot adapter's formatted list, stores it
 * in RoomHistory with the tapped index, then opens the room.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.Activity
import android.text.TextUtils
import app.data.Analytics
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.RoomHistory
import com.ixvavel.sixninexiu.bean.AnchorInfo

class HomeHotHeadItemClick(
    private val adapter: HomeHotHeadAdapter,
    private val item: AnchorInfo?
) : Function1<AnchorInfo, Unit> {

    override fun invoke(it: AnchorInfo) {
        // Rapid repeat taps are dropped.
        if (DensityUtil3.isFastDoubleClick())
            return
        if (adapter.fragment.context != null) {
            // Nothing happens unless RoomHistory.initAppHelper accepts the fragment's activity.
            if (RoomHistory.initAppHelper(adapter.fragment.context as? Activity)) {
                item?.let {
                    if (TextUtils.equals(adapter.fragment.tabName, "首页")) {
                        it.enterFrom = adapter.fragment.tabName + "推荐"
                    } else {
                        it.enterFrom = "首页" + adapter.fragment.tabName
                    }
                    it.fromSoucre = "首页-" + adapter.fragment.tabName
                }
                val anchors = adapter.fragment.homeHotAdapter?.formatAnchorData()
                    ?: ArrayList<AnchorInfo>()
                // Header anchors go first, so their positions in the room list match listData.
                anchors.addAll(0, adapter.listData)
                RoomHistory.setAnchorList(anchors)
                // indexOf matches by equals; if the item is not in the list, -1 is stored as the
                // current index.
                val currentIndex = RoomHistory.anchorList?.indexOf(item)
                if (currentIndex != null) {
                    RoomHistory.currentIndex = currentIndex
                }
                AppNavigator.openRoom(adapter.fragment.context, item)
                Analytics.onEventGlobal("91135")
            }
        }
    }
}
