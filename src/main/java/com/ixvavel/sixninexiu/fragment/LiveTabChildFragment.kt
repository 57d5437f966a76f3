/*
 * Shows one tab of a two-column live-anchor grid and plays muted preview videos inside it. The tab
 * loads a banner, pages of anchors and, for some tabs, card-slot rooms, then merges them into
 * allAnchorList, which feeds the adapter. doRefreshData starts the three requests together. The
 * anchor and card replies each set a finish flag through formatAnchorData, which merges the lists
 * only after both flags are set. Handler messages delayed by 300, 800 or 1000 ms run
 * findCurrentVisibleItem, which records exposure into visibilityMap for doStatistics, and
 * findCurrentVisibleAreaItem, which picks fully visible items whose preview is then attached by
 * getCurrentVideoData and getCurrentVideo. Pausing, losing the user-visible hint and dragging
 * report the pending exposure and tear the previews down; resuming schedules the lookups again.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.adapter.LiveTabChildAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import app.ui.callbacks.DataRefreshable
import app.ui.callbacks.StatisticsReporter
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppUtils
import app.util.CommonUtils
import app.util.FontUtil
import app.util.Logger
import app.util.RoomHistory
import app.util.ToastUtils2
import app.util.VisibilityStats
import app.util.StatusBarUtil
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Collections
import kotlin.random.Random

class LiveTabChildFragment : BaseManagerFragment(), DataRefreshable, StatisticsReporter {

    private var tabName: String = ""            // 栏目名称
    private var tabType: Int = 0                // 栏目type
    private var tabTypeName: String = ""        // 从属栏目typeName
    private var pagePosition: Int = 0           // 所属页面的位置
    /**
     * Only takes effect when combined with the caller's flag in doRefreshData, so a tab built with
     * false never shuffles, not even on pull-to-refresh.
     */
    private var needRandom = true               // 是否需要随机排列房间

    /**
     * Set to 0 by each refresh and raised by one for each load-more in getAnchorList; a failed
     * load-more in getOtherPageData lowers it again so that a retry asks for the same page.
     */
    private var page = 0                        // 加载数据的请求页码
    /**
     * Overwritten by the last preview-eligible anchor checked in findCurrentVisibleAreaItem; a
     * value of 1 lets the number of previews vary between one and all candidates.
     */
    private var isRandom: Int = 0               // 是否随机从现有的集合中抽取item进行播放宣传片 0固定 1随机
    /**
     * Passed to the adapter as anchorData and to RoomHistory on click; it holds the merged result
     * of anchorList plus useCardList (or, for tab type 5, the recommend and hot lists).
     */
    private val allAnchorList = mutableListOf<AnchorInfo>()  // 全部主播数据
    private val useCardList = mutableListOf<AnchorInfo>()    // 卡位数据，单独加载（需要和其他数据合并）
    /**
     * Buffer for the most recent anchor page; getOtherPageData clears it at the start of every
     * success, and formatAnchorData or the load-more branch copies it into allAnchorList.
     */
    private val anchorList = mutableListOf<AnchorInfo>()     // 主播数据
    private var haveInit = false                // 是否已经进行初始化
    /**
     * Together with haveAnchorFinish this makes a latch: formatAnchorData merges only once both
     * are true, and then resets both to false.
     */
    private var haveCardFinish = false          // 卡位数据是否加载结束
    private var haveAnchorFinish = false        // 主播数据是否加载结束

    private lateinit var tabChildAdapter: LiveTabChildAdapter  // RecyclerView适配器

    private val handler = FragmentHandler(this)

    /**
     * Keyed by the lastVisibleTime at which the items were seen, so one snapshot of the screen
     * forms one bucket; doStatistics reports only buckets that are at least 2000 ms old.
     */
    private val visibilityMap: MutableMap<Long, MutableList<AnchorInfo?>?> = mutableMapOf() // 可见性数据
    /**
     * Set when scrolling stops and on each MSG_FIND_VISIBLE_ITEM; it is both the visibilityMap key
     * and the reference point for the 2-second checks.
     */
    private var lastVisibleTime: Long = System.currentTimeMillis()  // 流量统计中 可见性最后一次记录的时间
    private var lastRefreshTime: Long = System.currentTimeMillis()  // 最后一次刷新数据的时间（用于自动刷新，目前2分钟一次）

    private var firstVisiblePosForStat: Int = 0              // 用于流量统计 首个可见position
    private var lastVisiblePosForStat: Int = 0               // 用于流量统计 最后一个可见position
    private var mFirstVisiblePosition: Int = 0               // 首个完全可见position
    /**
     * Initial values 0 and -1 mark the positions as never measured; once measured, the last
     * position is always the first plus one, so findCurrentVisibleAreaItem uses this pair to tell
     * the two states apart.
     */
    private var mLastVisiblePosition: Int = -1               // 最后一个完全可见position
    /**
     * The three lists describe the previews that are live right now; stopPreviewVideos, the scroll
     * listener and the pause paths empty them together, and currentPlayVideoPath is checked when
     * deciding whether a click or an exposure counts as a preview.
     */
    private var currentVideoList: MutableList<ZalvoTiaVideoView> = mutableListOf() // 当前宣传片播放器集合
    private var coverContainerList: MutableList<FrameLayout> = mutableListOf()     // 当前宣传片容器集合
    private var currentPlayVideoPath: MutableList<String> = mutableListOf()            // 当前播放视频路径集合


    /**
     * The three message codes run the video-position reset, the delayed search of the preview area
     * and the exposure snapshot; callers remove a pending copy before sending a new one, so only
     * the latest request survives.
     */
    companion object {
        private const val MSG_RESET_VISIBLE_POSITION = 1001
        private const val MSG_FIND_VISIBLE_AREA_ITEM = 1002
        private const val MSG_FIND_VISIBLE_ITEM = 1003

        const val KEY_TAB_NAME = "tabName"
        const val KEY_TAB_TYPE = "tabType"
        const val KEY_TAB_TYPE_NAME = "tabTypeName"
        const val KEY_TAB_PAGE_POSITION = "page_position"
        const val KEY_NEED_RANDOM = "need_random"

        // The Bundle keys written here are read back in initData; tabName doubles as the request
        // tag and the analytics selector, while tabType selects the banner position and the hot
        // endpoint.
        fun newInstance(tabName: String, tabType: Int, tabTypeName: String, pagePosition: Int, needRandom: Boolean): LiveTabChildFragment {
            val args = Bundle()
            args.putString(KEY_TAB_NAME, tabName)
            args.putInt(KEY_TAB_TYPE, tabType)
            args.putString(KEY_TAB_TYPE_NAME, tabTypeName)
            args.putInt(KEY_TAB_PAGE_POSITION, pagePosition)
            args.putBoolean(KEY_NEED_RANDOM, needRandom)
            val fragment = LiveTabChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns the time stamped by startDelayAutoRefresh when an auto refresh was last scheduled
     * from the top of the list, not the time of the last network reply.
     */
    override fun lastRefreshTime(): Long {
        return lastRefreshTime
    }

    /**
     * Walks visibilityMap and reports every anchor in buckets whose timestamp is at least 2000 ms
     * old, with a tab name of "-1" sent as an empty string and a last argument of 1 when the
     * anchor's poster video is among the paths now playing. Example: with a bucket at 10000 and
     * the current time at 12500, 2500 >= 2000 so the bucket is reported; at 11500 it is skipped.
     * Any exception is swallowed.
     */
    override fun doStatistics() {
        val visibilityMap = visibilityMap
        try {
            Logger.logVerbose("HomeHotFragment-->doStatistics-->visibilityMap" + visibilityMap.size)
            val entrySet = visibilityMap.entries
            for ((key, value) in entrySet) {
                if (System.currentTimeMillis() - key >= 2000) {
                    Logger.logVerbose("HomeHotFragment-->doStatistics-->大于两秒-->" + value?.size)
                    value?.forEach {
                        VisibilityStats.getInstance().recordVisibility(
                            it?.flowcardId.toString(),
                            if (tabName == "-1") "" else tabName,
                            it?.uid, it?.rid,
                            if (it?.isShowPosterVideo() == true && (currentPlayVideoPath.contains(it.dynamicVideo) || currentPlayVideoPath.contains(it.video_stream)))
                                1
                            else
                                0
                        )
                    }
                }
            }
            // Runs after the loop, so buckets younger than 2 s are dropped without being reported.
            visibilityMap.clear()
        } catch (e: Throwable) {
        }
    }

    /**
     * 添加可见位的item
     */
    private fun addVisibilityAnchorInfo(anchorInfo: AnchorInfo?) {
        // Looks up the list for the current lastVisibleTime, or starts a new one, so all items
        // found in one snapshot share a bucket; there is no check for duplicates, so an anchor
        // recorded twice in the same snapshot appears twice.
        val anchorList =
            if (visibilityMap.containsKey(lastVisibleTime)) {
                visibilityMap[lastVisibleTime]
            } else {
                mutableListOf()
            }
        anchorList?.add(anchorInfo)
        // Needed when the list was just created, because until this put it is not in the map.
        visibilityMap[lastVisibleTime] = anchorList
    }


    /**
     * 设置需要过滤的广播
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        // Adding the main page's double-click action makes the base class deliver it to onReceive,
        // since registerReceiver returns true.
        super.setBroadcastFilter(filter)
        filter?.addAction("action_main_page_double_click")
    }

    /**
     * 接收到广播时处理动作
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        when (action) {
            "action_main_page_double_click" -> {
                // The fast-double-click guard drops repeated broadcasts that arrive in quick
                // succession.
                if (!CommonUtils.isFastDoubleClick()) {
                    // A missing index becomes -1, so only the fragment whose pagePosition matches
                    // the sender's current_index scrolls up and refreshes.
                    val currentIndex = bundle?.getInt("current_index") ?: -1
                    if (currentIndex == pagePosition) {
                        // 双击后 recyclerView滚动到首位并自动刷新
                        view?.findViewById<RecyclerView>(R.id.rv_live_child)?.smoothScrollToPosition(0)
                        view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.autoRefresh()
                    }
                }
            }
        }
    }


    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * 设置布局Id
     */
    override fun setLayoutId(): Int {
        return R.layout.fragment_live_tab_child
    }

    /**
     * ViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // haveInit limits the padding and initialization to one run per fragment instance. The top
        // padding adds the status-bar height plus 48 dp; for example, a 72 px status bar at
        // density 3 gives 72 + 144 = 216 px more.
        super.onViewCreated(view, savedInstanceState)
        if (!haveInit) {
            activity?.let {
                // 顶部留出状态栏和48dp的高度
                view.setPadding(
                    view.paddingLeft, view.paddingTop + StatusBarUtil.getStatusBarHeight(it) + CommonUtils.dpToPx(
                        it, 48F
                    ),
                    view.paddingRight, view.paddingBottom
                )
            }
            haveInit = true
            // initData already starts the requests through doRefreshData, but their success
            // handlers use tabChildAdapter, which is assigned only in initView.
            initData()
            initView()
            initEvent()
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Arguments fall back to "" for the tab name, "其他" for the type name and true for
        // needRandom; a bad Bundle is swallowed and the defaults stay.
        try {
            arguments?.let {
                tabName = it.getString(KEY_TAB_NAME, "")
                tabType = it.getInt(KEY_TAB_TYPE)
                tabTypeName = it.getString(KEY_TAB_TYPE_NAME, "其他")
                pagePosition = it.getInt(KEY_TAB_PAGE_POSITION)
                needRandom = it.getBoolean(KEY_NEED_RANDOM, true)
            }
        } catch (e: Exception) {
        }
        // The first load passes false, so the initial list is never shuffled; only pull-to-refresh
        // can ask for random order.
        doRefreshData(false)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initView() {
        // With the application initialized, the state view and its empty state are made
        // transparent and the refresh header text is drawn in white.
        if (ZalvoTiaApplication.isInitDone) {
            requireView().findViewById<StateView>(R.id.sv_state_view).setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<StateView>(R.id.sv_state_view).setSvEmptyBgColor(Color.TRANSPARENT)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_live_child).setEnableLoadMore(true)
        if (ZalvoTiaApplication.isInitDone) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_live_child).setHeadTitleTextColor(Color.WHITE)
        }

        // Nothing is created when there is no context, and later calls to tabChildAdapter then
        // fail because it is lateinit.
        context?.let {
            tabChildAdapter = LiveTabChildAdapter(
                it, bannerData = null, anchorData = allAnchorList, tabTypeName
            )
            // Two columns; the span lookup gives view type 1 both spans so it fills the row, while
            // every other item takes one column.
            val gridLayoutManager = GridLayoutManager(it, 2, GridLayoutManager.VERTICAL, false)
            // viewType为1的item占满整行
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (tabChildAdapter.getItemViewType(position) in listOf(1)) 2 else 1
                }
            }
            view?.findViewById<RecyclerView>(R.id.rv_live_child)?.run {
                layoutManager = gridLayoutManager
                adapter = tabChildAdapter
                // Clearing the item animator means the many notifyDataSetChanged calls in this
                // class rebind without change animations.
                itemAnimator = null
                addOnScrollListener(onScrollListener)
            }
        }
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // Pull-to-refresh goes through doRefreshData(true), so it may shuffle; load-more calls
        // getAnchorList(false), which moves to the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_live_child).setOnRefreshListener {
            doRefreshData(true)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_live_child).setOnLoadMoreListener {
            getAnchorList(false)
        }
        // The click handler runs only when not a fast double click and when
        // RoomHistory.initAppHelper allows it, then tags the anchor with its source fields before
        // the room opens.
        tabChildAdapter.setOnAnchorItemClick {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnAnchorItemClick
            }
            if (!RoomHistory.initAppHelper(activity)) {
                return@setOnAnchorItemClick
            }
            it.enterFrom = tabTypeName
            it.fromSoucre = "首页-$tabTypeName"
            it.subEnterSource = tabName
            //传递主播列表
            RoomHistory.setAnchorList(allAnchorList as? ArrayList<AnchorInfo>)
            // The full list and the clicked index are handed to RoomHistory, which gets -1 when
            // the anchor is no longer in allAnchorList.
            RoomHistory.currentIndex = allAnchorList.indexOf(it)
            // true only if some preview is playing and this anchor's own poster video, from
            // dynamicVideo or video_stream, is one of the playing paths.
            val isFeature = currentHasVideoPlay() && it.isShowPosterVideo() && (currentPlayVideoPath.contains(it.dynamicVideo) || currentPlayVideoPath.contains(it.video_stream))
            // Each listed tab name sends one fixed event code; tabs "2", "3", "105", "16", "17"
            // and "24" also send a second code when isFeature holds, chosen by show_poster_video 1
            // or 2. Other tab names send no tab-specific event.
            when (tabName) {
                "-1" -> {
                    Analytics.onEventGlobal("999205")
                }
                "20" -> {
                    Analytics.onEventGlobal("999204")
                }
                "2" -> {
                    Analytics.onEventGlobal("999208")
                    if (isFeature) {
                        if (it.show_poster_video == 1) {
                            Analytics.onEventGlobal("999233")
                        } else if (it.show_poster_video == 2) {
                            Analytics.onEventGlobal("999330")
                        }
                    }
                }
                "3" -> {
                    Analytics.onEventGlobal("999207")
                    if (isFeature) {
                        if (it.show_poster_video == 1) {
                            Analytics.onEventGlobal("999232")
                        } else if (it.show_poster_video == 2) {
                            Analytics.onEventGlobal("999329")
                        }
                    }
                }
                "101" -> {
                    Analytics.onEventGlobal("999211")
                }
                "105" -> {
                    Analytics.onEventGlobal("999212")
                    if (isFeature) {
                        if (it.show_poster_video == 1) {
                            Analytics.onEventGlobal("999237")
                        } else if (it.show_poster_video == 2) {
                            Analytics.onEventGlobal("999334")
                        }
                    }
                }
                "16" -> {
                    Analytics.onEventGlobal("999209")
                    if (isFeature) {
                        if (it.show_poster_video == 1) {
                            Analytics.onEventGlobal("999336")
                        } else if (it.show_poster_video == 2) {
                            Analytics.onEventGlobal("999335")
                        }
                    }
                }
                "17" -> {
                    Analytics.onEventGlobal("999206")
                    if (isFeature) {
                        if (it.show_poster_video == 1) {
                            Analytics.onEventGlobal("999234")
                        } else if (it.show_poster_video == 2) {
                            Analytics.onEventGlobal("999331")
                        }
                    }
                }
                "24" -> {
                    Analytics.onEventGlobal("999210")
                    if (isFeature) {
                        if (it.show_poster_video == 1) {
                            Analytics.onEventGlobal("999236")
                        } else if (it.show_poster_video == 2) {
                            Analytics.onEventGlobal("999333")
                        }
                    }
                }
            }
            AppUtils.openRoom(context, it)
            // A click within 2 s of the last snapshot reports exposure right away, because
            // doStatistics would treat that bucket as too young and then clear it.
            if ((System.currentTimeMillis() - lastVisibleTime) < 2000) {
                VisibilityStats.getInstance().recordVisibility(
                    it.flowcardId.toString(),
                    if (tabName == "-1") "" else tabName,
                    it.uid,
                    it.rid,
                    if (it.isShowPosterVideo() && (currentPlayVideoPath.contains(it.dynamicVideo) || currentPlayVideoPath.contains(it.video_stream)))
                        1
                    else
                        0
                )
            }
            Analytics.onEventGlobal("91136")
        }
        requireView().findViewById<StateView>(R.id.sv_state_view)
            .setOnRefreshListener(object : StateView.OnRefreshListener {
                override fun onRefreshView() {
                    // Like doRefreshData, this retry also requests card data, since
                    // formatAnchorData merges only once the card flag is also set.
                    getBannerData(tabType)
                    getAnchorList(true)
                    getCategoryCardData()
                }
            })
    }

    /**
     * 刷新数据
     * @param isNeedRandom 是否需要随机排列主播
     */
    override fun doRefreshData(isNeedRandom: Boolean) {
        // Resets the no-more-data state so that load-more works again after a refresh that had
        // reached the end.
        view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.setNoMoreData(false)
        view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.setEnableLoadMore(true)
        getBannerData(tabType)
        // Shuffling happens only when both the caller's flag and the tab's needRandom are true.
        getAnchorList(true, isNeedRandom && needRandom)
        getCategoryCardData()
    }

    /**
     * 获取header数据
     * @param tabType 标签页id
     */
    private fun getBannerData(tabType: Int) {
        // Requests the banner for the position equal to tabType; on code 200 it replaces the
        // adapter's banner data and rebinds everything, and on failure the old banner stays.
        HttpClient.getInstance().get4("https://api.liveshow.example/channel/main/ad", NSRequestParams().apply {
            put("position", tabType)
        }, object : JsonResponseHandler<AdvertiseResultInfo?>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AdvertiseResultInfo?) {
                if (response != null && response.code == 200) {
                    tabChildAdapter.bannerData = response.data
                    tabChildAdapter.notifyDataSetChanged()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * 获取卡位的数据
     */
    private fun getCategoryCardData() {
        // Only tabs "2" and "3" fetch card rooms. Every other tab marks the card side finished at
        // once, so the merge waits only for anchors. A failed fetch empties useCardList and still
        // completes the card side, so the anchors appear without cards, and the error message is
        // shown as a toast.
        if (TextUtils.equals("2", tabName) || TextUtils.equals("3", tabName)) {
            FontUtil.fetchUseCardRoom(
                tabName, onSuccess = {
                    useCardList.clear()
                    useCardList.addAll(it.data.useCardRoom)
                    formatAnchorData(cardFinsh = true)
                }, onFail = { _, msg ->
                    useCardList.clear()
                    formatAnchorData(cardFinsh = true)
                    ToastUtils2.showLong(msg)
                })
        } else {
            formatAnchorData(cardFinsh = true)
        }
    }


    /**
     * 获取主播数据
     * @param refresh 是否为首页或将Adapter置空并通知刷新
     */
    private fun getAnchorList(refresh: Boolean, isNeedRandom: Boolean = false) {
        // A refresh restarts at page 0 and a load-more asks for the next page. Tab type 5 uses the
        // hot endpoint, which is not paged; all other types use the tag endpoint with tag and
        // page.
        if (refresh) {
            page = 0
        } else {
            page++
        }
        if (tabType == 5) {
            getHotPageData(refresh)
        } else {
            getOtherPageData(refresh, isNeedRandom)
        }
    }

    /**
     * 获取精选的数据
     */
    private fun getHotPageData(refresh: Boolean) {
        // Load-more on this tab only closes the refresh indicators, because this endpoint returns
        // one list. The reply is written to allAnchorList directly and haveAnchorFinish is never
        // set here, so formatAnchorData never merges cards for this tab.
        if (!refresh) {
            view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishLoadMore(true)
            return
        }
        HttpClient.getInstance().get4("https://api.liveshow.example/v2/main", NSRequestParams(), object : JsonResponseHandler<MoreTypeResultInfo?>() {
            override fun onSuccess(statusCode: Int, responseString: String?,  message: String?, response: MoreTypeResultInfo?) {
                // An empty hot list is handled like a failed reply: on refresh the empty state is
                // shown and the old list stays.
                if (response?.code == 200 && !response.data.hot.isNullOrEmpty()) {
                    if (refresh) {
                        allAnchorList.clear()
                        stopPreviewVideos()
                    }

                    // Recommended items with tagId 1 are placed before the hot list; for example,
                    // recommend [R1 (tagId 1), R2 (tagId 3)] and hot [H1, H2] give [R1, H1, H2].
                    val mTopCardData: MutableList<AnchorInfo> = mutableListOf()
                    for (anchorInfo in response.data.recommend) {
                        if (anchorInfo.tagId == 1) {
                            mTopCardData.add(anchorInfo)
                        }
                    }
                    allAnchorList.addAll(mTopCardData)
                    allAnchorList.addAll(response.data.hot)
                    tabChildAdapter.notifyDataSetChanged()
                    // Previews are re-chosen after 1000 ms and exposure is snapshotted after 300
                    // ms, once the new items have been laid out.
                    if (handler != null) {
                        handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
                        handler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1000)
                        handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
                        handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300)
                    }
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()
                    // The argument is true only when the hot list has exactly 20 entries.
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishLoadMore(
                        if (response.data != null) {
                            response.data?.hot?.size == 20
                        } else
                            false
                    )
                } else {
                    if (refresh) {
                        view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("当前没有开播的主播")
                    } else {
                        val srlLiveChild =
                            view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)
                        srlLiveChild?.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // Any failure ends the refresh and shows the empty message, even if an earlier list is
            // still on screen.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()
                view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("当前没有开播的主播")
            }
        })
    }

    /**
     * 获取其他类型的数据
     */
    private fun getOtherPageData(refresh: Boolean, isNeedRandom: Boolean = false) {
        // Sends tabName as the tag and the current page. A refresh goes through the merge latch,
        // while load-more appends straight to allAnchorList so the card rooms keep their
        // positions.
        HttpClient.getInstance().get4("https://api.liveshow.example/channel/main/channelTag", NSRequestParams().apply {
            put("tag", tabName)
            put("page", page)
        }, object : JsonResponseHandler<SingleTypeResultInfo?>() {
            override fun onSuccess(statusCode: Int, responseString: String?,  message: String?, response: SingleTypeResultInfo?) {
                // Cleared for every reply, so a failed or empty reply leaves no stale page in the
                // buffer.
                anchorList.clear()
                if (response?.code == 200 && !response.data.isNullOrEmpty()) {
                    anchorList.addAll(response.data)
                    if (refresh) {
                        if (isNeedRandom) {
                            // 随机排列主播
                            anchorList.shuffle()
                            // 将666或999的房间置为第一位
                            Collections.swap(anchorList, getRoom666Or999Index(), 0)
                        }
                        // Marks the anchor side finished, which merges at once if the card reply
                        // is already in, then checks whether the tab should schedule its auto
                        // refresh.
                        formatAnchorData(anchorFinish = true)
                        startDelayAutoRefresh()
                    } else {
                        // Card rooms are taken out of the new page before it is appended, so no
                        // room is shown twice.
                        removeSame()
                        allAnchorList.addAll(anchorList)
                        anchorList.clear()
                        tabChildAdapter.notifyDataSetChanged()
                        if (handler != null) {
                            // The previews are re-chosen only when none is playing, so appending a
                            // page does not restart a preview that is already visible.
                            if ((coverContainerList.size == 0 || !currentHasVideoPlay())) {
                                handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
                                handler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1000)
                            }
                            handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
                            handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300)
                        }
                    }
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()
                    // true only when the page has exactly 20 anchors.
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishLoadMore(
                        response.data?.size == 20
                    )
                } else {
                    // A refresh with no data still completes the anchor side with an empty buffer,
                    // so card rooms can appear, and then the empty message is shown; an empty
                    // load-more ends paging.
                    if (refresh) {
                        formatAnchorData(anchorFinish = true)
                        view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("当前没有开播的主播")
                    } else {
                        val srlLiveChild =
                            view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)
                        srlLiveChild?.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // A refresh failure marks the anchor side finished with an empty buffer; a load-more
            // failure steps the page back and closes the load-more indicator.
            override fun onFailure(statusCode: Int, errorMsg: String) {
                if (refresh) {
                    anchorList.clear()
                    formatAnchorData(anchorFinish = true)
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("当前没有开播的主播")
                } else {
                    if (page > 0) page--
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishLoadMore(false)
                }
            }
        })
    }


    /**
     * 格式化主播数据
     * @param cardFinsh 卡片数据是否加载完成
     * @param anchorFinish 主播数据是否加载完成
     */
    private fun formatAnchorData(cardFinsh: Boolean? = null, anchorFinish: Boolean? = null) {
        // A null argument leaves its flag as it is, so the anchor and card callbacks each set only
        // their own side, in either order. Once both are set it removes duplicates, rebuilds
        // allAnchorList from anchorList, inserts the card rooms after the leading 666/999 rooms
        // and resets both flags. Example: anchors [666, 999, A, B] and cards [C1, C2] give insert
        // index 2 and [666, 999, C1, C2, A, B].
        if (cardFinsh != null)
            haveCardFinish = cardFinsh
        if (anchorFinish != null)
            haveAnchorFinish = anchorFinish
        if (haveCardFinish && haveAnchorFinish) {
            // 去除重复数据
            removeSame()
            // 将数据重新加载到adapter
            allAnchorList.clear()
            // 将其他添加
            allAnchorList.addAll(anchorList)
            // 将卡位数据添加至开头的666/999房间之后
            allAnchorList.addAll(getAddIndex(), useCardList)
            tabChildAdapter.notifyDataSetChanged()
            if (handler != null) {
                // Positions have changed, so the running previews are stopped before the delayed
                // lookups choose new ones.
                stopPreviewVideos()
                handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
                handler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1000)
                handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
                handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300)
            }
            // Resetting both flags makes the next refresh wait for both replies again.
            haveCardFinish = false
            haveAnchorFinish = false
        }
    }


    /**
     * 卡位数据添加到集合中的位置（开头连续的666/999房间之后）
     */
    private fun getAddIndex(): Int {
        // Counts only the unbroken run of 666/999 rooms at the start of anchorList. Because
        // allAnchorList was just filled from anchorList, the count is a valid insert index; an
        // empty list or a first room with another rid gives 0.
        var index = 0
        for (anchorInfo in anchorList) {
            if (TextUtils.equals("666", anchorInfo.rid) || TextUtils.equals("999", anchorInfo.rid)) {
                index++
            } else
                break
        }
        return index
    }

    /**
     * 去掉重复数据
     */
    fun removeSame() {
        // Uses AnchorInfo equality and removes only the first match for each card room; nothing
        // happens when either list is empty.
        if (useCardList.isNotEmpty() && anchorList.isNotEmpty()) {
            for (anchorInfo in useCardList) {
                anchorList.remove(anchorInfo)
            }
        }
    }

    /**
     * 查找666/999房间的位置
     * @return item的position
     */
    private fun getRoom666Or999Index(): Int {
        // Returns the first index whose rid is "666" or "999", or 0 when none matches, which makes
        // the swap in getOtherPageData a no-op. Example: [A, B, rid 999, C] gives 2, and the swap
        // produces [999, B, A, C].
        anchorList.forEachIndexed { index, anchorInfo ->
            if (TextUtils.equals("666", anchorInfo.rid) || TextUtils.equals("999", anchorInfo.rid)) {
                return index
            }
        }
        return 0
    }

    /**
     * recyclerView滚动监听
     * 用于控制宣传片的显示和隐藏
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // As soon as the first preview container is less than 99.9% visible, every preview is
        // stopped and all three tracking lists are cleared, just as stopPreviewVideos does;
        // exceptions are swallowed.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (coverContainerList.size > 0) {
                context?.run {
                    try {
                        // 判断第一个宣传片容器当前是否完全可见
                        if (!AppUtils.isViewVisibleByRatio(this, coverContainerList[0], 0.999F)) {
                            Logger.logDebug("HomeHotFragment onScrolled 大于三分之一")
                            currentVideoList.forEach {
                                it.isInUse = false
                                it.alpha = 0F
                                it.stopPlay()
                            }
                            coverContainerList.forEach {
                                it.visibility = View.INVISIBLE
                                it.removeAllViews()
                            }
                            currentVideoList.clear()
                            currentPlayVideoPath.clear()
                            coverContainerList.clear()
                        }
                    } catch (t: Throwable) {
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.logDebug("LiveTabChildFragment newState-->$newState")
            // When scrolling stops it arms the room-jump delay task unless the user is in a live
            // room, rechecks auto refresh, opens a new exposure bucket and measures the positions
            // used for stats and for previews.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!ZalvoTiaApplication.isInLiveRoom) {
                    HomeJumpRoomManager.JumpRoomHelper.getInstance().startDelayTask(activity)
                }
                startDelayAutoRefresh()
                lastVisibleTime = System.currentTimeMillis()
                (recyclerView.layoutManager as? GridLayoutManager)?.let {
                    firstVisiblePosForStat = it.findFirstVisibleItemPosition()
                    lastVisiblePosForStat = it.findLastVisibleItemPosition()
                    // Runs at once, using the positions just stored; that method itself returns
                    // unless the list is idle and the fragment is visible to the user.
                    findCurrentVisibleItem()
                    mFirstVisiblePosition = it.findFirstCompletelyVisibleItemPosition()
                    // The second position is always the one after the first completely visible
                    // item, not a measured last item.
                    mLastVisiblePosition = mFirstVisiblePosition + 1
                    // If no preview is playing, the preview search runs 800 ms later; a new scroll
                    // before then removes that message.
                    if ((coverContainerList.size == 0 || !currentHasVideoPlay()) && handler != null) {
                        // 不包含视频播放时延迟查找可见区域item
                        handler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
                        handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_AREA_ITEM, 800)
                    }
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Dragging reports the pending exposure and cancels both the room-jump task and
                // any pending preview search; settling only cancels them.
                doStatistics()
                HomeJumpRoomManager.JumpRoomHelper.getInstance().cancelDelayTask()
                handler?.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                HomeJumpRoomManager.JumpRoomHelper.getInstance().cancelDelayTask()
                handler?.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
            }
        }
    }

    /**
     * 判断当前有无正在播放的视频
     */
    private fun currentHasVideoPlay(): Boolean {
        // true as soon as one tracked player reports isPlaying; false for an empty list.
        currentVideoList.forEach {
            if (it.isPlaying()) {
                return true
            }
        }
        return false
    }

    /**
     * 在用户可见时可见位置自动刷新
     */
    private fun startDelayAutoRefresh() {
        // Works only under a LiveHallFragment parent. A tab that is visible to the user and whose
        // first completely visible item is position 0 stamps lastRefreshTime and asks the parent
        // for a delay of 120000 ms (two minutes). Any other state, including being scrolled down
        // or hidden, removes the parent's auto-refresh runnable.
        val layoutManager =
            view?.findViewById<RecyclerView>(R.id.rv_live_child)?.layoutManager as? GridLayoutManager

        layoutManager?.run {
            val firstItemIndex = findFirstCompletelyVisibleItemPosition()

            if (parentFragment != null && parentFragment is LiveHallFragment) {
                if (isUserVisible && firstItemIndex == 0) {
                    // 当处于第0item时设置自动刷新
                    lastRefreshTime = System.currentTimeMillis()
                    (parentFragment as LiveHallFragment).startDelay(120000)
                } else {
                    // 否则停止自动刷新
                    (parentFragment as LiveHallFragment).removeAutoRefreshRunnable()
                }
            }
        }
    }

    /**
     * 查找当前可见项
     */
    private fun findCurrentVisibleItem() {
        // Records exposure for positions firstVisiblePosForStat to lastVisiblePosForStat,
        // inclusive, whose fl_icon view is at least 2/3 visible. It returns early while the list
        // is moving or the fragment is not visible to the user, and swallows all errors.
        try {
            Logger.logDebug("LiveTabChildFragment findCurrentVisibleItem")
            if (tabChildAdapter.itemCount != 0 && tabChildAdapter.anchorData.isNotEmpty()) {
                if (view?.findViewById<RecyclerView>(R.id.rv_live_child) != null) {
                    if (view?.findViewById<RecyclerView>(R.id.rv_live_child)?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        // 用户是否正在滑动
                        return
                    } else if (!isUserVisible) {
                        // 用户是否可见
                        return
                    } else {
                        view?.findViewById<RecyclerView>(R.id.rv_live_child)?.let {
                            try {
                                if (firstVisiblePosForStat != lastVisiblePosForStat) {
                                    val visibilityItems = mutableListOf<Int>()
                                    var i = firstVisiblePosForStat
                                    while (i <= lastVisiblePosForStat) {
                                        visibilityItems.add(i)
                                        i++
                                    }
                                    if (visibilityItems.isNotEmpty()) {
                                        val resetPlayList = removeOverHeight(
                                            visibilityItems,
                                            R.id.fl_icon,
                                            0.6666667F
                                        )
                                        if (resetPlayList.isNotEmpty()) {
                                            Logger.logDebug("LiveTabChildFragment findCurrentVisibleAreaItem visibilityItems-->" + visibilityItems + "  removeOverHeight-->" + resetPlayList)
                                            for (item in resetPlayList) {
                                                // Layout position 0 holds anchors 0 and 1, so any
                                                // later position p maps to anchorData[p + 1]; for
                                                // example, positions [0, 2, 3] record anchors 0, 1,
                                                // 3 and 4.
                                                if (item > 0) {
                                                    addVisibilityAnchorInfo(tabChildAdapter.anchorData.get(item + 1))
                                                } else {
                                                    for (index in 0..1) {
                                                        addVisibilityAnchorInfo(tabChildAdapter.anchorData.get(index))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (firstVisiblePosForStat == 0 && lastVisiblePosForStat == 0) {
                                    // The pair 0/0 may not have been measured yet, so it is read
                                    // again from the layout manager; if it is still 0/0, anchors 0
                                    // and 1 are recorded, otherwise the method runs again with the
                                    // new values. A first position equal to a nonzero last
                                    // position records nothing.
                                    if (it.layoutManager is GridLayoutManager) {
                                        (it.layoutManager as GridLayoutManager).run {
                                            firstVisiblePosForStat = findFirstVisibleItemPosition()
                                            lastVisiblePosForStat = findLastVisibleItemPosition()
                                            if (firstVisiblePosForStat == 0 && lastVisiblePosForStat == 0) {
                                                if (tabChildAdapter.anchorData.size > 0) {
                                                    for (index in 0..1) {
                                                        addVisibilityAnchorInfo(
                                                            tabChildAdapter.anchorData.get(
                                                                index
                                                            )
                                                        )
                                                    }
                                                }
                                            } else {
                                                findCurrentVisibleItem()
                                            }
                                        }
                                    }
                                }
                            } catch (t: Throwable) {

                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 查找当前可见区域item
     */
    private fun findCurrentVisibleAreaItem() {
        // Chooses preview candidates from mFirstVisiblePosition and its neighbour. Below the top
        // it checks anchors first+1 and last+1; at the top it checks anchors 0 and 1 and adds
        // position 0 at most once. Candidates whose fl_cover_layout is less than 99.9% visible are
        // dropped, and the rest go to getCurrentVideoData.
        try {
            if (tabChildAdapter.itemCount != 0 && tabChildAdapter.anchorData.isNotEmpty()) {
                if (view?.findViewById<RecyclerView>(R.id.rv_live_child) != null) {
                    view?.findViewById<RecyclerView>(R.id.rv_live_child)?.let {
                        try {
                            if (mFirstVisiblePosition != mLastVisiblePosition) {
                                Logger.logDebug("LiveTabChildFragment mFirstVisiblePosition-->" + mFirstVisiblePosition + "  mLastVisiblePosition-->" + mLastVisiblePosition + " ")
                                val visibleAreaList = mutableListOf<Int>()
                                if (mFirstVisiblePosition > 0) {
                                    // 向下滚动偏移一项Banner Item并加载上下两个visible item的adapter进行判断
                                    var anchorInfo =
                                        tabChildAdapter.anchorData.get(mFirstVisiblePosition + 1)
                                    // For positions above 0 the anchor index is the position plus
                                    // one, matching the mapping used in findCurrentVisibleItem;
                                    // for example, positions 3 and 4 check anchors 4 and 5.
                                    if (anchorInfo?.isShowPosterVideo() == true) {
                                        isRandom = anchorInfo.isRandom
                                        visibleAreaList.add(mFirstVisiblePosition)
                                    }
                                    if (mLastVisiblePosition != -1
                                        && tabChildAdapter.anchorData.size > mLastVisiblePosition + 1
                                    ) {
                                        anchorInfo =
                                            tabChildAdapter.anchorData.get(mLastVisiblePosition + 1)
                                        if (anchorInfo?.isShowPosterVideo() == true) {
                                            isRandom = anchorInfo.isRandom
                                            visibleAreaList.add(mLastVisiblePosition)
                                        }
                                    }
                                } else {
                                    // 向上滚动首项Banner Item并加载上下两个visible item的adapter进行判断
                                    for (i in 0..1) {
                                        val anchorInfo =
                                            tabChildAdapter.anchorData.get(i)
                                        if (anchorInfo?.isShowPosterVideo() == true) {
                                            isRandom = anchorInfo.isRandom
                                            // 避免重复添加
                                            if (!visibleAreaList.contains(mFirstVisiblePosition))
                                                visibleAreaList.add(mFirstVisiblePosition)
                                        }
                                    }
                                }
                                Logger.logVerbose("LiveTabChildFragment findCurrentVisibleItem  visibleAreaList-->$visibleAreaList")
                                // 去除不在可视范围内的item
                                val removeOverHeight = removeOverHeight(
                                    visibleAreaList,
                                    R.id.fl_cover_layout,
                                    0.999F
                                )
                                Logger.logVerbose("LiveTabChildFragment findCurrentVisibleItem  removeOverHeight-->$removeOverHeight")
                                if (removeOverHeight.isNotEmpty()) {
                                    // nextInt(1, 3) gives 1 or 2 because the upper bound is
                                    // exclusive; 1 plays one random candidate, 2 plays all of them
                                    // unless card data forces the single-row path.
                                    val nextInt = if (isRandom == 1) Random.nextInt(1, 3) else 1
                                    Logger.logDebug("LiveTabChildFragment findCurrentVisibleAreaItem nextInt-->$nextInt")
                                    getCurrentVideoData(
                                        removeOverHeight,
                                        nextInt
                                    )
                                }
                            } else if (mFirstVisiblePosition == 0 && mLastVisiblePosition == -1) {
                                // Handles positions that have never been measured: it reads them
                                // from the layout manager and runs again with them.
                                if (it.layoutManager is GridLayoutManager) {
                                    mFirstVisiblePosition =
                                        (it.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                                    mLastVisiblePosition = mFirstVisiblePosition + 1
                                    val firstVisiblePosition = mFirstVisiblePosition
                                    val lastVisiblePosition = mLastVisiblePosition
                                    if (firstVisiblePosition == 0 && lastVisiblePosition == -1) {
                                        // 当第二次滑动到首位时刷新首位视频展示
                                        if (tabChildAdapter.anchorData.size > 0)
                                            getCurrentVideoData(listOf(0), 1)
                                    } else {
                                        findCurrentVisibleAreaItem()
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * 获取当前控件可见的item数据
     */
    private fun getCurrentVideoData(list: List<Int>, random: Int) {
        // Stops the current previews, then starts new ones. hasCardData is true when any
        // candidate's anchor has tagId 10 or 11. Example: list [3, 4] with random 1 and no card
        // data picks one entry, say index 1, so position 4 plays anchorData[5]; with random 2 both
        // positions 3 and 4 play.
        Logger.logDebug("LiveTabChildFragment getCurrentVideoData  positions-->$list")
        try {
            stopPreviewVideos()
            var hasCardData = false
            // 遍历是否有卡位数据
            list.forEach { index ->
                val tagId = tabChildAdapter.anchorData.get(if (index > 0) index + 1 else index).tagId
                // return@forEach only skips to the next element, so the scan goes on, but
                // hasCardData stays true.
                if (tagId == 10 || tagId == 11) {
                    hasCardData = true
                    return@forEach
                }
            }
            Logger.logDebug("LiveTabChildFragment getCurrentVideoData  playList-->$list  hasCardData-->$hasCardData")
            // For the top row alone, card data starts a preview for both anchors 0 and 1, while
            // without card data one of the two is picked at random by Random.nextInt(2).
            if (list.size == 1 && list[0] == 0) {
                if (hasCardData) {
                    for (i in 0..1) {
                        tabChildAdapter.anchorData.get(i)?.let {
                            try {
                                if (it.show_poster_video == 1) {
                                    if (!TextUtils.isEmpty(it.dynamicVideo)) {
                                        getCurrentVideo(0, it.dynamicVideo!!, i)
                                    }
                                } else if (it.show_poster_video == 2) {
                                    if (!TextUtils.isEmpty(it.video_stream)) {
                                        getCurrentVideo(0, it.video_stream!!, i)
                                    }
                                }
                            } catch (t: Throwable) {
                            }
                        }
                    }
                } else {
                    // 从Adapter中随机抽取一条数据进行播放
                    val randomIndex = Random.nextInt(2)
                    // A show_poster_video of 1 plays dynamicVideo and 2 plays video_stream; an
                    // empty path or any other value starts nothing.
                    tabChildAdapter.anchorData.get(randomIndex)?.let {
                        try {
                            if (it.show_poster_video == 1) {
                                if (!TextUtils.isEmpty(it.dynamicVideo)) {
                                    getCurrentVideo(0, it.dynamicVideo!!, randomIndex)
                                }
                            } else if (it.show_poster_video == 2) {
                                if (!TextUtils.isEmpty(it.video_stream)) {
                                    getCurrentVideo(0, it.video_stream!!, randomIndex)
                                }
                            }
                        } catch (t: Throwable) {
                        }
                    }
                }
                // 当随机数为1 且 item不包含卡位数据
            } else if (random == 1 && !hasCardData) {
                // The random index is also passed as playerViewIndex, which getCurrentVideo uses
                // only for position 0.
                val randomIndex = Random.nextInt(list.size)
                list[randomIndex].let { index ->
                    // 偏移一位数据
                    tabChildAdapter.anchorData.get(index + 1)?.let {
                        try {
                            if (it.show_poster_video == 1) {
                                if (!TextUtils.isEmpty(it.dynamicVideo)) {
                                    getCurrentVideo(index, it.dynamicVideo!!, randomIndex)
                                }
                            } else if (it.show_poster_video == 2) {
                                if (!TextUtils.isEmpty(it.video_stream)) {
                                    getCurrentVideo(index, it.video_stream!!, randomIndex)
                                }
                            }
                        } catch (t: Throwable) {
                        }
                    }
                }
            } else {
                // Every candidate gets a preview, with its list index as playerViewIndex.
                list.forEachIndexed { i, index ->
                    tabChildAdapter.anchorData.get(index + 1)?.let {
                        try {
                            if (it.show_poster_video == 1) {
                                if (!TextUtils.isEmpty(it.dynamicVideo)) {
                                    getCurrentVideo(index, it.dynamicVideo!!, i)
                                }
                            } else if (it.show_poster_video == 2) {
                                if (!TextUtils.isEmpty(it.video_stream)) {
                                    getCurrentVideo(index, it.video_stream!!, i)
                                }
                            }
                        } catch (t: Throwable) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logDebug("LiveTabChildFragment getCurrentVideoData  e-->" + e.message)
        }
    }


    /**
     * 获取当前视频的视频路径,并将播放器、容器、视频路径加入到集合
     */
    private fun getCurrentVideo(position: Int, videoPath: String, playerViewIndex: Int) {
        // Finds the cover container for a layout position. At position 0 it is the fl_cover_layout
        // of child playerViewIndex in ll_card_parent, elsewhere the item's own fl_cover_layout. It
        // then moves the activity's shared video view into that container and starts it. Positions
        // with no bound view holder are skipped.
        Logger.logDebug("LiveTabChildFragment getCurrentVideo  position-->$position  videoPath-->$videoPath  videoViewIndex-->$playerViewIndex")
        try {
            view?.findViewById<RecyclerView>(R.id.rv_live_child)?.let {
                try {
                    // 根据position定位itemView
                    val findViewHolderForLayoutPosition =
                        it.findViewHolderForLayoutPosition(position)
                    if (findViewHolderForLayoutPosition != null) {
                        var view: FrameLayout? = null
                        if (position == 0) {
                            val llCardParent =
                                findViewHolderForLayoutPosition.itemView.findViewById<LinearLayout>(
                                    R.id.ll_card_parent
                                )
                            val childViewSize = llCardParent?.childCount
                            // When there are fewer card children than playerViewIndex + 1, view
                            // stays null and nothing plays.
                            if (childViewSize!! > playerViewIndex) {
                                view =
                                    llCardParent.getChildAt(playerViewIndex)
                                        ?.findViewById(R.id.fl_cover_layout)
                            }
                        } else {
                            view = findViewHolderForLayoutPosition.itemView.findViewById(R.id.fl_cover_layout)
                        }
                        view?.let { coverView ->
                            val alivcVideoView = try {
                                // The player comes only from a MainTabActivity host; any other
                                // host, a null result or an exception ends the method without
                                // tracking anything.
                                if (activity != null && activity is MainTabActivity) {
                                    ((activity) as MainTabActivity).getVideoCoverView()
                                } else {
                                    null
                                }
                            } catch (t: Throwable) {
                                null
                            } ?: return
                            videoPath.let {
                                try {
                                    // The path is recorded before playback starts, so exposure and
                                    // click reports count this anchor as a preview even if
                                    // starting it fails later.
                                    currentPlayVideoPath.add(videoPath)
                                    alivcVideoView.setMute(true)
                                    alivcVideoView.setLoop(true)
                                    alivcVideoView.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                                    alivcVideoView.setVideoPath(videoPath)
                                    // The player starts muted, looping and fully transparent,
                                    // scaled with SCALE_ASPECT_FILL; no code in this class raises
                                    // its alpha.
                                    alivcVideoView.alpha = 0F
                                    alivcVideoView.startPlay()
                                    // A view can have only one parent, so the player is detached
                                    // from any earlier container before addView; otherwise addView
                                    // throws IllegalStateException.
                                    coverView.removeAllViews()
                                    // 移除可能存在的父视图
                                    if (alivcVideoView.parent != null) {
                                        (alivcVideoView.parent as ViewGroup).removeView(alivcVideoView)
                                    }
                                    coverView.addView(alivcVideoView)
                                    currentVideoList.add(alivcVideoView)
                                } catch (t: Throwable) {
                                }
                            }
                            // The container is tracked even when player setup threw, so later
                            // teardown still clears and hides it.
                            coverContainerList.add(coverView)
                        }
                    }
                } catch (t: Throwable) {
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 在受限的高度内保存可见区域的Item
     *
     * @param visibleItemPosition 可视区域的Item位置
     * @param resId 需要进行高度比较的View资源id
     *
     * @return 处于可视区域的Item位置
     */
    private fun removeOverHeight(
        visibleItemPosition: List<Int>?, resId: Int,
        ratio: Float
    ): List<Int> {
        // Keeps, in their original order, the positions whose view with id resId passes
        // AppUtils.isViewVisibleByRatio at the given ratio. Positions without a bound view holder
        // and a null input yield nothing, and errors are swallowed, so the worst case is an empty
        // list.
        val resitems: MutableList<Int> = mutableListOf()
        try {
            // 父控件限制的高度
            view?.findViewById<RecyclerView>(R.id.rv_live_child)?.run {
                try {
                    visibleItemPosition?.forEach {
                        val findViewHolderForLayoutPosition =
                            findViewHolderForLayoutPosition(it)
                        if (findViewHolderForLayoutPosition?.itemView != null) {
                            val fl_cover_layout =
                                findViewHolderForLayoutPosition.itemView.findViewById<FrameLayout>(
                                    resId
                                )
                            this.context?.run {
                                try {
                                    if (AppUtils.isViewVisibleByRatio(
                                            this,
                                            fl_cover_layout,
                                            ratio
                                        )
                                    ) {
                                        resitems.add(it)
                                    }
                                } catch (t: Throwable) {
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return resitems
    }

    /**
     * 停止当前预览视频，并清空其容器与播放路径
     */
    private fun stopPreviewVideos() {
        // Each player is marked free, hidden and stopped before the lists are cleared; containers
        // are made INVISIBLE and emptied, which takes the shared player out of its item.
        currentVideoList.forEach {
            it.isInUse = false
            it.alpha = 0F
            it.stopPlay()
        }
        currentVideoList.clear()
        currentPlayVideoPath.clear()
        coverContainerList.forEach {
            it.visibility = View.INVISIBLE
            it.removeAllViews()
        }
        coverContainerList.clear()
    }

    /**
     * 清除当前已添加的播放器
     */
    private fun doPauseAction() {
        // Reports exposure first, because the teardown clears currentPlayVideoPath, which
        // doStatistics uses to flag previews. It then cancels all three pending lookups so nothing
        // restarts while the fragment is paused or hidden.
        doStatistics()
        currentVideoList.forEach {
            it.isInUse = false
            it.alpha = 0F
            it.stopPlay()
        }
        currentVideoList.clear()
        currentPlayVideoPath.clear()
        coverContainerList.forEach {
            it.visibility = View.INVISIBLE
            it.removeAllViews()
        }
        coverContainerList.clear()
        handler?.run {
            removeMessages(MSG_RESET_VISIBLE_POSITION)
            removeMessages(MSG_FIND_VISIBLE_ITEM)
            removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
        }
    }

    /**
     * 恢复当前播放状态
     */
    private fun doResumeAction() {
        handler?.run {
            // The previews are re-chosen only when none is playing, while the exposure snapshot is
            // always rescheduled 300 ms ahead.
            if (coverContainerList.size == 0 || !currentHasVideoPlay()) {
                removeMessages(MSG_RESET_VISIBLE_POSITION)
                sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1000)
            }
            removeMessages(MSG_FIND_VISIBLE_ITEM)
            sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.logVerbose("LiveTabChildFragment  onResume")
        // Resume and the user-visible hint share doResumeAction, and pause and hiding share
        // doPauseAction, so a tab switch in a pager acts like a lifecycle change.
        doResumeAction()
    }

    override fun onPause() {
        super.onPause()
        Logger.logVerbose("LiveTabChildFragment  onPause")
        doPauseAction()
    }

    override fun onStop() {
        super.onStop()
        Logger.logVerbose("LiveTabChildFragment  onStop")
        // Stops the players and cancels two of the lookups but keeps the containers, the path list
        // and any pending MSG_FIND_VISIBLE_AREA_ITEM.
        currentVideoList.forEach {
            it.alpha = 0F
            it.isInUse = false
            it.stopPlay()
        }
        currentVideoList.clear()
        handler?.run {
            removeMessages(MSG_RESET_VISIBLE_POSITION)
            removeMessages(MSG_FIND_VISIBLE_ITEM)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.logVerbose("LiveTabChildFragment  isVisibleToUser-->$isVisibleToUser")
        if (isVisibleToUser) {
            // true resumes the delayed lookups; false reports exposure and stops every preview, as
            // on pause.
            doResumeAction()
        } else {
            doPauseAction()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The shared players are also emptied of child views and hidden before all tracking lists
        // are cleared.
        currentVideoList.forEach {
            it.visibility = View.INVISIBLE
            it.isInUse = false
            it.alpha = 0F
            it.stopPlay()
            it.removeAllViews()
        }
        currentVideoList.clear()
        coverContainerList.clear()
        currentPlayVideoPath.clear()
        // Removing the scroll listener stops onScrollListener from touching preview state once the
        // view is torn down.
        view?.findViewById<RecyclerView>(R.id.rv_live_child)?.removeOnScrollListener(onScrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logVerbose("LiveTabChildFragment  onDestroy")
        // Removes every pending message, so no delayed lookup runs against a destroyed fragment.
        handler?.removeCallbacksAndMessages(null)
        // Buckets still in visibilityMap are dropped without being reported.
        visibilityMap.clear()
        clearAdapterData()
    }

    /**
     * 在销毁时清空所有数据
     */
    private fun clearAdapterData() {
        // Clears the banner, the adapter's anchor list and the fragment's three lists, with a
        // rebind between, so no stale rows stay bound.
        tabChildAdapter.bannerData = null
        (tabChildAdapter.anchorData as? MutableList)?.clear()
        tabChildAdapter.notifyDataSetChanged()
        allAnchorList.clear()
        useCardList.clear()
        anchorList.clear()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // The adapter is told about the new configuration and then fully rebound; errors are
            // swallowed, including a lateinit adapter that was never created.
            tabChildAdapter.run {
                onConfigurationChanged()
                notifyDataSetChanged()
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Handler() with no Looper argument binds to the Looper of the thread that builds the
     * fragment. The fragment is held through a SoftReference, so a pending message does not keep
     * it strongly reachable, and messages that arrive after it is collected do nothing.
     */
    class FragmentHandler(fragment: LiveTabChildFragment) : Handler() {
        private val fragmentRef: SoftReference<LiveTabChildFragment> = SoftReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            fragment?.run {
                when (msg.what) {
                    MSG_RESET_VISIBLE_POSITION -> {
                        view?.findViewById<RecyclerView>(R.id.rv_live_child)?.let {
                            try {
                                (it.layoutManager as? GridLayoutManager)?.run {
                                    // Measures the first completely visible item again, sets the
                                    // second position to the next item and searches for previews;
                                    // a list with no completely visible item gives -1 and 0.
                                    mFirstVisiblePosition = findFirstCompletelyVisibleItemPosition()
                                    mLastVisiblePosition = mFirstVisiblePosition + 1
                                    findCurrentVisibleAreaItem()
                                }
                            } catch (t: Throwable) {
                            }
                        }
                    }
                    MSG_FIND_VISIBLE_AREA_ITEM -> {
                        findCurrentVisibleAreaItem()
                    }
                    MSG_FIND_VISIBLE_ITEM -> {
                        view?.findViewById<RecyclerView>(R.id.rv_live_child)?.let {
                            try {
                                (it.layoutManager as? GridLayoutManager)?.run {
                                    firstVisiblePosForStat = findFirstVisibleItemPosition()
                                    lastVisiblePosForStat = findLastVisibleItemPosition()
                                    // Each snapshot gets a new timestamp, so it opens its own
                                    // visibilityMap bucket, which doStatistics may report 2 s
                                    // later.
                                    lastVisibleTime = System.currentTimeMillis()
                                    findCurrentVisibleItem()
                                }
                            } catch (t: Throwable) {
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
