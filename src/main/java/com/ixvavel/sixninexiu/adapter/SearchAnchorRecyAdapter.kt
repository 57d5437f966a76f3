/*
 * Shows anchor cards from a search in a multi-item adapter with a single registered type, 4, drawn
 * with adapter_anchor_home_item. Each card's HomeHotAnchorItemView is updated with itemHeight. On
 * tap the card logs an analytics event that depends on isHot, copies list1 into anchorList, and
 * stores that list and the tapped index in RoomHistory before opening the live room.
 * onConfigurationChanged recomputes itemHeight and rebinds every row.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.core.AppGlobals
import app.config.LabelConstants
import app.data.Analytics
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.RoomHistory
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView

class SearchAnchorRecyAdapter constructor(
    var context: Context?,
    list: List<out AnchorInfo>,
    val isHot: kotlin.Boolean
) :
    BaseMultiItemQuickAdapter<AnchorInfo?, BaseViewHolder?>(list) {

    /**
     * Refilled from list1 on every tap, so RoomHistory receives the list as it stands at that
     * moment.
     */
    val anchorList: ArrayList<AnchorInfo> = ArrayList()
    /**
     * Kept apart from the adapter's data; reassigning it changes only what a tap hands to
     * RoomHistory.
     */
    var list1: List<out AnchorInfo> = list
    /**
     * The default of 100 is replaced in init.
     */
    var itemHeight: kotlin.Int = 100

    init {
        addItemType(4, R.layout.adapter_anchor_home_item)
        this.context = context ?: AppGlobals.appContext
        itemHeight = AppNavigator.getColumnWidth(this.context)
    }

    fun onConfigurationChanged() {
        context?.let {
            // Recomputed with computeHalfScreenWidth, whereas init uses getColumnWidth.
            itemHeight = AppNavigator.computeHalfScreenWidth(it)
            notifyDataSetChanged()
        }
    }


    override fun convert(helper: BaseViewHolder?, item: AnchorInfo?) {
        if (helper == null || item == null) return

        val itemView = helper.getView<HomeHotAnchorItemView>(R.id.itemLeft)

        itemView.update(item, helper.adapterPosition, itemHeight, false, false, false) {
            if (isHot) {
                Analytics.onEventGlobal("999321")
            } else {
                Analytics.onEventGlobal("999322")
            }

            anchorList.clear()
            anchorList.addAll(list1)

            RoomHistory.setAnchorList(anchorList)
            // indexOf compares by equals and yields -1 if the item is not in list1.
            RoomHistory.currentIndex = anchorList.indexOf(item)
            // Uses the row view's context and the AnchorInfo passed to the callback.
            openAnchorLiveRoom(context = helper.itemView.context, anchorInfo = it)
        }
    }

    private fun openAnchorLiveRoom(context: Context?, anchorInfo: AnchorInfo) {
        // A second tap within the fast-double-click window is ignored.
        if (CommonUtils.isFastDoubleClick()) return
        //跳转直播间
        if (!(context == null || !RoomHistory.initAppHelper(context as? Activity))) {
            anchorInfo.enterFrom = LabelConstants.SEARCH
            anchorInfo.fromSoucre =  "搜索-推荐"
            anchorInfo.subEnterSource =  "150"
            AppNavigator.openRoom(context, anchorInfo)
        }
    }
}
