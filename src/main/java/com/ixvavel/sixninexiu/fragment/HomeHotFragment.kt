/*
 * Shows a two-column grid of home-page anchors, plays a muted preview video inside a visible
 * anchor card, and records which anchors stayed on screen. Four requests fill it: category, card
 * and banner data, which are merged into the adapter only after all three report back, plus a
 * separate header list. Scroll events and lifecycle calls post delayed messages to
 * FragmentHandler. One search records partly visible anchors in visibilityMap until doStatistics
 * reports them. The other moves the activity's shared video view into the cover container of a
 * fully visible card. Pause, hide, stop and destroy stop that video, empty the containers and
 * cancel the pending messages.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainPageWebActivity
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.HomeHotAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.bean.RandomRoomBean
import com.ixvavel.sixninexiu.fragment.shortvideo.HomeShortVideoManager
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager
import com.ixvavel.sixninexiu.view.NewUserCutDownView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.getScreenHeight
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.tencent.bugly.crashreport.CrashReport
import app.core.AppGlobals
import app.ui.callbacks.DataRefreshable
import app.ui.callbacks.StatisticsReporter
import app.banner.AppPreferences
import app.data.Analytics
import app.util.AppUtils
import app.util.CommonUtils
import app.util.FontUtil
import app.util.Logger
import app.util.NetworkUtils
import app.util.ToastUtils3
import app.util.VisibilityStats
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.config.LabelConstants
import app.event.EventManager
import app.util.StatusBarUtil
import io.reactivex.Observer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The overrides lastRefreshTime, doRefreshData, doStatistics and onRefreshView serve the listed
 * interfaces. onRefreshView is registered on the state view in initView as its retry callback.
 */
class HomeHotFragment : BasePagerFragment(), StateView.OnRefreshListener, DataRefreshable, StatisticsReporter {

    companion object {
        /**
         * Argument key read by pagePosition. The double-click broadcast compares its current_index
         * extra with that value to decide whether this tab should scroll up and refresh.
         */
        const val KEY_TAB_PAGE_POSITION = "page_position"
        /**
         * Makes the handler read the first completely visible position again, pair it with the
         * next index, and then look for a card to play.
         */
        private const val MSG_RESET_VISIBLE_POSITION = 1001
        /**
         * Makes the handler run findCurrentVisibleAreaItem with the positions already stored.
         * Scroll idle posts it after 800 ms, and dragging or settling cancels it.
         */
        private const val MSG_FIND_VISIBLE_AREA_ITEM = 1002
        /**
         * Makes the handler re-read the partly visible range, start a new exposure period and
         * collect anchors for statistics.
         */
        private const val MSG_FIND_VISIBLE_ITEM = 1003
        const val TAG_PROCESS = "tag_process"
        const val NEW_USER_CUT_NEED_SHOW = "new_user_cut_need_show"
        const val Tag = "HomeHotFragment"
    }

    //延时刷新
    private var lastRefreshTime: Long = System.currentTimeMillis()
    //记录当前可视范围内是播放视频列表
    private var currentVideoList: MutableList<ZalvoTiaVideoView?> = mutableListOf()
    /**
     * Cover containers that currently hold the video view, kept in step with currentVideoList.
     * Each teardown path makes every container invisible, empties it and clears all three playback
     * lists together.
     */
    private var coverContainerList: MutableList<FrameLayout?> = mutableListOf()
    /**
     * Video URLs started since the last teardown. doStatistics and the click handlers check an
     * anchor's dynamicVideo or video_stream against it to mark whether that anchor's video was
     * playing.
     */
    private var currentPlayVideoPath: MutableList<String> = mutableListOf()
    /**
     * All delayed detection work goes through this handler, so removeMessages can cancel it. The
     * handler reaches this fragment only through a soft reference.
     */
    private val handler: FragmentHandler = FragmentHandler(this)
    /**
     * Start of the two-position window used to pick a card to play. The pair 0 and -1 means it has
     * not been computed yet, and findCurrentVisibleAreaItem reads the layout manager again in that
     * case.
     */
    private var mFirstVisiblePosition = 0
    /**
     * Whenever it is computed it is set to mFirstVisiblePosition + 1, so the window is always the
     * first completely visible item and the item right after it.
     */
    private var mLastVisiblePosition = -1
    var homeHotAdapter: HomeHotAdapter? = null
    /**
     * Null when the fragment has no arguments, which makes the double-click check never match.
     */
    val pagePosition: Int? by lazy { arguments?.getInt(KEY_TAB_PAGE_POSITION, 0) }
    /**
     * The default is -1. The exposure reports send an empty string instead of the tag id when the
     * value is -1.
     */
    val hallTagID: Int? by lazy { arguments?.getInt("hallTagID", -1) }
    val tabName: String? by lazy { arguments?.getString("page_name", "") }
    /**
     * The category response after shuffling. It is the source that card data is merged into and
     * that the "more" pages and random-room opening read from.
     */
    private var allCategoryInfo: MoreTypeResultInfo? = null
    /**
     * A deep copy of allCategoryInfo made by dealAllCategoryData. Load-more pages append to this
     * copy, and it is what FontUtil.loadHomeData builds the rows from, so the source data stays
     * unchanged.
     */
    private var templeCategoryInfo: MoreTypeResultInfo? = null
    /**
     * The last card response. needNotifyAdapterChanged copies its useCardRoom and twoRcommendRoom
     * into allCategoryInfo when the three loads finish.
     */
    private var cardCategoryInfo: MoreTypeResultInfo? = null
    private var labelInfo: HomeTagInfo? = null
    /**
     * The last banner response. A failed banner request leaves the earlier value in place.
     */
    private var bannerInfos: AdvertiseResultInfo? = null
    /**
     * The header grid and its adapter are created on the first non-empty header load and reused
     * afterwards.
     */
    private var headRecy: RecyclerView? = null
    private var headAnchorAdapter: BaseQuickAdapter<AnchorInfo, BaseViewHolder>? = null
    /**
     * Start of the current exposure period. It is the key for grouping in visibilityMap and the
     * base for the 2-second click check in initView.
     */
    private var lastVisibleTime: Long = System.currentTimeMillis()
    /**
     * Copied from each load-more response. When it is 1, findCurrentVisibleAreaItem picks playback
     * mode 1 or 2 at random, otherwise mode 1.
     */
    private var isRandom = 0
    /**
     * These three flags track the category, banner and card loads. The adapter is refilled only
     * when all of them are true. doRefreshData and onRefreshView set them back to false.
     */
    private var loadAllCategoryFinish = false
    private var loadBannerFinish = false
    private var loadCardFinish = false
    //热门分类获取的页码
    private var hotPage = 1
    private var isResume = false
    /**
     * Set by setUserVisibleHint. It decides whether onResume resumes the short video and whether
     * startDelayAutoRefresh schedules a refresh.
     */
    private var isVisibleToUser = false
    /**
     * The loading dialog is created on the first show and reused afterwards.
     */
    var dialog: Dialog? = null
    /**
     * The last scroll state. onScrolled uses it so that the direction changes only during a drag
     * or a fling.
     */
    private var scrollState = 0
    /**
     * 1 after a downward scroll (dy > 0), otherwise 0.
     */
    private var lastScrollOrientation = 0
    /**
     * Counts idle states reached after scrolling down. The event fires only when the count reaches
     * exactly 2, and resume, pause and destroy reset it.
     */
    private var downScrollCount = 0
    /**
     * Maps the start time of an exposure period to the anchors that qualified during it. A list
     * may hold nulls, and it holds the same anchor again if that anchor is found twice.
     */
    private val visibilityMap = mutableMapOf<Long, MutableList<AnchorInfo?>>()
    /**
     * The partly visible range, used only for exposure statistics and updated on scroll idle and
     * by MSG_FIND_VISIBLE_ITEM.
     */
    private var firstVisiblePosForStat = 0
    private var lastVisiblePosForStat = 0
    /**
     * Set in onDestroy. Once it is true, initShortBill never creates the short-video manager.
     */
    var isClose = false

    /**
     * Created only by initShortBill, and only under a LiveHallFragment parent. closeShortVideo
     * sets it back to null.
     */
    var homeShortVideoManager: HomeShortVideoManager? = null

    /**
     * Appends to the list for the current lastVisibleTime, creating the list when needed. Example:
     * if the list settles at t=1000 and positions 2 and 3 qualify, the map becomes {1000:
     * [anchor2, anchor3]}.
     */
    private fun addVisibilityAnchorInfo(anchorInfo: AnchorInfo?) {
        //同一次可见时间内满足曝光条件的主播归并到一起
        val anchorInfoList = visibilityMap[lastVisibleTime] ?: mutableListOf()
        anchorInfoList.add(anchorInfo)
        visibilityMap[lastVisibleTime] = anchorInfoList
    }

