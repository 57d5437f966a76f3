/*
 * Shows one live channel's anchors in a two-column grid that refreshes and pages from the network.
 * The companion's instants factory puts channelType into the arguments, initView reads it back,
 * and every call to loadTypePageData sends it as the tag. Each result goes to onAnchorListSuccess
 * or onAnchorListFailure, which rewrite the shared anchorList and update the adapter, the pull
 * frame and the state view. A refresh (pull, state-view retry or broadcast) resets pageNum to 0,
 * while the two load-more listeners advance it under the isLoadingMore guard; onAdDataSuccess adds
 * ads as a full-width header row on page 0.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.LiveTypePagerAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.ApiResponseHandler as JsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ClickUtils
import app.util.LogUtil
import app.util.NetworkUtils as NetworkUtil
import app.util.RoomHistory
import app.util.StateViewHelper
import com.ixvavel.sixninexiu.fragment.discovery.contract.view.LiveTypeView
import com.ixvavel.sixninexiu.fragment.discovery.presenter.LiveTypePresenter
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener
import com.ixvavel.sixninexiu.mvp.MVPBaseFragment
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager
import com.ixvavel.sixninexiu.view.StateView

class LiveMoreTypePagerFragment : MVPBaseFragment<LiveTypeView, LiveTypePresenter>(), LiveTypeView,
    StateView.OnRefreshListener {

    private val logTag = LiveMoreTypePagerFragment::class.java.simpleName
    /**
     * Page index of the next or current request. It goes up by one before each load-more request
     * and goes back down when that request fails.
     */
    private var pageNum = 0
    /**
     * Page number that came back with the last successful response. The value 0 means the list is
     * replaced rather than appended to.
     */
    private var responsePage = 0
    private var channelType: String? = null
    private var tagType: String? = null
    private var httpClient: NSHttpClient? = null
    private var stateView: StateView? = null
    /**
     * True while a refresh is in flight. The recycler's touch listener returns it, so touches are
     * consumed and ignored until a response or error clears it.
     */
    private var isLoading = false
    /**
     * Shared guard for both load-more listeners, so only one page request from either path is
     * outstanding at a time. Success and failure both clear it.
     */
    private var isLoadingMore = false
    protected lateinit var ptrFrameLayout: PtrClassicFrameLayout
    /**
     * The single list shown by the adapter. The callbacks below change it in place, adding,
     * clearing or inserting rows, before telling the adapter.
     */
    private var anchorList: ArrayList<AnchorInfo> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.fragment_type_pager_layout
    }

    private val adapter by lazy {
        // Built on first use, which happens in initView. It receives anchorList itself, so later
        // changes to that list are what the adapter shows once notified.
        LiveTypePagerAdapter(anchorList, tagTypeKey)
    }

    /**
     * Built when the fragment object is created, usually before it is attached. At that point
     * activity is normally null, so the application context is used.
     */
    val layoutManager  : GridLayoutManager =
        ScrollGridLayoutManager(activity ?: ZalvoTiaApplication.appContext, 2)

    inner class LoadMoreListener : BaseQuickAdapter.RequestLoadMoreListener {
        // Triggered by the adapter when the list end is reached. For example, with pageNum 0 it
        // sets pageNum to 1 and requests page 1 without showing loading.
        override fun onLoadMoreRequested() {
            if (isLoadingMore) return
            isLoadingMore = true
            pageNum += 1
            channelType?.let { loadTypePageData(false, it, pageNum) }
            LogUtil.v(logTag, "LoadMoreListener")
        }
    }

    /**
     * Starts a pull refresh after a 550 ms delay. If a refresh is already running, it does
     * nothing. autoRefresh leads to onRefreshBegin, which then calls initData.
     */
    private fun refreshListView() {
        LogUtil.v(logTag, "refreshListView   ${ptrFrameLayout.isRefreshing()}")
        if (!ptrFrameLayout.isRefreshing()) {
            getRecyclerView().postDelayed({ ptrFrameLayout.autoRefresh() }, 550)
        }
    }

    /**
     * Loads page 0 again from scratch. It is reached from onRefreshBegin and from the state view's
     * retry. Nothing is cleared here; onAnchorListSuccess clears anchorList when page 0 comes
     * back.
     */
    override fun initData() {
        StateViewHelper.hideState(stateView, anchorList)
        pageNum = 0
        LogUtil.v(logTag,"initData   " + pageNum + "  ")
        channelType?.let { loadTypePageData(false, it, pageNum) }
    }



    /**
     * Returns a fixed label for each known channel code. A null or empty channelType, or any code
     * not listed, gets the same label as the default.
     */
    override fun getFragmentTag(): String {

        return when{
            TextUtils.isEmpty(channelType) -> "首页更多"
            "1" == channelType -> "畅聊"
            "2" == channelType -> "舞蹈"
            "3" == channelType -> "歌唱"
            "4" == channelType -> "游戏"
            "5" == channelType -> "天籁"
            "15" == channelType -> "乐器"
            "16" == channelType -> "pk"
            "18" == channelType -> "电台"
            "17" == channelType -> "新人"
            "19" == channelType -> "手机直播"
            "7" == channelType -> "女团"
            else -> "首页更多"
        }
    }

    override fun initView() {
        // These argument keys match the ones written by the companion's instants factory, so
        // values set there are read back here.
        channelType = arguments?.getString(CHANNEL_TYPE_KEY, "")
        tagType = arguments?.getString(tagTypeKey, "")
        LogUtil.e(logTag, "tagType   $tagType channelType   $channelType")
        ptrFrameLayout = getContentView()?.findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout)!!
        stateView = getContentView()?.findViewById<StateView>(R.id.base_stateView)!!
        adapter.openLoadAnimation()
        // With 0, the adapter asks for more only when the very end of the list is reached, not a
        // few items early.
        adapter.setPreLoadNumber(0)
        adapter.setOnLoadMoreListener(LoadMoreListener(), getRecyclerView())
        adapter.setUpFetchEnable(false)
        // Only taps on the R.id.parent child view act. Repeated fast taps are dropped, and entry
        // is skipped when RoomHistory.initAppHelper returns false.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val data  = this.adapter.getItem(position)
            when (view.id) {
                R.id.parent -> {
                    if (ClickUtils.isFastClick()) {
                        return@OnItemChildClickListener
                    }
                    if (!RoomHistory.initAppHelper(activity)) {
                        return@OnItemChildClickListener
                    }
                    LogUtil.v(logTag, anchorList.size.toString() + "")
                    ClickUtils.enterLiveRoom(context, data)

                    LogUtil.v(logTag, anchorList.size.toString() + "")
                }
            }
        })
        val recyclerView: RecyclerView = getRecyclerView()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        // Splits the two-column grid. View type 0, the ad header, takes both spans as a full row.
        // Type 1, an anchor, takes one span, so two anchors share a row. Any other type takes the
        // full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> {
                        2
                    }

                    1 -> {
                        1
                    }

                    else -> 2
                }
            }
        }
        recyclerView.setHasFixedSize(false)
        stateView!!.setOnRefreshListener(this)
        ptrFrameLayout.setLoadMoreEnable(true)
        ptrFrameLayout.setAutoLoadMoreEnable(true)
        // A pull gesture marks the list as loading and then reloads page 0 through initData.
        ptrFrameLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                isLoading = true
                pageNum = 0
                initData()
                LogUtil.i(logTag, "onRefreshBegin ==")
            }
        })
        // Returning true consumes the touch, so scrolling and taps are blocked while isLoading is
        // true.
        getRecyclerView().setOnTouchListener { v, event -> isLoading }
        ptrFrameLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            // This is the pull frame's own load-more path. It shares pageNum and isLoadingMore
            // with LoadMoreListener, but passes showLoading as true.
            override fun loadMore() {
                LogUtil.v(logTag,"$channelType onLoadMoreRequested")
                if (isLoadingMore) return
                isLoadingMore = true
                pageNum += 1
                channelType?.let { loadTypePageData(true, it, pageNum) }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {}

    /**
     * Only the "pk_go_pk" action triggers a delayed refresh. The filter adds that action only for
     * channel "16".
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        if ("pk_go_pk" == action) {
            refreshListView()
        }
    }

    override fun onRefreshView() {
        initData()
    }

    /**
     * Depends on channelType, so it returns false until initView has copied channelType from the
     * arguments.
     */
    override fun registerReceiver(): Boolean {
        if ("16" == channelType) {
            LogUtil.d("channelType" + channelType)
            return true
        }
        return false
    }

    override fun setBroadcastFilter(intentFilter: IntentFilter) {
        super.setBroadcastFilter(intentFilter)
        if ("16" == channelType) {
            intentFilter.addAction("pk_go_pk")
        }
    }

    /**
     * Adds ads only when all of these hold: the response code is 200, the fragment is attached,
     * there is at least one ad, page is 0, and the channel is one of the listed codes. All ads go
     * into one item of view type 0 at index 0, which the span lookup shows as a full-width header.
     * Channels such as "5" and "7" fall into the empty else and get no header. A later page-0
     * anchor result clears anchorList, and that removes this header too.
     */
    override fun onAdDataSuccess(
        code: Int,
        msg: String?,
        info: AdvertiseResultInfo?,
        page: Int,
        channelType: String,
        flag: Boolean
    ) {
        LogUtil.i(logTag, "onAdDataSuccess   $channelType  $msg")
        if (info != null) {
            if (info.code == 200) {
                if (activity != null && info.data != null && info.data.size > 0) {
                    if (page == 0) {
                        when (channelType) {
                            "1" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "2" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "3" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "4" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "15" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "16" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "17" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "18" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            "19" -> {
                                val anchorInfo  = AnchorInfo()
                                anchorInfo.itemType = 0
                                anchorInfo.advertiseInfo.addAll(info.data)
                                anchorList.add(0, anchorInfo)
                                adapter.notifyDataSetChanged()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAdDataFailure(code: Int, msg: String?, flag: Boolean, channelType: String) {
        LogUtil.e(logTag, "onAdDataFailure")
    }

    override fun onAnchorListSuccess(
        code: Int,
        response: String,
        model: Any?,
        page: Int?
    ) {
        // Every item in the response is set to view type 1, so each anchor takes one grid column.
        model as SingleTypeResultInfo
        responsePage = page ?: 0
        isLoading = false
        isLoadingMore = false
        ptrFrameLayout.refreshComplete()
        LogUtil.e(logTag, "onSuccess  size ${model.data?.size}  ${anchorList.size}  pageNum  = $pageNum")
        if (model.data != null && model.data.size > 0) {
            StateViewHelper.updateStateWithText(stateView, anchorList, true, resources.getString(R.string.sv_show_no_anchor))
            val len = model.data.size
            for (i in 0 until len) {
                (model.data[i] as AnchorInfo).itemType = 1
            }
            // A page-0 result replaces the list and later pages append to it. For example, page 0
            // with 10 items followed by page 1 with 10 items gives 20 rows.
            if (responsePage == 0) {
                anchorList.clear()
            }
            anchorList.addAll(model.data)
            adapter.loadMoreComplete()
            ptrFrameLayout.loadMoreComplete(true)
            isLoading = false
        } else {
            LogUtil.v(logTag, "0000000000000000000000")
            // An empty page ends loading more. If it is page 0, the list is emptied and the
            // no-anchor text is shown. If it is a later page, such as page 2, the rows already
            // loaded stay.
            if (responsePage == 0) {
                anchorList.clear()
            }
            StateViewHelper.updateStateWithText(stateView, anchorList, false, resources.getString(R.string.sv_show_no_anchor))
            adapter.loadMoreEnd()
            isLoading = false
        }
        adapter.updateData(anchorList)
        LogUtil.e(logTag, "${anchorList.size}   ${model.data?.size}")
    }

    override fun onAnchorListFailure(code: Int, errorMsg: String, isRefresh: Boolean) {
        LogUtil.e(logTag, "onFailure")
        isLoading = false
        isLoadingMore = false
        ptrFrameLayout.refreshComplete()
        // When the network is available, the no-anchor text is shown. Without a network, the empty
        // state is shown instead. Either way, the flags are cleared and the pull frame is stopped
        // first.
        if (NetworkUtil.isNetworkAvailable()) {
            StateViewHelper.updateStateWithText(stateView, anchorList, false, resources.getString(R.string.sv_show_no_anchor))
        } else {
            StateViewHelper.showEmptyState(stateView, anchorList)
        }
    }

    override fun onRequestError(statusCode: Int, errorMsg: String) {
        LogUtil.e(logTag, "onFailure")
        isLoading = false
    }

    /**
     * The parameter named tagType receives channelType at every call shown here and is sent as the
     * "tag" parameter, together with the page number. showLoading only reaches
     * onAnchorListFailure, as isRefresh.
     */
    fun loadTypePageData(
        showLoading: Boolean,
        tagType: String,
        page: Int
    ) {
        LogUtil.i(logTag, "initTypePageData tagType----$tagType")
        val client = NSHttpClient.getInstance()
        client?.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        params.put("tag", tagType)
        params.put("page", page)
        client.request("https://api.example/channel/main/channelTag", params,
            object :
                JsonResponseHandler<SingleTypeResultInfo>() {
                override fun onSuccess(code: Int, response: String, model: SingleTypeResultInfo?) {
                    LogUtil.e(logTag, " mView.onSuccess---- $code $response $page")
                    onAnchorListSuccess(code, response, model, page)
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    // Rolls back the page counter on failure, so the next load-more asks for the
                    // same page again. For example, if page 3 fails while pageNum is 3, pageNum
                    // becomes 2. If a refresh has already reset pageNum to 0, then page no longer
                    // equals pageNum and nothing changes. A failed page 0 is never rolled back.
                    if (page > 0 && page == pageNum) {
                        pageNum -= 1
                    }
                    onAnchorListFailure(statusCode, errorMsg, showLoading)
                }

                override fun onStart() {
                    super.onStart()
                    LogUtil.i(logTag, "mView.onHttpStart----")
                }
            })
    }

    companion object {
        const val CHANNEL_TYPE_KEY = "channelType"
        var tagTypeKey: String = LiveTypeFragment.tagTypeKey

        /**
         * Creates the fragment with both values in its arguments Bundle, under CHANNEL_TYPE_KEY
         * and tagTypeKey. initView reads them back from there.
         */
        var instants: (String, String) -> LiveMoreTypePagerFragment = { channelType, tagType ->
            LiveMoreTypePagerFragment().apply {
                Pair(CHANNEL_TYPE_KEY, channelType)
                Pair(tagTypeKey, tagType)
                arguments = Bundle().apply { putString(CHANNEL_TYPE_KEY, channelType)
                    putString(tagTypeKey, tagType) }
            }
        }
    }
}
