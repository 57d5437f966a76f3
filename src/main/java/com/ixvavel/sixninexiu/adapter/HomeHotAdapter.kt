package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView
import com.ixvavel.sixninexiu.view.banner.BGABanner
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.RoomHistory

/**
 * The hot page of the live hall: a two-column grid of anchor cards (type
 * [HomeInfo.TYPE_ANCHOR]) with, between them, full-width carousels of several anchors (type
 * [HomeInfo.TYPE_ANCHOR_BANNER]). A tap opens the room, with the page's anchors as the rooms to
 * slide through, after reporting the tap to the page.
 */
class HomeHotAdapter(private val hallTagID: Int?, private val tabName: String?) :
    BaseMultiItemQuickAdapter<HomeInfo, BaseViewHolder>(ArrayList()) {

    private var openVideoAction: (() -> Unit)? = null
    private var doItemClick: ((AnchorInfo?) -> Unit)? = null
    private var showMoreAnchor: ((Int) -> Unit)? = null
    private var clickAnchorToUploadEvent: ((AnchorInfo, Int) -> Unit)? = null

    /** Card width: half the screen. */
    private var itemHeight: Int = AppNavigator.getColumnWidth(AppGlobals.appContext)

    init {
        addItemType(HomeInfo.TYPE_ANCHOR, R.layout.adapter_anchor_home_item)
        addItemType(HomeInfo.TYPE_ANCHOR_BANNER, R.layout.item_home_anchor_banner_layout)
    }

    /** The page opens the short video list with this. */
    fun setOpenVideoAction(action: () -> Unit) {
        openVideoAction = action
    }

    /** Told of every tap on an anchor, before its room opens. */
    fun setDoItemClick(action: (AnchorInfo?) -> Unit) {
        doItemClick = action
    }

    /** The page shows more anchors of a kind (5 recommended, 6 new, 7 hot) with this. */
    fun setShowMoreAnchor(action: (Int) -> Unit) {
        showMoreAnchor = action
    }

    /** Told of a tapped anchor with its 1-based place on the page, for the statistics. */
    fun setOnClickAnchorToUploadEvent(action: (AnchorInfo, Int) -> Unit) {
        clickAnchorToUploadEvent = action
    }

    /** The card size follows the screen after a rotation or a fold. */
    fun onConfigurationChanged() {
        val context: Context = mContext ?: AppGlobals.appContext
        itemHeight = AppNavigator.computeHalfScreenWidth(context)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        // Carousels and the header rows take the whole width; cards take one column.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val index = position - headerLayoutCount
                if (index < 0 || index >= data.size) return manager.spanCount
                return if (data[index].itemType == HomeInfo.TYPE_ANCHOR) 1 else manager.spanCount
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeInfo?) {
        if (item == null) return
        when (item.itemType) {
            HomeInfo.TYPE_ANCHOR -> {
                val itemView = helper.getView<HomeHotAnchorItemView>(R.id.itemLeft)
                val position = helper.adapterPosition - headerLayoutCount
                val isBottom = position >= data.size - 2
                itemView.update(item.anchorInfo, position, itemHeight, isBottom, false, true) {
                    onAnchorClick(helper.itemView.context, it, position + 1)
                }
            }
            HomeInfo.TYPE_ANCHOR_BANNER -> bindAnchorBanner(helper, item)
        }
    }

    private fun bindAnchorBanner(helper: BaseViewHolder, item: HomeInfo) {
        val banner = helper.getView<BGABanner>(R.id.anchorBanner)
        val anchors = item.anchorBannerInfo
        if (anchors.isEmpty()) {
            banner.visibility = View.GONE
            return
        }
        banner.visibility = View.VISIBLE
        val position = helper.adapterPosition - headerLayoutCount
        banner.setAutoPlayAble(anchors.size > 1)
        banner.setAdapter(object : BGABanner.Adapter<View?, AnchorInfo?> {
            override fun fillBannerItem(bgaBanner: BGABanner?, itemView: View?, model: AnchorInfo?, index: Int) {
                (itemView as? HomeHotAnchorItemView)?.update(model, index, itemHeight, false, true, true) {
                    onAnchorClick(helper.itemView.context, it, position + 1)
                }
            }
        })
        banner.setData(R.layout.adapter_anchor_home_item_banner_page, anchors, null)
    }

    /** The page's anchors in list order: each item's anchor, then its banner anchors. */
    fun formatAnchorData(): ArrayList<AnchorInfo> {
        val anchors = ArrayList<AnchorInfo>()
        data.forEach { info ->
            info.anchorInfo?.let { anchors.add(it) }
            anchors.addAll(info.anchorBannerInfo)
        }
        return anchors
    }

    private fun onAnchorClick(context: Context?, anchorInfo: AnchorInfo, place: Int) {
        if (CommonUtils.isFastDoubleClick()) return
        doItemClick?.invoke(anchorInfo)
        clickAnchorToUploadEvent?.invoke(anchorInfo, place)
        if (context == null || !RoomHistory.initAppHelper(context as? Activity)) return
        // The page's anchors, in order, are the rooms the room screen slides through.
        val anchors = ArrayList<AnchorInfo>()
        data.forEach { info ->
            info.anchorInfo?.let { anchors.add(it) }
            anchors.addAll(info.anchorBannerInfo)
        }
        RoomHistory.setAnchorList(anchors)
        RoomHistory.currentIndex = anchors.indexOf(anchorInfo)
        anchorInfo.fromSoucre = tabName
        if (hallTagID != null && hallTagID != -1) {
            anchorInfo.subEnterSource = hallTagID.toString()
        }
        AppNavigator.openRoom(context, anchorInfo)
    }
}
