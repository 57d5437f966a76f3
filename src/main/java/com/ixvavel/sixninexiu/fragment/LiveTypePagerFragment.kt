/*
 * Shows one live channel as a two-column grid of anchors, with an optional full-width banner at
 * the top, refreshed by pulling down and extended by the adapter's load-more. A pull refresh
 * resets pageNum and loadMode and asks the presenter to refreshAnchors by tabType. The ad
 * callbacks clear the list on a first-page load, add a banner item when ads arrive, and then call
 * loadAnchors by channelType. onAnchorListSuccess appends the anchors and advances pageNum. On the
 * channel "16" page alone, a "pk_go_pk" broadcast schedules an automatic refresh.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.LiveTypePagerAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import app.net2.HttpClient as NetClient
import com.ixvavel.sixninexiu.common.stats.PageTracker as StatisticsAgent
import com.ixvavel.sixninexiu.common.util.ActivityUtils as ActivityUtil
import com.ixvavel.sixninexiu.common.util.ClickUtil
import app.util.LogUtil as DebugLogUtil
import app.util.LogUtil
import app.util.NetworkUtils as NetworkUtil
import app.util.StateViewHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.fragment.discovery.contract.view.LiveTypeView
import com.ixvavel.sixninexiu.fragment.discovery.presenter.LiveTypePresenter
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout
import com.ixvavel.sixninexiu.mvp.MVPBaseFragment
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager
import com.ixvavel.sixninexiu.view.StateView

import org.jetbrains.anko.support.v4.withArguments

/**
 * 描述：各种渠道列表
 */