    /**
     * Drives auto room jumping, auto refresh, the downward-scroll event, exposure periods and
     * video playback from the list's scroll states.
     */
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Stored first so that onScrolled, which runs between state changes, sees the current
            // state.
            scrollState = newState
            Logger.logDebug("HomeHotFragment onScrollStateChanged newState-->$newState")

            // Any exception in the state handling is caught and ignored, so a failing step skips
            // the rest of that state's work.
            try {
                when (newState) {

                    RecyclerView.SCROLL_STATE_IDLE -> {

                        // The delayed room jump starts only while the user is outside a live room.
                        // Dragging or settling cancels it.
                        if (!ZalvoTiaApplication.isInLiveRoom) {
                            HomeJumpRoomManager.getInstance().startDelayTask(activity)
                        }
                        startDelayAutoRefresh()
                        // Only an idle state that follows a downward scroll counts toward the
                        // event.
                        if (lastScrollOrientation == 1) {
                            downScrollCount++
                            if (downScrollCount == 2) {
                                //主页向下滑动达到2次
                                Analytics.onEventGlobal("999315")
                            }
                        }
                        // Starts a new exposure period. Anchors that findCurrentVisibleItem adds
                        // below are grouped under this timestamp.
                        lastVisibleTime = System.currentTimeMillis()

                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is WrapContentGridLayoutManager) {
                            // Exposure statistics use partly visible items, while playback below
                            // uses completely visible ones.
                            firstVisiblePosForStat = layoutManager.findFirstVisibleItemPosition()
                            lastVisiblePosForStat = layoutManager.findLastVisibleItemPosition()
                            findCurrentVisibleItem()
                            // The playback window is the first completely visible item and the
                            // index after it. In a two-span grid these are usually the two cards
                            // of one row.
                            mFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            mLastVisiblePosition = mFirstVisiblePosition + 1
                            // Special case for the top of the list. If item 0 has a poster video
                            // and tagId 1, detection is scheduled only when its dynamicVideo or
                            // video_stream is not already playing. The method then returns and
                            // skips the general check below.
                            if (mFirstVisiblePosition == 0 && homeHotAdapter?.itemCount!! > mFirstVisiblePosition) {
                                val anchorInfo = (homeHotAdapter?.getItem(mFirstVisiblePosition) as HomeInfo?)?.anchorInfo
                                if (anchorInfo != null) {
                                    try {
                                        if (anchorInfo.isShowPosterVideo && anchorInfo.tagId == 1) {
                                            if (!currentPlayVideoPath.contains(anchorInfo.dynamicVideo) && !currentPlayVideoPath.contains(anchorInfo.video_stream) && handler != null) {
                                                handler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
                                                // The 800 ms delay lets the list settle. Removing
                                                // the message first keeps only one search pending.
                                                handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_AREA_ITEM, 800)
                                            }
                                            return
                                        }
                                    } catch (e: Throwable) {
                                    }
                                }
                            }
                            // In every other case detection is scheduled only when nothing is
                            // hosted or nothing is playing, so stopping the scroll does not
                            // restart a video that is already playing.
                            if (coverContainerList.size == 0 || !currentHasVideoPlay()) {
                                if (handler != null) {
                                    handler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
                                    handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_AREA_ITEM, 800)
                                }
                            }
                        }
                    }

                    // The statistics for the period that is ending are flushed before the drag
                    // starts a new one. The pending room jump and play search are cancelled.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        doStatistics()
                        HomeJumpRoomManager.getInstance().cancelDelayTask()
                        if (handler != null) {
                            handler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
                        }
                    }

                    // Settling cancels the same work as dragging but does not flush the
                    // statistics.
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        HomeJumpRoomManager.getInstance().cancelDelayTask()
                        if (handler != null) {
                            handler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // While the list moves, this stops playback as soon as the first hosting container is no
        // longer 99.9% visible, which is almost any clipping.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scrolls that arrive while the state is idle, such as those caused by a layout pass,
            // leave the recorded direction unchanged.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                lastScrollOrientation = if (dy > 0) 1 else 0
            }
            if (coverContainerList.size > 0 && context != null) {
                try {
                    // Only the first container is checked, so all hosted videos are torn down
                    // together when it is clipped.
                    val viewIsVisible = AppUtils.isViewVisibleByRatio(context!!, coverContainerList[0], 0.999f)
                    if (!viewIsVisible) {
                        Logger.logDebug("HomeHotFragment onScrolled 大于三分之一")
                        for (videoView in currentVideoList) {
                            videoView?.setInUse(false)
                            videoView?.alpha = 0f
                            videoView?.stopPlay()
                        }
                        for (coverContainer in coverContainerList) {
                            coverContainer?.visibility = View.INVISIBLE
                            coverContainer?.removeAllViews()
                        }
                        // The lists are cleared after the loops so that the next play search
                        // starts with nothing hosted.
                        currentVideoList.clear()
                        currentPlayVideoPath.clear()
                        coverContainerList.clear()
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val resultView = inflater.inflate(R.layout.ns_hot_new_fragment, container, false)
        return resultView
    }

    /**
     * Lets the adapter recompute its layout values through its own onConfigurationChanged, then
     * rebinds every row. Errors are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            homeHotAdapter?.apply {
                try {
                    onConfigurationChanged()
                    notifyDataSetChanged()
                } catch (e: Throwable) {
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // Adds the status bar height plus 48dp to the top padding, so the list starts below
            // both.
            view.setPadding(view.paddingLeft, view.paddingTop + StatusBarUtil.getStatusBarHeight(activity!!) + CommonUtils.dpToPx(activity!!, 48f), view.paddingRight, view.paddingBottom)
        }
        // initView must run first, because initData uses the adapter, the state view and the
        // refresh layout that initView sets up.
        initView()
        initData()
        Logger.logDebugTagged(TAG_PROCESS, "------------  数据初始化")
    }

    /**
     * The short video resumes only when the page is also visible to the user, because onResume
     * also runs for tabs that are not shown.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        Logger.logVerbose("$Tag  onResume")
        doResumeAction()
        judgeRefreshFromPageVisible(resume = true)
        if (isVisibleToUser) {
            homeShortVideoManager?.resumeVideo()
        }
    }

    /**
     * Playback is torn down and the pending detection is cancelled through doPauseAction.
     */
    override fun onPause() {
        super.onPause()
        isResume = false
        Logger.logVerbose("$Tag  onPause")
        doPauseAction()
    }

    /**
     * Starts the dwell timer and schedules the searches. setUserVisibleHint(true) uses it as well
     * as onResume.
     */
    private fun doResumeAction() {
        downScrollCount = 0
        // The earlier subscription is disposed so that two timers never run at once.
        mDisposable?.dispose()
        mDisposable = null
        // Emits 0 through 9 one second apart, starting immediately. The timer therefore completes
        // about 9 seconds after a resume, and the event in onComplete fires only if no pause or
        // hide disposed it first.
        Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .subscribe(object : Observer<Long> {

                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(aLong: Long) {
                    }

                    override fun onError(e: Throwable) {
                        mDisposable?.dispose()
                        mDisposable = null
                    }

                    override fun onComplete() {
                        Analytics.onEventGlobal("999314")
                        mDisposable?.dispose()
                        mDisposable = null
                    }

                })

        handler ?: return
        // The play search runs after 1 s only when nothing is playing. The exposure search always
        // runs after 300 ms.
        if (coverContainerList.size == 0 || !currentHasVideoPlay()) {
            handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
            handler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1 * 1000L)
        }
        handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
        handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300L)

    }

    /**
     * The dwell-timer subscription. It is set back to null on completion, on error, on pause, on
     * resume and on destroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Returns true as soon as one hosted view reports that it is playing. An empty list gives
     * false.
     */
    private fun currentHasVideoPlay(): Boolean {
        for (videoView in currentVideoList) {
            if (videoView?.isPlaying() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Shared by onPause and setUserVisibleHint(false). The steps run in order: statistics first,
     * then playback teardown, then cancelling all three messages.
     */
    private fun doPauseAction() {
        downScrollCount = 0
        mDisposable?.dispose()
        mDisposable = null
        // Must run before currentPlayVideoPath is cleared, because doStatistics reads that list to
        // mark whether each anchor's video was playing.
        doStatistics()
        for (videoView in currentVideoList) {
            videoView?.setInUse(false)
            videoView?.alpha = 0f
            videoView?.stopPlay()
        }
        currentVideoList.clear()
        currentPlayVideoPath.clear()
        for (coverContainer in coverContainerList) {
            coverContainer?.visibility = View.INVISIBLE
            coverContainer?.removeAllViews()
        }
        coverContainerList.clear()
        if (handler != null) {
            handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
            handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
            handler.removeMessages(MSG_FIND_VISIBLE_AREA_ITEM)
        }
        judgeRefreshFromPageVisible(resume = false)
        homeShortVideoManager?.pauseVideo()
    }

    /**
     * Updated only by startDelayAutoRefresh, when the list is at the top and the page is visible.
     */
    override fun lastRefreshTime(): Long = lastRefreshTime
    /**
     * Reports every period that lasted at least 2 s and then drops all periods, including the
     * shorter ones. Example: at now=7100, the entry under 5000 (2100 ms) is reported and the entry
     * under 6000 (1100 ms) is discarded. The last argument is 1 only when the anchor has a poster
     * video that is currently playing.
     */
    override fun doStatistics() {
        try {
            Logger.logVerbose("$Tag-->doStatistics-->visibilityMap${visibilityMap.size}")
            //1.曝光停留2秒以上
            visibilityMap.entries.forEach { mutableEntry -> //排除不足2秒显示的主播信息
                if (System.currentTimeMillis() - mutableEntry.key >= 2 * 1000) {
                    Logger.logVerbose("$Tag-->doStatistics-->大于两秒-->${mutableEntry.value?.size}")
                    mutableEntry.value?.forEach { anchorInfo ->
                        VisibilityStats.getInstance().recordVisibility(anchorInfo?.flowcardId.toString(),
                                if (hallTagID != -1) hallTagID.toString() else "", anchorInfo?.uid, anchorInfo?.rid,
                                if (anchorInfo != null && anchorInfo.isShowPosterVideo &&
                                        (currentPlayVideoPath.contains(anchorInfo.dynamicVideo) || currentPlayVideoPath.contains(anchorInfo.video_stream))) 1 else 0)
                    }
                }
            }
            visibilityMap.clear()
        } catch (e: Throwable) {
        }
    }

    //统计当前可见的主播
    private fun findCurrentVisibleItem() {

        try {
            Logger.logVerbose("$Tag findCurrentVisibleItem firstVisiblePosForStat-->$firstVisiblePosForStat  lastVisiblePosForStat-->$lastVisiblePosForStat")
            if (homeHotAdapter == null) {
                return
            }
            if (homeHotAdapter?.itemCount == 0) {
                return
            }

            if (requireView().findViewById<RecyclerView>(R.id.hotRecy) == null) {
                return
            }
            // Positions outside the adapter are skipped. Example: a range of 2 to 5 with 4 items
            // yields positions 2 and 3.
            if (firstVisiblePosForStat != lastVisiblePosForStat) {
                val visibilityItems = mutableListOf<Int>()
                //寻找当前所有可见的item
                if (firstVisiblePosForStat <= lastVisiblePosForStat) {
                    for (pos in firstVisiblePosForStat..lastVisiblePosForStat) {
                        if (pos < homeHotAdapter?.itemCount!! && pos >= 0) {
                            visibilityItems.add(pos)
                        }
                    }
                }
                Logger.logVerbose("$Tag findCurrentVisibleItem  visibilityItems-->$visibilityItems")
                if (visibilityItems.isNotEmpty()) {
                    //筛选视频播放区域高度达到2/3的item
                    val result = removeOverHeight(visibilityItems, R.id.fl_icon, 0.6666667f)
                    Logger.logVerbose("$Tag findCurrentVisibleItem  removeOverHeight-->$result")
                    if (result.isNotEmpty()) {
                        result.forEach {
                            addVisibilityAnchorInfo((homeHotAdapter?.getItem(it) as HomeInfo?)?.anchorInfo)
                        }
                    }
                }
            } else {
                // Equal positions other than 0 to 0 add nothing.
                if (firstVisiblePosForStat == 0 && lastVisiblePosForStat == 0) {
                    val rv = requireView().findViewById<RecyclerView>(R.id.hotRecy) ?: return
                    try {
                        val layoutManager = rv.layoutManager
                        if (layoutManager is WrapContentGridLayoutManager) {
                            firstVisiblePosForStat = layoutManager.findFirstVisibleItemPosition()
                            lastVisiblePosForStat = layoutManager.findLastVisibleItemPosition()
                            val mLastVisiblePosition = lastVisiblePosForStat
                            if (firstVisiblePosForStat == 0 && mLastVisiblePosition == 0) {
                                try {
                                    if (this.homeHotAdapter != null && homeHotAdapter?.itemCount!! > 0) {
                                        addVisibilityAnchorInfo((homeHotAdapter?.getItem(0) as HomeInfo?)?.anchorInfo)
                                    }
                                } catch (e: Throwable) {
                                }
                                return
                            }
                            // The new range is different, so the recursive call takes the range
                            // branch and cannot loop again.
                            findCurrentVisibleItem()
                        }
                    } catch (e: Throwable) {
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    //查找可见区域内可播放视频的item
    private fun findCurrentVisibleAreaItem() {
        try {
            Logger.logDebug("$Tag findCurrentVisibleAreaItem  mFirstVisiblePosition-->$mFirstVisiblePosition  mLastVisiblePosition-->$mLastVisiblePosition")
            if (homeHotAdapter == null) {
                return
            }
            if (homeHotAdapter?.itemCount == 0) {
                return
            }

            if (requireView().findViewById<RecyclerView>(R.id.hotRecy) == null) {
                return
            }
            // The stored pair is first and first + 1, so after any computation this branch is
            // taken. If no item is completely visible, the layout manager returns -1, the pair
            // becomes -1 and 0, and only position 0 can qualify.
            if (mFirstVisiblePosition != mLastVisiblePosition) {
                val visibilityItems = mutableListOf<Int>()
                //优先第一项
                if (homeHotAdapter?.itemCount!! > mFirstVisiblePosition && mFirstVisiblePosition >= 0) {
                    if (homeHotAdapter?.getItem(mFirstVisiblePosition) as HomeInfo? != null && (homeHotAdapter?.getItem(mFirstVisiblePosition) as HomeInfo?)?.anchorInfo != null &&
                            (homeHotAdapter?.getItem(mFirstVisiblePosition) as HomeInfo?)?.anchorInfo!!.isShowPosterVideo) {
                        visibilityItems.add(mFirstVisiblePosition)
                    }
                }

                //优先第二项
                if (homeHotAdapter?.itemCount!! > mLastVisiblePosition) {
                    if (mLastVisiblePosition != -1 && homeHotAdapter?.getItem(mLastVisiblePosition) as HomeInfo? != null && (homeHotAdapter?.getItem(mLastVisiblePosition) as HomeInfo?)?.anchorInfo != null &&
                            (homeHotAdapter?.getItem(mLastVisiblePosition) as HomeInfo?)?.anchorInfo!!.isShowPosterVideo) {
                        visibilityItems.add(mLastVisiblePosition)
                    }

                }

                Logger.logVerbose("$Tag findCurrentVisibleItem  visibleAreaList-->$visibilityItems")
                //筛选视频播放区域完全可见的item
                val result = removeOverHeight(visibilityItems, R.id.fl_icon, 0.999f)
                Logger.logVerbose("$Tag findCurrentVisibleItem  removeOverHeight-->$result")
                if (result.isNotEmpty()) {
                    // With isRandom 1, Random.nextInt(1, 3) gives 1 or 2, which chooses between
                    // playing one random card and trying every candidate. Otherwise the mode is 1.
                    val rms = if (isRandom == 1) Random.nextInt(1, 3) else 1
                    Logger.logDebug("$Tag findCurrentVisibleAreaItem nextInt-->$rms")
                    getCurrentVideoData(result, rms)
                }
            } else {
                // 0 and -1 is the initial pair. Reading the layout manager again sets
                // mLastVisiblePosition to first + 1, so the recursive call below takes the first
                // branch.
                if (mFirstVisiblePosition == 0 && mLastVisiblePosition == -1) {
                    val rv = requireView().findViewById<RecyclerView>(R.id.hotRecy) ?: return
                    try {
                        val layoutManager = rv.layoutManager
                        if (layoutManager is WrapContentGridLayoutManager) {
                            mFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            mLastVisiblePosition = mFirstVisiblePosition + 1
                            val mLastVisiblePosition = mLastVisiblePosition
                            if (mFirstVisiblePosition == 0 && mLastVisiblePosition == 0) {
                                try {
                                    if (this.homeHotAdapter != null && homeHotAdapter?.itemCount!! > 0) {
                                        val anchorInfo = (homeHotAdapter?.getItem(0) as HomeInfo?)
                                        if (anchorInfo?.anchorInfo != null) {
                                            if (anchorInfo?.anchorInfo!!.isShowPosterVideo) {
                                                getCurrentVideoData(mutableListOf(0), 1)
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                }
                                return
                            }
                            //同步下标,并再次查找
                            findCurrentVisibleAreaItem()
                            return
                        }
                    } catch (e: Throwable) {
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * For each position, looks up the view with the given id inside that row through the adapter
     * and keeps the position when AppUtils.isViewVisibleByRatio passes for the ratio. Input order
     * is kept. A failure on one position skips only that position. Without a context the result is
     * empty.
     */
    private fun removeOverHeight(visibilityItems: MutableList<Int>, ids: Int, ratio: Float): MutableList<Int> {
        val result = mutableListOf<Int>()
        try {
            visibilityItems.forEach {
                val coverContainerLayout = homeHotAdapter?.getViewByPosition(it, ids) as FrameLayout?
                Logger.logVerbose("$Tag coverContainerLayout-->$coverContainerLayout")
                if (context != null) {
                    try {
                        val videoViewOffsetY = AppUtils.isViewVisibleByRatio(context!!, coverContainerLayout, ratio)
                        Logger.logDebug("$Tag videoViewOffsetY-->$videoViewOffsetY   position-->$it")
                        if (videoViewOffsetY) {
                            result.add(it)
                        }
                    } catch (e: Throwable) {
                    }
                }
            }

        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Tears down any current playback before starting new playback. In mode 1, when no candidate
     * has tagId 1, 10 or 11, one candidate is picked at random. Otherwise every candidate is
     * tried. Example: with candidates [4, 5] in mode 1 and neither tagged, only one plays. If
     * position 5 has tagId 10, both are tried.
     */
    private fun getCurrentVideoData(positionList: MutableList<Int>, mode: Int) {
        Logger.logDebug("$Tag findCurrentVisibleAreaItem  positions-->$positionList")
        try {
            for (coverContainer in coverContainerList) {
                coverContainer?.visibility = View.INVISIBLE
                coverContainer?.removeAllViews()
            }
            coverContainerList.clear()
            for (videoView in currentVideoList) {
                videoView?.setInUse(false)
                videoView?.alpha = 0f
                videoView?.stopPlay()
            }
            currentVideoList.clear()
            currentPlayVideoPath.clear()
            //如判断符合播放条件有官配，则加载官配视频
            var isExistLabel69 = false
            // Only candidates with an anchor can set the tag flag, but the calls below still go
            // through every listed position and skip those whose anchor is null.
            val filter = positionList.filter { homeHotAdapter?.getItem(it) as HomeInfo? != null && (homeHotAdapter?.getItem(it) as HomeInfo?)?.anchorInfo != null }
            filter.forEach {
                val tagId = (homeHotAdapter?.getItem(it) as HomeInfo?)?.anchorInfo!!.tagId
                if (tagId == 1 || tagId == 10 || tagId == 11) {
                    isExistLabel69 = true
                }
            }
            if (mode == 1 && !isExistLabel69) {
                // Random.nextInt(size) gives an index from 0 to size - 1, so any candidate may be
                // chosen.
                val nextInt = positionList[Random.nextInt(positionList.size)]
                val anchorInfo = (homeHotAdapter?.getItem(nextInt) as HomeInfo?)?.anchorInfo
                try {
                    if (anchorInfo != null) {
                        // show_poster_video 1 plays dynamicVideo and 2 plays video_stream. Any
                        // other value, or an empty path, starts nothing for that position.
                        if (anchorInfo.show_poster_video == 1) {
                            if (!TextUtils.isEmpty(anchorInfo.dynamicVideo)) {
                                val videoPath = anchorInfo.dynamicVideo
                                getCurrentVideo(nextInt, videoPath)
                            }

                        } else if (anchorInfo.show_poster_video == 2) {
                            if (!TextUtils.isEmpty(anchorInfo.video_stream)) {
                                val videoPath = anchorInfo.video_stream
                                getCurrentVideo(nextInt, videoPath)
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            } else {
                positionList.forEach {
                    val anchorInfo = (homeHotAdapter?.getItem(it) as HomeInfo?)?.anchorInfo
                    try {
                        if (anchorInfo != null) {
                            if (anchorInfo.show_poster_video == 1) {
                                if (!TextUtils.isEmpty(anchorInfo.dynamicVideo)) {
                                    val videoPath = anchorInfo.dynamicVideo
                                    getCurrentVideo(it, videoPath)
                                }
                            } else if (anchorInfo.show_poster_video == 2) {
                                if (!TextUtils.isEmpty(anchorInfo.video_stream)) {
                                    val videoPath = anchorInfo.video_stream
                                    getCurrentVideo(it, videoPath)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Puts the activity's videoCoverView into the fl_icon container of the given row and starts it
     * muted, looping and aspect-filled, with alpha 0. Nothing happens when the row is not bound or
     * the activity is not MainTabActivity. Every call reuses that one view, so when several
     * positions are tried the view ends up in the last container while every container is still
     * recorded.
     */
    private fun getCurrentVideo(position: Int, video: String?) {
        Logger.logDebug("$Tag getCurrentVideo  position-->$position videoPath-->$video")
        try {
            val coverContainerLayout = homeHotAdapter?.getViewByPosition(position, R.id.fl_icon) as FrameLayout?
            if (coverContainerLayout != null) {
                try {
                    val currentVideoView = if (activity is MainTabActivity) (activity as MainTabActivity).videoCoverView else null
                    if (currentVideoView != null) {
                        if (video != null) {
                            try {
                                currentPlayVideoPath.add(video)
                                currentVideoView.setMute(true)
                                currentVideoView.setLoop(true)
                                currentVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                                currentVideoView.setVideoPath(video)
                                currentVideoView.alpha = 0.0f
                                currentVideoView.startPlay()
                                // A view can have only one parent, so the container is emptied and
                                // the video view is detached from wherever it was before it is
                                // added here.
                                coverContainerLayout.removeAllViews()
                                val parent = currentVideoView.parent
                                parent?.run {
                                    (parent as ViewGroup).removeView(currentVideoView)
                                }
                                coverContainerLayout.addView(currentVideoView)
                                currentVideoList.add(currentVideoView)
                            } catch (e: Throwable) {
                            }
                        }
                        // The container is recorded even when the path is null, so the teardown
                        // code still makes it invisible and empties it.
                        coverContainerList.add(coverContainerLayout)
                    }
                } catch (e: Throwable) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * isClose is set before the parent teardown so that initShortBill cannot create a manager
     * afterwards. Passing null to removeCallbacksAndMessages drops every pending message.
     */
    override fun onDestroy() {
        downScrollCount = 0
        mDisposable?.dispose()
        mDisposable = null
        isClose = true
        super.onDestroy()
        Logger.logVerbose("$Tag  onDestroy")
        currentPlayVideoPath.clear()
        visibilityMap.clear()
        view?.findViewById<RecyclerView>(R.id.hotRecy)?.removeOnScrollListener(onScrollListener)
        handler?.removeCallbacksAndMessages(null)
        for (coverContainer in coverContainerList) {
            coverContainer?.visibility = View.INVISIBLE
            coverContainer?.removeAllViews()
        }
        coverContainerList.clear()
    }

    /**
     * Builds the two-column list and connects the adapter callbacks, the refresh and load-more
     * actions, and the new-user view to this fragment's methods. It finishes with the optional
     * short-video area.
     */
    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.hotRecy)?.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
        homeHotAdapter = HomeHotAdapter(hallTagID, tabName) //适配器
        homeHotAdapter!!.bindToRecyclerView(requireView().findViewById(R.id.hotRecy))
        // With no item animator, rows are replaced without change animations.
        requireView().findViewById<RecyclerView>(R.id.hotRecy)?.itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.hotRecy)?.addOnScrollListener(onScrollListener)
        // Pull to refresh reloads all home data and reloads the short-video list from page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener {
            doRefreshData(true)
            homeShortVideoManager?.setPageNum(1)
            homeShortVideoManager?.loadVideoList()
        }

        // Load more fetches the next page of the hot list into templeCategoryInfo.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener {
            getCategoryHotData()
        }

        //刷新头部文字颜色设置为白色
        if (ZalvoTiaApplication.isInitDone) {
            // The header text is white only after the application has finished its initialization.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setHeadTitleTextColor(Color.WHITE)
        }
        //登录刷新头部文字设置
        setRefreshHeadTitle()

        homeHotAdapter?.setOpenVideoAction {
            openVideo()
        }
        homeHotAdapter?.setDoItemClick {
            //如果是2s内的点击，则把点击视为可见上报
            val during = System.currentTimeMillis() - lastVisibleTime
            // A click within 2 s of the start of the exposure period is reported at once as an
            // exposure. Example: a period starting at 10000 with a click at 11500 is 1500 ms, so
            // it is reported. A click at 12500 is not.
            if (during < 2000) {
                VisibilityStats.getInstance().recordVisibility(it?.flowcardId.toString(),
                        if (hallTagID != -1) hallTagID.toString() else "", it?.uid, it?.rid,
                        if (it != null && it.isShowPosterVideo &&
                                (currentPlayVideoPath.contains(it.dynamicVideo) || currentPlayVideoPath.contains(it.video_stream))) 1 else 0)
            }
        }

        // The state view's retry button calls onRefreshView.
        requireView().findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)

        homeHotAdapter?.setShowMoreAnchor {
            showMoreAnchorFromType(clickType = it)
        }


        // An extra event fires when the clicked anchor's own video is the one playing, depending
        // on show_poster_video. Click positions 1 to 14 each send one of consecutive event ids,
        // and any other position sends none.
        homeHotAdapter?.setOnClickAnchorToUploadEvent { info, pos ->
            if (currentHasVideoPlay() && info.isShowPosterVideo && (currentPlayVideoPath.contains(info.dynamicVideo) || currentPlayVideoPath.contains(info.video_stream))) {
                if (info.show_poster_video == 1) {
                    Analytics.onEventGlobal("999231")
                } else if (info.show_poster_video == 2) {
                    Analytics.onEventGlobal("999328")
                }
            }
            when (pos) {
                1 -> Analytics.onEventGlobal("999240")
                2 -> Analytics.onEventGlobal("999241")
                3 -> Analytics.onEventGlobal("999242")
                4 -> Analytics.onEventGlobal("999243")
                5 -> Analytics.onEventGlobal("999244")
                6 -> Analytics.onEventGlobal("999245")
                7 -> Analytics.onEventGlobal("999246")
                8 -> Analytics.onEventGlobal("999247")
                9 -> Analytics.onEventGlobal("999248")
                10 -> Analytics.onEventGlobal("999249")
                11 -> Analytics.onEventGlobal("999250")
                12 -> Analytics.onEventGlobal("999251")
                13 -> Analytics.onEventGlobal("999252")
                14 -> Analytics.onEventGlobal("999253")
            }
        }
        // Sizes userConstraint to the full screen width and height.
        requireView().findViewById<ConstraintLayout>(R.id.userConstraint)
                .apply {
                    val params = layoutParams
                    params.width = this@HomeHotFragment.context.getScreenWidth()
                    params.height = getScreenHeight(this@HomeHotFragment.context)
                    layoutParams = params
                }
        requireView().findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.setOnNewUserClick {
            // With no logged-in user, this sends an event and calls AppUtils.initPhotoPicker with
            // 1001. Otherwise it hides the view and broadcasts the action that shows the new-user
            // dialog.
            if (AppGlobals.currentUser == null && activity != null) {
                Analytics.onEventGlobal("999175")
                AppUtils.initPhotoPicker(activity, 1001)
            } else {
                requireView().findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.dismiss()
                //通知显示新人弹窗
                Analytics.onEventGlobal("999174")
                EventManager.getInstance().sendAction("action_new_user_show_dialog_event")
            }
        }

        // Runs last because the manager needs home_video_layout from the view that is already set
        // up.
        initShortBill()
    }


    /** 短视频停止后回调，通知父页面销毁首页短视频 */
    fun shortVideoStopBack(closeByClick: Boolean) {
        // Forwards only when the parent is a LiveHallFragment. Any other parent makes this call do
        // nothing.
        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment is LiveHallFragment) {
            (parentFragment as LiveHallFragment).homeShortVideoDestroy(closeByClick)
        }
    }

    /**
     * Dropping the reference lets initShortBill build a new manager. A close by click also sets
     * the activity flag that stops it from doing so.
     */
    fun closeShortVideo(closeByClick: Boolean) {
        homeShortVideoManager?.close(closeByClick)
        homeShortVideoManager = null

        if (closeByClick) {
            (activity as? MainTabActivity)?.isCloseShortVideo = true
        }
    }

    /**
     * Creates the home short-video manager at most once. It stops when the activity is missing or
     * finishing, when either preference flag blocks it, when the activity is not MainTabActivity
     * or has closed the short video, after onDestroy, or when the parent is not a
     * LiveHallFragment. initViews runs before loadVideoList.
     */
    private fun initShortBill() {

        if (activity == null || activity?.isFinishing == true || AppPreferences.getInstance().isYear2021Race) {
            return
        }

        val isShowBill = AppPreferences.getInstance().isShowBrill
        if (!isShowBill) {
            return
        }

        val activity = activity
        val parentFragment = parentFragment
        if (activity is MainTabActivity && !activity.isCloseShortVideo && !isClose) {

            if (homeShortVideoManager == null) {

                if (parentFragment == null || parentFragment !is LiveHallFragment) {
                    return
                }
                homeShortVideoManager = HomeShortVideoManager(
                        activity,
                        requireView().findViewById(R.id.home_video_layout),
                        (parentFragment as LiveHallFragment).getHomeShortVideoView(),
                        this)

                homeShortVideoManager?.initViews()
                homeShortVideoManager?.loadVideoList()
            }
        }
    }

    /**
     * Shows the loading state, then starts the header request and the three requests whose
     * completions needNotifyAdapterChanged waits for.
     */
    private fun initData() {

        requireView().findViewById<StateView>(R.id.sv_state_view)?.showLoading()

        initHeadAnchor()

        getAllCategoryData()


        getCategoryCardData(true)


        getAllBannerData()


    }

    /**
     * On success, the list is passed to setHeadAnchorList. On failure, any header is removed and
     * the list scrolls to the top. Exceptions thrown while starting the request are ignored.
     */
    private fun initHeadAnchor() {
        try {
            FontUtil.fetchJumpFourRoom({
                setHeadAnchorList(it)
            }, { errorCode: Int, _: String? ->
                if (homeHotAdapter?.headerLayoutCount != 0) {
                    homeHotAdapter?.removeHeaderView(headRecy)
                    requireView().findViewById<RecyclerView>(R.id.hotRecy)?.scrollToPosition(0)
                }
            })
        } catch (e: Exception) {
        }
    }

    /** 设置刷新头部文字 */
    private fun setRefreshHeadTitle() {
        // The two-level release text is set only when account information exists.
        if (AppUtils.hasAccountInfo()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setHeaderReleaseTitle("释放刷新,继续下拉进入活动")
        }
    }

    /**
     * Called after requests end, so whichever refresh or load-more indicator is running stops.
     */
    private fun endRefreshOrLoadMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }

    /**
     * 列表停在顶部且页面可见时，通知父页面延时自动刷新，否则取消自动刷新
     **/
    private fun startDelayAutoRefresh() {
        // The refresh is scheduled for 120000 ms (two minutes) and lastRefreshTime is updated.
        // Nothing happens unless the layout manager is a WrapContentGridLayoutManager and the
        // parent is a LiveHallFragment.
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.hotRecy)?.layoutManager
        if (layoutManager is WrapContentGridLayoutManager) {
            val firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val parentFragment = parentFragment
            if (parentFragment != null && parentFragment is LiveHallFragment) {
                if (isVisibleToUser && firstCompletelyVisiblePosition == 0) {
                    lastRefreshTime = System.currentTimeMillis()
                    parentFragment.startDelay(120000L)
                } else {
                    parentFragment.removeAutoRefreshRunnable()
                }
            }
        }
    }

    /**
     * Clears the no-more-data state and the three finish flags, so the next merge waits for fresh
     * banner, category and card results. It starts the same requests as initData but leaves the
     * state view as it is.
     */
    override fun doRefreshData(isNeedRandom: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setNoMoreData(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(true)
        loadAllCategoryFinish = false
        loadCardFinish = false
        loadBannerFinish = false
        initHeadAnchor()
        getAllBannerData()
        getAllCategoryData()
        getCategoryCardData(true)
    }

    /**
     * A failure still marks the banner load as finished, so a missing banner never blocks the
     * merge. The earlier bannerInfos is kept in that case.
     */
    private fun getAllBannerData() {
        FontUtil.fetchAdvertise({ list: AdvertiseResultInfo ->
            bannerInfos = list
            needNotifyAdapterChanged(bannerFinish = true)
            Logger.logDebugTagged(Tag, "轮播数据 : ${if (list.data != null) list.data!!.size else "轮播数据为空"}")
        }, { errorCode: Int, message: String? ->
            needNotifyAdapterChanged(bannerFinish = true)
            Logger.logDebugTagged(Tag, "轮播加载 error : $errorCode , ${message ?: "网络错误"}")
        })
    }

    /**
     * 获取的全部分类数据
     **/
    private fun getAllCategoryData() {
        // Each full category load restarts hot-list paging at page 1.
        hotPage = 1
        // On success, the data is stored and shuffled, the load is marked finished, the indicators
        // stop and auto refresh is scheduled again. On failure, the load is still marked finished,
        // so a merge can use the earlier allCategoryInfo.
        FontUtil.fetchMainHome({ data: MoreTypeResultInfo ->
            allCategoryInfo = data
            Logger.logDebugTagged(Tag, "所有分类数据热门分类 : ${if (data.data != null && data.data?.hot != null) data.data?.hot?.size else "热门数据为空"}")
            //打乱原数据
            doRandomAllCategoryData()
            //更新数据
            needNotifyAdapterChanged(categoryFinish = true)
            endRefreshOrLoadMore()
            startDelayAutoRefresh()
        }, { errorCode: Int, message: String?, room: String?, param: String? ->
            Logger.logDebugTagged(Tag, "所有分类数据 error : $errorCode , ${message ?: "网络错误"}")
            //更新数据
            needNotifyAdapterChanged(categoryFinish = true)
            endRefreshOrLoadMore()
            // When the failure carries a param, a web page opens only if both room and param are
            // non-empty. Otherwise the state view shows an empty message when the network is
            // available, or a network error with a toast when it is not.
            if (param != null) {
                activity?.runOnUiThread {
                    activity?.run {
                        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(room)) {
                            MainPageWebActivity.openWithBanUniversalData(this, room, param, false)
                        }
                    }
                }
            } else {
                activity?.runOnUiThread {
                    if (NetworkUtils.isNetworkAvailable()) {
                        requireView().findViewById<StateView>(R.id.sv_state_view)?.apply {
                            showEmpty(this@HomeHotFragment.context?.resources?.getString(R.string.sv_show_no_anchor))
                        }
                    } else {
                        ToastUtils3.showToast(getString(R.string.request_no_network))
                        requireView().findViewById<StateView>(R.id.sv_state_view)?.apply {
                            showNetworkError(this@HomeHotFragment.context?.resources?.getString(R.string.empty_no_network))
                        }
                    }
                }
            }
        })
    }

    /**
     * 获取的卡片创造营分类
     * @param allLoad 第一次加载以及刷新 allLoad为true
     **/
    private fun getCategoryCardData(allLoad: Boolean = false) {
        // Also resets hot-list paging to page 1.
        hotPage = 1
        // With allLoad true, only the finish flag is set, so the merge happens in
        // needNotifyAdapterChanged. With false, useCardRoom and teamPk are copied into
        // allCategoryInfo, the data is shuffled again and copied again, and the adapter is
        // refilled directly.
        FontUtil.fetchUseCardRoom(onSuccess = { `object`: MoreTypeResultInfo ->
            cardCategoryInfo = `object`
            Logger.logDebugTagged(Tag, "内容创造营刷新 : ${if (cardCategoryInfo?.data?.useCardRoom != null) cardCategoryInfo?.data?.useCardRoom!!.size else "内容创造营刷新加载为空"}")
            if (allLoad) {
                needNotifyAdapterChanged(cardFinish = true)
            } else {
                allCategoryInfo?.data?.useCardRoom = `object`.data?.useCardRoom
                allCategoryInfo?.data?.teamPk = `object`.data?.teamPk
                doRandomAllCategoryData()
                dealAllCategoryData()
                setAdapterData(true)
                endRefreshOrLoadMore()
            }
        }, onFail = { errorCode: Int, message: String? ->
            //更新数据
            if (allLoad) {
                needNotifyAdapterChanged(cardFinish = true)
            }
            endRefreshOrLoadMore()
            Logger.logDebugTagged(Tag, "内容创造营刷新 error : $errorCode , ${message ?: "网络错误"}")
        })
    }

    /**
     * 加载更多热门分类主播数据
     **/
    private fun getCategoryHotData() {
        // Requests page hotPage and appends its hot anchors to templeCategoryInfo when that copy
        // has a hot list. The page number moves forward only when the response has hidden points
        // or hot anchors. Otherwise load-more is closed with no more data. The resulting rows are
        // appended through setAdapterData(false).
        FontUtil.fetchHotRoom(hotPage, { anchorsInfo: MoreTypeResultInfo ->
            if (anchorsInfo.data?.hot != null) {
                if (templeCategoryInfo?.data?.hot != null) {
                    templeCategoryInfo?.data?.hot!!.addAll(anchorsInfo.data?.hot!!)
                }
            }
            isRandom = anchorsInfo.data?.isRandom!!
            if (anchorsInfo.data?.hiddenPoints != null && anchorsInfo.data?.hiddenPoints!!.isNotEmpty()) {
                if (anchorsInfo.data?.hiddenPoints != null) {
                    if (templeCategoryInfo?.data?.hiddenPoints != null) {
                        templeCategoryInfo?.data?.hiddenPoints!!.addAll(anchorsInfo.data?.hiddenPoints!!)
                    }
                }
                hotPage++
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(true)
                //更新数据
                endRefreshOrLoadMore()
            } else {
                if (anchorsInfo.data?.hot != null && anchorsInfo.data?.hot!!.isNotEmpty()) {
                    if (anchorsInfo.data?.hot != null) {
                        if (templeCategoryInfo?.data?.hiddenPoints != null) {
                            templeCategoryInfo?.data?.hiddenPoints!!.addAll(anchorsInfo.data?.hot!!)
                        }
                    }
                    hotPage++
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(true)
                    //更新数据
                    endRefreshOrLoadMore()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMoreWithNoMoreData()
                }
            }
            setAdapterData(refreshUI = false)
        }, { errorCode: Int, message: String? ->
            //更新数据
            endRefreshOrLoadMore()
            Logger.logDebugTagged(Tag, "热门分类分页加载 error : $errorCode , ${message ?: "网络错误"}")
        })
    }

    /**
     * 通过分类点击更多
     **/
    private fun showMoreAnchorFromType(clickType: Int) {
        Logger.logDebugTagged(TAG_PROCESS, "clickType : $clickType")
        var moreList: ArrayList<AnchorInfo>? = ArrayList()
        var operationType = -1
        when (clickType) {
            7 -> {
                operationType = 4
                Analytics.onEventGlobal("91120")
            }
            5 -> {
                operationType = 0
                moreList = allCategoryInfo?.data?.recommend
                Analytics.onEventGlobal("91118")
            }
            6 -> {
                operationType = 2
                moreList = allCategoryInfo?.data?.newRecommend
                Analytics.onEventGlobal("91119")
            }
        }
        if (moreList != null) {
            val intent = Intent(context, SubPageActivity::class.java)
            intent.putExtra("CLASSFRAMENT", HotNewTableMoreFragment::class.java)
            val bundle = Bundle()
            bundle.putInt("channelType", operationType)
            val hot = allCategoryInfo?.data?.hot
            if (hot != null && hot.isNotEmpty()) {
                bundle.putSerializable("table", hot)
            }
            if (moreList.isNotEmpty()) {
                bundle.putSerializable("table01", moreList)
            }
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }

    /**
     * Lets FontUtil.loadHomeData build rows from the current adapter data and templeCategoryInfo.
     * With refreshUI true, the rows replace the list only if there are at least two of them.
     * Otherwise the outcome is written to a log file. With false, the rows are appended and both
     * searches are scheduled again, as in doResumeAction.
     */
    private fun setAdapterData(refreshUI: Boolean) {
        FontUtil.loadHomeData(refreshUI, homeHotAdapter?.data,
                templeCategoryInfo, labelInfo, bannerInfos, { anchorInfos: ArrayList<HomeInfo> ->
            if (refreshUI) {
                if (anchorInfos.isNotEmpty() && anchorInfos.size > 1) {
                    homeHotAdapter?.setNewData(anchorInfos)
                    if (handler != null) {
                        // Old containers belong to the replaced rows, so their video is stopped and
                        // they are forgotten before detection runs again, after 300 ms for
                        // statistics and 1 s for playback.
                        for (videoView in currentVideoList) {
                            videoView?.setInUse(false)
                            videoView?.alpha = 0f
                            videoView?.stopPlay()
                        }
                        currentVideoList.clear()
                        currentPlayVideoPath.clear()
                        for (coverContainer in coverContainerList) {
                            coverContainer?.visibility = View.INVISIBLE
                            coverContainer?.removeAllViews()
                        }
                        coverContainerList.clear()
                        handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
                        handler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1 * 1000L)
                        handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
                        handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300)
                    }
                } else {
                    // A result with 0 or 1 rows leaves the displayed list unchanged. The rows and
                    // the source data are saved as JSON for inspection.
                    val gson = Gson()
                    val displayData = gson.toJson(anchorInfos)
                    val responseData = gson.toJson(templeCategoryInfo)
                    saveAnchorListEmpty("首页主播列表显示异常", displayData, responseData)
                }
            } else {
                homeHotAdapter?.addData(anchorInfos)
                if (handler != null) {
                    if (coverContainerList.size == 0 || !currentHasVideoPlay()) {
                        handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
                        handler.sendEmptyMessageDelayed(MSG_RESET_VISIBLE_POSITION, 1 * 1000L)
                    }
                    handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
                    handler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300)
                }
            }
        })
    }

    /**
     * 主播列表显示异常时，把显示数据和原始数据写入日志文件
     **/
    private fun saveAnchorListEmpty(tips: String, displayData: String, responseData: String) {
        try {
            var fileName = "HomeAnchorList-${CommonUtils.todayDate()}"
            if (AppGlobals.currentUser != null) {
                fileName = "$fileName-${AppGlobals.currentUser?.uid}"
            }
            activity ?: return
            if (activity?.isFinishing == true || activity?.isDestroyed == true) return
            val dirPath = activity?.filesDir?.absolutePath ?: return

            if (!TextUtils.isEmpty(dirPath)) {
                val file = File(dirPath + File.separator + fileName + ".log")
                //文件存在并且大于512kb保存备份
                if (file.exists() && file.length() > 1024 * 512) {
                    val fileDir = File(dirPath)
                    val tableFiles = mutableListOf<File>()
                    val files = fileDir.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        files.forEach {
                            if (it.name.startsWith("HomeAnchorList") && it.name.endsWith(".log")) {
                                tableFiles.add(it)
                            }
                        }
                    }
                    file.renameTo(File(dirPath + File.separator + fileName + "-${tableFiles.size}.log"))
                }
                AppUtils.writeTempFile(this.activity, "Log generated time-->${CommonUtils.currentDateTime()} \n $tips \nDisplayData-->$displayData \nResponseData-->$responseData", fileName, ".log")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 如果整体都加载完成，则合并数据推入adapter
     **/
    private fun needNotifyAdapterChanged(categoryFinish: Boolean? = null, bannerFinish: Boolean? = null, cardFinish: Boolean? = null) {
        Logger.logDebugTagged(Tag, "categoryFinish : $categoryFinish , bannerFinish : $bannerFinish , cardFinish : $cardFinish")
        categoryFinish?.apply { loadAllCategoryFinish = this }
        bannerFinish?.apply { loadBannerFinish = this }
        cardFinish?.apply { loadCardFinish = this }
        if (loadAllCategoryFinish && loadBannerFinish && loadCardFinish) {
            if (allCategoryInfo != null && allCategoryInfo?.data != null) {
                allCategoryInfo?.data?.useCardRoom = cardCategoryInfo?.data?.useCardRoom
                allCategoryInfo?.data?.twoRcommendRoom = cardCategoryInfo?.data?.twoRcommendRoom
                dealAllCategoryData()
                activity?.runOnUiThread {
                    requireView().findViewById<StateView>(R.id.sv_state_view)?.showContent()
                }
                setAdapterData(true)
                Logger.logDebugTagged(TAG_PROCESS, "------------  数据加载完成,刷新界面")
            }
        }
    }

    /**
     * allCategoryInfo is replaced by the result of FontUtil.shuffleCategoryLists.
     */
    private fun doRandomAllCategoryData() {
        if (allCategoryInfo != null && allCategoryInfo?.data != null) {
            allCategoryInfo = FontUtil.shuffleCategoryLists(allCategoryInfo)
        }
    }

    /**
     * Makes templeCategoryInfo a deep copy through a Gson round trip, so load-more appends never
     * change allCategoryInfo, and then caches it. If serialization fails, the earlier copy is
     * kept. An IndexOutOfBoundsException from caching is sent to the crash reporter instead of
     * propagating.
     */
    private fun dealAllCategoryData() {
        if (allCategoryInfo == null) {
            return
        }
        if (allCategoryInfo?.data == null) {
            return
        }
        try {
            val gson = Gson()
            templeCategoryInfo = gson.fromJson(gson.toJson(allCategoryInfo), MoreTypeResultInfo::class.java)
        } catch (e: Exception) {
            Logger.logDebugTagged(Tag, "原始数据 -> 临时数据 通过 Gson 序列化失败 : ${e.message}")
        }

        if (templeCategoryInfo == null) {
            return
        }

        if (templeCategoryInfo?.data == null) {
            return
        }

        try {
            FontUtil.saveCachedCategory(templeCategoryInfo!!)
        } catch (e: IndexOutOfBoundsException) {
            CrashReport.postCatchedException(Throwable("首页数据处理错误  记录---------------"))
        }
    }

    /**
     * Shows the loading dialog and requests the recommended short-video list for page 0. The
     * callback always hides the dialog but opens ShortVideoActivity only when data is present and
     * type is 1.
     */
    private fun openVideo() {
        showOrHideDialog(true)
        ServerApi.getInstance().getRecommendVideoList(0, object : LiveCallbacks.MicroVideoRecommendListener {
            override fun getData(microVideoRecommendBean: MicroVideoRecommendBean?, type: Int) {
                showOrHideDialog(false)
                if (microVideoRecommendBean?.data != null && type == 1) {
                    ShortVideoActivity.start(activity, 4, 0, 0, 1, false, microVideoRecommendBean.data, false)
                }
            }
        })
    }

    /*
     * 随机打开秀场新人引导的房间
     */
    private fun openRandomAnchorRoomNo69(dialogType: Int) {
        // Opens the room id returned by the server with status 0, roomType 0 and the random-room
        // entry label. The event is sent only for dialogType 1, and an empty room id opens
        // nothing.
        ServerApi.getInstance().getRandomRoom(object : LiveCallbacks.RandomRoomListener {
            override fun onResult(randomRoomBean: RandomRoomBean?) {
                if (randomRoomBean != null && !TextUtils.isEmpty(randomRoomBean.data)) {
                    if (dialogType == 1) {
                        Analytics.onEventGlobal("999196")
                    }
                    val anchorInfo = AnchorInfo()
                    anchorInfo.rid = randomRoomBean.data
                    anchorInfo.status = 0
                    anchorInfo.roomType = 0
                    anchorInfo.enterFrom = LabelConstants.ENTER_FROM_RANDOM_ROOM
                    AppUtils.openRoom(context, anchorInfo)
                }
            }
        })
    }

    /*
     * 随机打开秀场人员引导的房间
     */
    private fun openRandomAnchorRoom(isOpenEgg: Boolean) {
        // Takes a random anchor from the recommend list, or from the hot list when recommend is
        // empty. Nothing happens when both are empty.
        var anchorList = allCategoryInfo?.data?.recommend
        if (anchorList == null || anchorList.isEmpty()) {
            anchorList = allCategoryInfo?.data?.hot
        }
        if (anchorList == null || anchorList.isEmpty()) {
            return
        }

        val anchorInfo = anchorList[Random.nextInt(anchorList.size)]

        // Sets enterFrom on the anchor object inside that list. A tab named 首页 gives 首页推荐. Any
        // other tab name X gives 首页X.
        if (TextUtils.equals(tabName, "首页")) {
            anchorInfo.enterFrom = tabName + "推荐"
        } else {
            anchorInfo.enterFrom = "首页" + tabName
        }

        AppUtils.enterRoom(context, anchorInfo, false, isOpenEgg, false)
    }

    /**
     * The dialog is created once and reused. Hiding is skipped when the activity is missing or
     * finishing, or when the dialog is not showing.
     */
    private fun showOrHideDialog(is_show: Boolean) {
        if (activity == null) return
        if (is_show) {
            if (dialog == null) {
                dialog = AppUtils.createMessageDialog(activity, "正在加载...", false)
            }
            dialog?.show()
        } else {
            if (activity == null || activity?.isFinishing == true) return
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Clears all three finish flags and then reloads everything with the loading state, so the
     * merge waits for fresh results.
     */
    override fun onRefreshView() {
        needNotifyAdapterChanged(categoryFinish = false, bannerFinish = false, cardFinish = false)
        initData()
    }

    /**
     * Type 1 puts the refresh header in release-to-refresh and type 2 in two-level released. Other
     * values do nothing.
     */
    fun setRecycleState(type: Int) {
        when (type) {
            1 -> requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.notifyHeadStateChanged(RefreshState.ReleaseToRefresh)
            2 -> requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.notifyHeadStateChanged(RefreshState.TwoLevelReleased)
        }
    }

    /**
     * The flag is stored first because onResume and startDelayAutoRefresh read it. Becoming
     * visible takes the resume path and resumes the short video. Becoming hidden takes the pause
     * path. Exceptions are ignored.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            Logger.logVerbose("$Tag  isVisibleToUser-->$isVisibleToUser")
            this.isVisibleToUser = isVisibleToUser
            HomeJumpRoomManager.getInstance().setVisibleHint(isVisibleToUser)

            if (isVisibleToUser) {
                doResumeAction()
                homeShortVideoManager?.resumeVideo()
            } else {
                doPauseAction()
            }
            judgeRefreshFromPageVisible(visibleToUser = isVisibleToUser)
        } catch (e: Exception) {
        }
    }

    /**
     * Only the resume argument has an effect: it is copied into isResume.
     */
    private fun judgeRefreshFromPageVisible(visibleToUser: Boolean? = null, resume: Boolean? = null) {
        resume?.apply { this@HomeHotFragment.isResume = this }
    }

    /**
     * A non-empty list builds the header grid on the first call, then either adds it as the
     * adapter header and scrolls to the top, or only replaces its data when a header already
     * exists. A null or empty list removes any header and scrolls to the top.
     */
    private fun setHeadAnchorList(listData: List<AnchorInfo?>?) {
        try {
            if (listData != null && listData.isNotEmpty()) {
                if (headRecy == null) {
                    // Without a context headRecy stays null, so a null header is passed to the
                    // adapter calls below.
                    headRecy = if (context != null) RecyclerView(context!!) else null
                    headRecy?.let {
                        it.layoutManager = GridLayoutManager(requireContext(), 2)
                        it.setHasFixedSize(true)
                        it.isNestedScrollingEnabled = false
                    }

                    headAnchorAdapter = object : BaseQuickAdapter<AnchorInfo, BaseViewHolder>(R.layout.adapter_anchor_home_item, listData) {
                        override fun convert(helper: BaseViewHolder, item: AnchorInfo?) {
                        }
                    }
                    headRecy?.let {
                        headAnchorAdapter?.apply {
                            try {
                                bindToRecyclerView(it)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
                // The header list is created once and reused. It is added only when no header
                // exists, and removing it first keeps it from being added twice. Every load
                // replaces its data.
                if (homeHotAdapter?.headerLayoutCount == 0) {
                    headAnchorAdapter?.setNewData(listData)
                    homeHotAdapter?.run {
                        removeHeaderView(headRecy)
                        addHeaderView(headRecy)
                    }
                    homeHotAdapter?.run {
                        requireView().findViewById<RecyclerView>(R.id.hotRecy)?.scrollToPosition(0)
                    }
                } else {
                    headAnchorAdapter?.setNewData(listData)
                }
            } else {
                if (homeHotAdapter?.headerLayoutCount != 0) {
                    homeHotAdapter?.removeHeaderView(headRecy)
                    requireView().findViewById<RecyclerView>(R.id.hotRecy)?.scrollToPosition(0)
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Stops and forgets hosted videos and cancels the reset and exposure searches while the
     * activity is in the background. It then pauses the short video for the background.
     */
    override fun onStop() {
        super.onStop()
        //Activity onStop时清空，避免滚动过程没有清除
        for (videoView in currentVideoList) {
            videoView?.setInUse(false)
            videoView?.alpha = 0f
            videoView?.stopPlay()
        }
        currentVideoList.clear()
        currentPlayVideoPath.clear()
        //后台状态停止可见性检测
        handler.removeMessages(MSG_RESET_VISIBLE_POSITION)
        handler.removeMessages(MSG_FIND_VISIBLE_ITEM)
        homeShortVideoManager?.pauseForBackground()
    }

    /**
     * Adds the actions this fragment listens for to the filter from the base class. onReceive
     * handles them by name.
     */
    override fun setBroadcastFilter(intentFilter: IntentFilter?) {
        super.setBroadcastFilter(intentFilter)
        intentFilter?.addAction("action_main_page_double_click")
        intentFilter?.addAction("action_teens_contenttalent_useroom")
        intentFilter?.addAction("action_random_openliveroom")
        intentFilter?.addAction("action_tdup_liveduation")
        intentFilter?.addAction("action_new_user_show_hot_icon_event")
        intentFilter?.addAction("action_new_user_dismiss_hot_icon_event")
        intentFilter?.addAction("com.zalvotia.logout")
        intentFilter?.addAction("action_new_user_open_random_room")
    }

    override fun onReceive(action: String?, data1: Int, bundle: Bundle?) {
        super.onReceive(action, data1, bundle)
        when (action) {
            //主页双击刷新
            "action_main_page_double_click" -> {
                // Fast repeated double-clicks are ignored. A double-click acts only on the tab
                // whose pagePosition equals current_index, and a missing bundle gives -1.
                if (CommonUtils.isFastDoubleClick()) {
                    return
                }
                val currentIndex = bundle?.getInt("current_index") ?: -1
                if (pagePosition != null && currentIndex == pagePosition) {
                    Logger.logDebugTagged(TAG_PROCESS, " --->   双击刷新")
                    requireView().findViewById<RecyclerView>(R.id.hotRecy)?.smoothScrollToPosition(0)
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
                }

            }

            "action_teens_contenttalent_useroom" -> {
                // Reloads all home data, as pull to refresh does.
                doRefreshData(true)
            }
            //随机打开房间
            "action_random_openliveroom" -> {
                if (bundle != null) {
                    // is_open_egg is passed on to AppUtils.enterRoom. Without a bundle it is
                    // false.
                    openRandomAnchorRoom(bundle.getBoolean("is_open_egg"))
                } else {
                    openRandomAnchorRoom(false)
                }
            }
            "com.zalvotia.logout" -> {
                requireView().findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.setTimeWhenLoginOut("退出登录")
            }
            "action_new_user_dismiss_hot_icon_event" -> {
                requireView().findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.dismiss()
            }
            "action_new_user_show_hot_icon_event" -> {
                requireView().findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.show()
            }
            "action_new_user_open_random_room" -> {
                if (bundle != null) {
                    // dialog_type defaults to 0, so no event is sent unless it is 1.
                    openRandomAnchorRoomNo69(bundle.getInt("dialog_type", 0))
                } else {
                    openRandomAnchorRoomNo69(0)
                }
            }
        }
    }

    override fun registerReceiver(): Boolean = true

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, and
     * messages run there. If the soft reference has been cleared, a message does nothing.
     */
    class FragmentHandler(fragment: HomeHotFragment) : Handler() {
        private val fragmentRef: SoftReference<HomeHotFragment> = SoftReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.run {
                when (msg.what) {
                    // Reads the completely visible position again and pairs it with the next index
                    // before searching for a card to play, so playback follows the current layout.
                    MSG_RESET_VISIBLE_POSITION -> {

                        Logger.logDebug("$Tag fragment.recyclerview-->${requireView().findViewById<RecyclerView>(R.id.hotRecy)}")
                        val rv = requireView().findViewById<RecyclerView>(R.id.hotRecy) ?: return
                        try {
                            val layoutManager = rv.layoutManager
                            if (layoutManager is WrapContentGridLayoutManager) {

                                mFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                                mLastVisiblePosition = mFirstVisiblePosition + 1
                                findCurrentVisibleAreaItem()
                            }
                        } catch (e: Throwable) {
                        }
                    }

                    MSG_FIND_VISIBLE_AREA_ITEM -> {
                        findCurrentVisibleAreaItem()
                    }

                    // Starts a new exposure period at the current time and collects the anchors in
                    // the partly visible range under it.
                    MSG_FIND_VISIBLE_ITEM -> {

                        val rv = requireView().findViewById<RecyclerView>(R.id.hotRecy) ?: return
                        try {
                            val layoutManager = rv.layoutManager
                            if (layoutManager is WrapContentGridLayoutManager) {

                                firstVisiblePosForStat = layoutManager.findFirstVisibleItemPosition()
                                lastVisiblePosForStat = layoutManager.findLastVisibleItemPosition()
                                lastVisibleTime = System.currentTimeMillis()
                                findCurrentVisibleItem()
                            }
                        } catch (e: Throwable) {
                        }

                    }
                }
            }
        }
    }
}