class LiveTypePagerFragment : MVPBaseFragment<LiveTypeView, LiveTypePresenter>(),LiveTypeView,
        StateView.OnRefreshListener {

    private val tag = LiveTypePagerFragment::class.java.simpleName

    /**
     * The adapter holds anchorList itself, so adds and clears on the list change the adapter's
     * data; the grid updates once a notify call follows.
     */
    private val adapterChild by lazy { LiveTypePagerAdapter(anchorList) }
    /**
     * Two spans per row. It uses the application context when the fragment has no activity at
     * first access.
     */
    val gridLayoutManager: GridLayoutManager by lazy {
        ScrollGridLayoutManager(activity
                ?: ZalvoTiaApplication.appContext, 2)
    }

    /**
     * 分页计数器
     */
    private var pageNum = 0

    /**
     * Set to 0 on a pull refresh and to the page argument received in onAnchorListSuccess. The ad
     * callbacks clear the list only when it is 0, and pass it as the page to loadAnchors.
     */
    private var loadMode = 0    //0:刷新，1加载更多

    /**
     * Read from arguments in initView. Requests are sent only while it is non-null, and an empty
     * value still counts as non-null.
     */
    private var channelType: String? = null

    /**
     * After a first-page load with ads, item 0 is the banner item; every anchor after it has
     * itemType 1.
     */
    var anchorList = ArrayList<AnchorInfo>()    //主播列表
    /**
     * 直播列表 接口参数2
     */
    private var tabType: Int = 0
    private var netClient: NetClient? = null
    private var stateView: StateView? = null
    /**
     * True from the start of a pull refresh until a success, failure or error callback. The
     * recycler's touch listener returns this value.
     */
    private var loading: Boolean = false

    protected lateinit var ptrFrameLayout: PtrClassicFrameLayout

    /**
     * Maps channelType to a page title. A null, empty or unlisted value keeps the default title.
     */
    override fun getFragmentTag(): String {
        var title = "首页更多"
        if (!TextUtils.isEmpty(channelType)) {
            when (channelType) {
                "1" -> title = "畅聊"
                "2" -> title = "舞蹈"
                "3" -> title = "歌唱"
                "4" -> title = "游戏"
                "5" -> title = "天籁"
                "15" -> title = "乐器"
                "16" -> title = "pk"
                "18" -> title = "电台"
                "17" -> title = "新人"
                "19" -> title = "手机直播"
                "7" -> title = "女团"
            }
        }
        return title
    }

    override fun registerReceiver(): Boolean {
        // Only the channel "16" page registers the receiver (for the action setBroadcastFilter adds).
        if ("16" == channelType) {
            LogUtil.w("channelType$channelType")
            return true
        }
        return false
    }

    /**
     * Hides the state view and requests page 0 by tabType without the refresh flag. Unlike a pull
     * refresh, it leaves pageNum and loadMode unchanged.
     */
    override fun onRetry() {
        StateViewHelper.hideState(stateView, anchorList)
        if (channelType != null) {
            presenter?.refreshAnchors(false, tabType.toString() + "", 0)
        }
    }

    /**
     * Same request as onRetry, reached through the state view's refresh listener registered in
     * initView.
     */
    override fun onRefresh() {
        StateViewHelper.hideState(stateView, anchorList)
        if (channelType != null) {
            presenter?.refreshAnchors(false, tabType.toString() + "", 0)
        }
    }

    override fun initView() {
        var bundle: Bundle? = arguments
        channelType = bundle?.getString(CHANNEL_TYPE_KEY, "")
        // Requires arguments such as those set by instants. getInt returns 0 when the key is
        // absent, and a null bundle throws here.
        tabType = arguments?.getInt("tabType")!!
        LogUtil.i(tag, "tagType   $tabType channelType   $channelType")

        ptrFrameLayout = rootView?.findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout)!!
        stateView = rootView?.findViewById<StateView>(R.id.sv_state_view)!!


        with(adapterChild) {
            openLoadAnimation()
            setPreLoadNumber(0)
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {

                    DebugLogUtil.i("----" + tag + "  pageNum " + pageNum + " " + channelType + " onAdDataSuccess")

                    if (channelType != null) {
                        // Requests the next page by channelType using pageNum, which
                        // onAnchorListSuccess advanced after the previous page.
                        presenter?.loadAnchors(false, channelType.toString() + "", pageNum)
                    }
                }
            }, this@LiveTypePagerFragment.recyclerView)
            setUpFetchEnable(false)

            setOnItemChildClickListener { adapter, view, position ->
                if (anchorList.size <= position) {
                    return@setOnItemChildClickListener
                }
                val info = anchorList[position]
                when (view.id) {
                    R.id.parent -> {
                        // Returns early on a fast repeat tap, and also when the activity is no
                        // longer alive.
                        if (ClickUtil.isFastClick()) {
                            return@setOnItemChildClickListener
                        }
                        if (!ActivityUtil.isActivityAlive(activity)) {
                            return@setOnItemChildClickListener
                        }
                        ClickUtil.jumpToRoom(context, info)
                        StatisticsAgent.event("91136")
                    }
                }
            }

        }
        recyclerView.adapter = adapterChild
        recyclerView.layoutManager = gridLayoutManager
        // Anchors (type 1) take one of two columns, so two sit per row. The banner (type 0) and
        // any other view type span the full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapterChild.getItemViewType(position)) {
                    1 -> 1
                    else
                    -> 2
                }

            }
        }
        recyclerView.setHasFixedSize(false)
        // Only logs the item count and the last visible position; it does not trigger loading.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemCount = adapterChild.itemCount
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                LogUtil.d(tag, "itemCount======" + itemCount + "========findLastVisibleItemPosition==========" + findLastVisibleItemPosition)

            }
        })
        stateView!!.setOnRefreshListener(this)

        with(ptrFrameLayout) {
            setLoadMoreEnable(true)
            setPullToRefresh(true)

            // An empty listener; paging is driven by the adapter's load-more listener instead.
            setOnLoadMoreListener { }
            setPtrHandler(object : PtrDefaultHandler() {
                // Resets to the first page before the request, so that loadMode 0 makes the ad
                // callbacks clear the list before anchors are added again.
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    loading = true
                    pageNum = 0
                    loadMode = 0
                    if (channelType != null) {
                        presenter?.refreshAnchors(true, tabType.toString() + "", pageNum)
                    }
                    android.util.Log.e("RRRRRR", "onRefreshBegin ==" + loading)
                }

            })

        }

        // Returning loading consumes touches while a refresh is running, so the list cannot be
        // scrolled or tapped until a callback resets the flag.
        recyclerView.setOnTouchListener { v, event -> loading }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the root view from its old parent, because a View that still has a parent
        // cannot be added to another ViewGroup.
        if (rootView != null) {
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }
    }

    /**
     * Does nothing when a refresh is already running; otherwise it starts the pull-to-refresh
     * view's own refresh after 550 ms.
     */
    private fun scheduleRefresh() {
        if (!ptrFrameLayout.isRefreshing) {
            recyclerView.postDelayed({ ptrFrameLayout.autoRefresh() }, 550)
        }
    }

    /**
     * "pk_go_pk" arrives only when setBroadcastFilter added it, which happens on the channel "16"
     * page alone.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        if ("pk_go_pk" == action) {
            scheduleRefresh()
        }
    }

    override fun onVisibilityChanged(selected: Boolean) {
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        if ("16" == channelType) {
            filter.addAction("pk_go_pk")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_type_pager_layout

    /**
     * Expects o to be a SingleTypeResultInfo, so any other type makes the cast throw. integer
     * decides whether the page replaces the data or is appended to it.
     */
    override fun onAnchorListSuccess(code: Int, rawJsonResponse: String, o: Any?, integer: Int?) {
        LogUtil.i(tag, "onSuccess")
            val info: SingleTypeResultInfo = o as SingleTypeResultInfo
            loadMode = integer ?: 0
            loading = false
            // Both pull-to-refresh indicators stop before the data is checked, so they end even
            // when the page is empty.
            ptrFrameLayout.refreshComplete()
            ptrFrameLayout.loadMoreComplete(true)
            if (info.data != null && info.data.size > 0) {
                StateViewHelper.updateStateWithText(stateView, anchorList, true, resources.getString(R.string.sv_show_no_anchor))
                val size = info.data.size
                for (i in 0..size - 1) {
                    // Marks every anchor as type 1, so the span lookup gives it one column.
                    info.data[i].itemType = 1
                }

                // First page: after a first-page ad callback the list holds at most the banner, so
                // the anchors follow it. For example, a banner plus 10 anchors gives 11 items, and
                // pageNum becomes 1, the next page to load.
                if (integer == 0) {
                    pageNum = 1
                    anchorList.addAll(info.data)
                    adapterChild.notifyItemRangeChanged(0, adapterChild.itemCount)
                } else {
                    LogUtil.i("initTypePageData", "数量" + info.data.size)
                    // New rows start after any header views and the current list. For example,
                    // with no headers and 11 items, 10 new anchors land at positions 11 to 20, and
                    // pageNum goes from 1 to 2.
                    val insertStart = adapterChild.headerLayoutCount + anchorList.size
                    anchorList.addAll(info.data)
                    adapterChild.notifyItemRangeInserted(insertStart, info.data.size)
                    pageNum++
                }

                loading = false

                adapterChild.loadMoreComplete()


            } else {
                // No anchors: shows the no-anchor text and ends the adapter's load-more, so no
                // further pages are requested.
                StateViewHelper.updateStateWithText(stateView, anchorList, false, resources.getString(R.string.sv_show_no_anchor))
                adapterChild.loadMoreEnd()
                loading = false
                ptrFrameLayout.loadMoreComplete(false)
                ptrFrameLayout.refreshComplete()
            }

    }

    override fun onAnchorListFailure(code: Int, errorMsg: String, refresh: Boolean) {
        LogUtil.i(tag, "onFailure")
        loading = false
        // Redraws whatever the list now holds, since the ad callbacks may already have cleared it.
        adapterChild.notifyDataSetChanged()
        ptrFrameLayout.refreshComplete()
        ptrFrameLayout.loadMoreComplete(true)
        if (NetworkUtil.isNetworkAvailable()) {
            StateViewHelper.updateStateWithText(stateView, anchorList, false, resources.getString(R.string.sv_show_no_anchor))
        } else {
            ToastUtil.show(ZalvoTiaApplication.appContext.resources.getString(R.string.request_no_network))
            StateViewHelper.showEmptyState(stateView, anchorList)
        }
    }
    /**
     * Only releases the loading flag and the indicators; the list and the state view stay as they
     * are.
     */
    override fun onRequestError(code: Int, errorMsg: String) {
        LogUtil.i(tag, "onFailure")
        loading = false
        ptrFrameLayout.refreshComplete()
        ptrFrameLayout.loadMoreComplete(true)
    }

    /**
     * Every branch ends by calling loadAnchors with loadMode as the page argument, so anchors load
     * whether or not ads succeed. A banner item is added only when loadMode is 0, the response
     * code is 200, the fragment has an activity and the ad data is non-empty. In the other
     * loadMode 0 cases, the list is only cleared.
     */
    override fun onAdDataSuccess(code: Int, msg: String?, response: AdvertiseResultInfo?, integer: Int, type: String, refresh: Boolean){
        LogUtil.v(tag, "轮播图 ======  " + response?.data.toString())
        LogUtil.i(tag, "onAdDataSuccess")

        LogUtil.d(tag, "----+++   " + type + "  " + pageNum + "  " + code + "  " + msg + "  " + response)
        if (response != null && response.code == 200 && activity != null) {
            if (response.data != null && response.data.size > 0) {
                if (loadMode == 0) {
                    // Clearing first makes the banner item 0, ahead of the anchors that
                    // onAnchorListSuccess appends.
                    anchorList.clear()
                    val bannerItem = AnchorInfo()
                    // Type 0 gets the full row from the span lookup.
                    bannerItem.itemType = 0
                    bannerItem.advertiseInfo = ArrayList()
                    bannerItem.advertiseInfo.addAll(response.data)
                    anchorList.add(bannerItem)
                }
                LogUtil.d(tag, "----true   " + type + "   " + pageNum)
                presenter?.loadAnchors(refresh, channelType.toString() + "", loadMode)

            } else {
                if (loadMode == 0) {
                    if (response.data == null || response.data.size <= 0) {
                        anchorList.clear()
                    }
                }
                presenter?.loadAnchors(refresh, channelType.toString() + "", loadMode)
            }
        } else {
            if (loadMode == 0) {
                if (response == null || response.data == null || response.data.size <= 0) {
                    anchorList.clear()
                }
            }
            presenter?.loadAnchors(refresh, channelType.toString() + "", loadMode)
        }
    }

    /**
     * Handled like the no-ad path: the list is cleared on a first-page load, and anchors are still
     * requested.
     */
    override fun onAdDataFailure(code: Int, msg: String?, refresh: Boolean, type: String) {
        LogUtil.i(tag, "onAdDataFailure")
        if (loadMode == 0) {
            anchorList.clear()
        }
        presenter?.loadAnchors(refresh, channelType.toString() + "", loadMode)
    }

    companion object {
        const val CHANNEL_TYPE_KEY = "channelType"

        /**
         * Factory that stores channelType and tabType in the arguments under the keys initView
         * reads.
         */
        var instants: (channelType: String, tabType: Int) -> LiveTypePagerFragment =
                { value, tabType ->
                    LiveTypePagerFragment().withArguments(Pair("channelType", value),Pair("tabType",tabType))
                }

    }
}
