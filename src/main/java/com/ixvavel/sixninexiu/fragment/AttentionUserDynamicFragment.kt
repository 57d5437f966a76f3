/*
 * Shows a feed whose adapter position 0 is a header row of anchors and whose later positions show
 * dynamics, where position p maps to dynamicData[p - 1]. initData starts two independent loads:
 * followed anchors and followed dynamics for a logged-in user, or the recommended endpoints for a
 * guest or when the followed ones fail or come back short. Each load sets one of two finish flags,
 * and the full list is only redrawn and shown once needNotifyAdapterChanged sees both. When
 * scrolling settles, setRecyScrollVideoPlay posts delayed messages to FragmentHandler: what 1
 * records the visible dynamics after 2 s, and what 0 plays a video after 1 s by moving one shared
 * player view into the chosen row. Broadcast actions update praise and comment counts, reload on
 * login or logout, and refresh parts of the header.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.adapter.AttentionUserDynamicAdapter
import com.ixvavel.sixninexiu.adapter.DynamicDataAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.AttentionAnchorNewBean
import com.ixvavel.sixninexiu.bean.AttentionRecommendedResultInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicResultInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.AppCacheData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommentListFragmentDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.lang.ref.WeakReference
import app.core.AppGlobals
import app.config.LabelConstants
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.banner.AppPreferences as AppCnfSpHelper
import app.audio.AudioPlayerSingleton
import app.audio.DynamicHelper
import app.data.Analytics as Tracker
import app.util.EmojiSpanManager
import app.util.LogUtil
import app.util.ToastUtils2
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi

/**
 * 关注Fragment
 */
class AttentionUserDynamicFragment : BaseFragment(), StateView.OnRefreshListener {

    /**
     * Rows under the header; index i is drawn at adapter position i + 1, which the delete
     * callback, the video search and both message handlers rely on.
     */
    private val dynamicData: ArrayList<Dynamic> = ArrayList()
    /**
     * Anchors for the header row: followed anchors, recommended ones, or followed ones with
     * recommendations appended; changes are pushed with notifyItemChanged(0, 100).
     */
    private val anchorData: ArrayList<AnchorInfo> = ArrayList()

    /**
     * Both must be true before needNotifyAdapterChanged does a full redraw and shows content;
     * initData puts both back to false, and the recommended loaders set them even on failure so
     * the page never waits forever.
     */
    private var loadAnchorFinish = false
    private var loadDynamicFinish = false

    /**
     * In-flight guards: isLoading for getRecommendAnchorData and isLoadingAnchor for
     * getAttentionAnchorData, each cleared at the end of its success and failure callbacks.
     */
    private var isLoading = false
    private var isLoadingAnchor = false

    /**
     * anchorAttention becomes true only when the first followed-anchor page has more than 3
     * entries; dynamicAttention becomes true only when the first followed-dynamic page is
     * non-empty and a user is logged in. dynamicAttention also chooses the load-more endpoint and
     * gates anchor paging.
     */
    private var anchorAttention = false
    private var dynamicAttention = false

    /**
     * Kotlin copies the two Boolean values here, so the list starts as [false, false] and only
     * follows the flags after refreshAdapterData rebuilds it; index 0 is the anchor flag and index
     * 1 the dynamic flag.
     */
    private val titleList: ArrayList<Boolean> = arrayListOf(anchorAttention, dynamicAttention)
    private lateinit var adapter: AttentionUserDynamicAdapter

    /**
     * Next page to request; 0 means the first page, whose response clears the matching list before
     * filling it. initData resets both.
     */
    private var dynamicPageIndex = 0
    private var anchorPageIndex = 0

    private lateinit var rootView: View
    /**
     * Turns a short-video URL into the URL handed to the player; it is dereferenced with !! at
     * each play.
     */
    private val proxy = ZalvoTiaApplication.getImageLoader()
    private var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * The handler dispatches on these values, while setRecyScrollVideoPlay, findNextCanPlayVideo
     * and the scroll listener use the literals 0 and 1, so both sets must stay equal.
     */
    val MSG_DYNAMIC_RECORD = 1
    var MSG_PLAY_VIDEO = 0
        private set
    /**
     * Bound to the main looper, so the play and record handlers can touch views directly.
     */
    private val handler = FragmentHandler(Looper.getMainLooper())
    /**
     * Single player view borrowed from MainTabActivity on the first play and moved between row
     * frames; releaseVideoView stops it but keeps the reference for reuse.
     */
    private var currentPlayVideoView: ZalvoTiaVideoView? = null
    /**
     * Gates the adapter's anchor load-more; cleared when a load-more page is empty or when
     * recommended anchors are fetched, and set back to true on pull-to-refresh.
     */
    private var hasMoreAnchorData = true
    /**
     * Row frame that currently hosts the player; non-null means a video was placed, and the scroll
     * and resume checks branch on it. releaseVideoView empties and nulls it.
     */
    private var videoFrameLayout: FrameLayout? = null
    private var currentPlayVideoPos = 0 //当前播放视频在列表中的位置

    /**
     * Pixel height of the 245 dp video area, set in initRecyScrollVideoPlay; fitterVideoVisible
     * divides by it.
     */
    private var videoHeight = 0

    companion object {
        const val Tag = "AttentionUserDynamicFragment : "
    }

    /**
     * Dialog listener for deleting one dynamic; position is the adapter position from the
     * long-click, so the list index is position - 1.
     */
    class DeleteDialogCallback(
        private val fragment: AttentionUserDynamicFragment,
        private val dynamic: Dynamic,
        private val position: Int
    ) : BaseDialog.OnClickTypeListener {
        /**
         * Receives the server status for the delete request and updates the list in place.
         */
        class DeleteResultCallback(private val dialog: DeleteDialogCallback) :
            LiveCallbacks.IndexDataCallback {
            override fun getData(index: Int) {
                // Only a delete the server confirmed (200) removes the row; else ServerApi shows
                // the server's message.
                if (index != 200) return
                // The header takes adapter position 0, so the item is removed at position - 1. For
                // example, a long-press on adapter position 3 removes dynamicData[2].
                dialog.fragment.adapter.dynamicData.removeAt(dialog.position - 1)
                // With no rows left the whole list is redrawn; otherwise the removed row is
                // animated out and the rows from that position to the end are rebound so their
                // positions match again.
                if (dialog.fragment.adapter.dynamicData.size == 0) {
                    dialog.fragment.adapter.notifyDataSetChanged()
                } else {
                    dialog.fragment.adapter.notifyItemRemoved(dialog.position)
                    dialog.fragment.adapter.notifyItemRangeChanged(
                        dialog.position,
                        dialog.fragment.adapter.dynamicData.size - dialog.position
                    )
                }
                ToastUtils2.showLong("删除成功")
            }
        }

        /**
         * Type 1 is the first button, labelled 删除 in showDeleteDialog; any other type does
         * nothing.
         */
        override fun onClickType(type: Int) {
            if (type == 1) { //删除动态
                ServerApi.getInstance()
                    .deleteDynamic(dynamic.dynamicid, DeleteResultCallback(this))
            }
        }

    }

    /**
     * Stops both the load-more and the refresh indicator, whichever is running.
     */
    private fun endRefreshOrLoadMore() {
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }

    /**
     * Removes from recommend, in place, every anchor whose uid is already in anchorData, so
     * appending it adds no duplicates; it does nothing when either list is null or empty. Matches
     * are gathered first and removed afterwards, so the list is not changed while being iterated.
     * Example: anchorData uids [a, b] and recommend [b, c] leave recommend as [c].
     */
    private fun filterData(recommend: MutableList<AnchorInfo>?) {
        if (!anchorData.isNullOrEmpty() && !recommend.isNullOrEmpty()) {
            val repeatList = arrayListOf<AnchorInfo>()
            anchorData.forEach { info ->
                recommend.forEach { recommendInfo ->
                    if (TextUtils.equals(info.uid, recommendInfo.uid)) {
                        repeatList.add(recommendInfo)
                    }
                }
            }
            if (repeatList.isEmpty()) {
                return
            }
            repeatList.forEach { info ->
                recommend.remove(info)
            }
        }
    }


    // 寻找可见范围内可以播放的视频，延时发送播放消息
    private fun findNextCanPlayVideo(top: Int, bot: Int, number: Int) {
        LogUtil.logDebugTagged("theStateChanged : result : ", "寻找可以播放的视频 , number -> $number")

        /**
         *  bot 有时会超出动态数量
         */
        try {
            // top and bot are adapter positions, so they must fall in 0..dynamicData.size (header
            // plus rows), and top must be strictly below bot; a range of a single visible row
            // finds nothing.
            if (top < 0
                || top >= dynamicData.size + 1
                || bot < 0
                || bot >= dynamicData.size + 1
                || top >= bot
            ) { // 越界报错，不处理
                return
            }

            // Walks from top to bot inclusive and stops at the first video dynamic whose frame is
            // more than 2/3 visible. If a video row has no laid-out view, the whole search ends
            // instead of going on to the next row.
            for (position in top..bot) {
                val pos = position - 1
                if (pos < 0) {
                    continue
                }

                // 先判断是否是 视频类型
                val dynamic = dynamicData[pos]
                // Type 10 marks a video dynamic; other types are skipped.
                if (dynamic.type == 10) {
                    val itemView = mLinearLayoutManager?.findViewByPosition(position) ?: return

                    val frameLayout: FrameLayout? =
                        itemView.findViewById<FrameLayout?>(R.id.rlVideo)
                    if (frameLayout != null && fitterVideoVisible(frameLayout)) {
                        // Message what 0 carries the row frame in obj and the adapter position in
                        // arg1, which handlePlayVideoMessage reads back.
                        val message = Message.obtain()
                        message.what = 0
                        message.obj = frameLayout
                        message.arg1 = position
                        // The 1 s delay lets a scroll-state change cancel the play through
                        // removeMessages(0) before anything starts.
                        handler.sendMessageDelayed(message, 1000)
                        LogUtil.logDebugTagged(
                            "theStateChanged : result : ",
                            "找到可以播放的 video ... pos -> $position ... number -> $number"
                        )
                        return
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     *  是否符合播放的视频 , 可见度大于 2/3
     */
    private fun fitterVideoVisible(frameLayout: FrameLayout?): Boolean {
        // getLocalVisibleRect fills in the part of the frame on screen, in the frame's own
        // coordinates; for a null frame the rect stays zero and the check fails. Example with
        // videoHeight 735: top 200 and bottom 735 give 535 / 735 ≈ 0.73, which passes, while top
        // 300 gives 435 / 735 ≈ 0.59, which fails.
        val rectView = Rect()
        frameLayout?.getLocalVisibleRect(rectView)
        val bot = rectView.bottom
        val top = rectView.top
        val rect = 1F * (bot - top)

        LogUtil.logDebugTagged(
            "theStateChanged : rectView : ",
            "height : " + videoHeight + " , bot : " + bot + " , top : " + top
        )

        // A bottom outside 0..videoHeight counts as not visible, whatever the ratio.
        if (bot in 0..videoHeight) {
            return rect / videoHeight > (2.0f / 3.0f)
        }

        return false
    }

    /**
     * 获取关注的主播
     */
    private fun getAttentionAnchorData(isLoadMore: Boolean = false) {
        // A second call while a request is in flight is dropped, including a load-more from the
        // anchor row.
        if (isLoadingAnchor) {
            return
        }
        isLoadingAnchor = true
        val params = NSRequestParams()
        params.put("page", anchorPageIndex)
        params.put("type", 1)
        // The uid is sent only for a logged-in user; without one the request carries just page and
        // type.
        AppGlobals.currentUser?.uid?.let {
            params.put("uid", it.toLong())
        }
        HttpClient.getInstance().get4(
            "https://api.streamhub.example/dynamic/videoshort/followList",
            params,
            object : JsonResponseHandler<AttentionAnchorNewBean>() {
                override fun onSuccess(
                    returnCode: Int,
                    desc: String?,
                    jsonData: String?,
                    dataInfo: AttentionAnchorNewBean?
                ) {
                    LogUtil.logDebugTagged(
                        Tag,
                        "关注-主播数据 : index : $anchorPageIndex size : ${dataInfo?.data?.size ?: -1}"
                    )
                    if (returnCode == 200) {
                        if (dataInfo != null && dataInfo.data != null) {
                            // The first page replaces anchorData and redraws only the header. More
                            // than 3 followed anchors switch to followed mode and mark the anchor
                            // side finished. With 0 to 3, recommended anchors are appended after
                            // them, minus duplicates, and that loader marks the side finished.
                            if (anchorPageIndex == 0) {
                                anchorData.clear()
                                anchorData.addAll(dataInfo.data)
                                refreshAdapterDataRegion()
                                if (dataInfo.data.size > 3) {
                                    anchorPageIndex++
                                    anchorAttention = true
                                    needNotifyAdapterChanged(loadAnchorFinish = true)
                                } else {
                                    getRecommendAnchorData()
                                }
                            } else {
                                // Later pages append, and the page index moves on only for a
                                // non-empty page. A load-more from the header stops anchor paging
                                // on an empty page and redraws just the header; any other
                                // later-page call redraws the whole list.
                                anchorData.addAll(dataInfo.data)
                                if (dataInfo.data.size > 0) {
                                    anchorPageIndex++
                                }
                                if (isLoadMore) {
                                    if (dataInfo.data.size <= 0) {
                                        hasMoreAnchorData = false
                                    }
                                    refreshAdapterDataRegion()
                                } else {
                                    refreshAdapterData()
                                }
                            }
                        } else {
                            // A null body, a non-200 code or a network failure on the first page
                            // falls back to recommended anchors; on later pages nothing changes.
                            if (anchorPageIndex == 0) {
                                getRecommendAnchorData()
                            }
                        }
                    } else {
                        if (anchorPageIndex == 0) {
                            getRecommendAnchorData()
                        }
                    }
                    // Cleared after the fallback call, which runs under its own isLoading guard.
                    isLoadingAnchor = false
                }

                override fun onFailure(errorNo: Int, strMsg: String?) {
                    if (anchorPageIndex == 0) {
                        getRecommendAnchorData()
                    }
                    isLoadingAnchor = false
                }
            })
    }

    /**
     * 获取关注的动态
     */
    private fun getAttentionDynamicData() {
        // Unlike the anchor loaders this one has no in-flight guard; the page index only moves
        // after a non-empty response.
        val params = NSRequestParams()
        params.put("page", dynamicPageIndex)
        val crtUser = AppGlobals.currentUser
        crtUser?.token?.let {
            params.put("token", it)
        }
        HttpClient.getInstance().get4(
            "https://api.streamhub.example/dynamic/dynamic/getFollowDynamicList",
            params,
            object : JsonResponseHandler<DynamicResultInfo>() {
                override fun onSuccess(
                    returnCode: Int,
                    desc: String?,
                    jsonData: String?,
                    dataInfo: DynamicResultInfo?
                ) {
                    LogUtil.logDebugTagged(
                        Tag,
                        "关注-动态数据 : index : $dynamicPageIndex size : ${dataInfo?.data?.size ?: -1}"
                    )
                    if (returnCode == 200) {
                        if (dataInfo != null && dataInfo.data != null) {
                            // On the first page, items are only added when the showDynamic setting
                            // is 1, but the page index and dynamicAttention still advance. An
                            // empty first page switches to the recommended feed instead.
                            if (dynamicPageIndex == 0) {
                                dynamicData.clear()
                                if (dataInfo.data.size > 0) {
                                    if (AppCnfSpHelper.getInstance().showDynamic == 1) {
                                        dynamicData.addAll(dataInfo.data)
                                    }
                                    dynamicAttention = AppGlobals.currentUser != null
                                    dynamicPageIndex++
                                    needNotifyAdapterChanged(loadDynamicFinish = true)
                                } else {
                                    getRecommendDynamicData()
                                }
                            } else {
                                // Later pages append under the same setting; an empty page leaves
                                // the index unchanged, so the next load-more asks for the same
                                // page again.
                                if (AppCnfSpHelper.getInstance().showDynamic == 1) {
                                    dynamicData.addAll(dataInfo.data)
                                }
                                if (dataInfo.data.size > 0) {
                                    dynamicPageIndex++
                                }
                                refreshAdapterData()
                            }
                        } else {
                            if (dynamicPageIndex == 0) {
                                getRecommendDynamicData()
                            }
                        }
                    } else {
                        if (dynamicPageIndex == 0) {
                            getRecommendDynamicData()
                        }
                    }
                }

                // A failed first page still requests the recommended feed and shows the
                // network-error state; a failed later page only stops the indicators.
                override fun onFailure(errorNo: Int, strMsg: String?) {
                    if (dynamicPageIndex == 0) {
                        getRecommendDynamicData()
                        rootView.findViewById<StateView>(R.id.sv_state_view)?.showNetworkError(
                            context?.resources?.getString(
                                R.string.empty_no_network
                            )
                        )
                    } else {
                        endRefreshOrLoadMore()
                    }
                }
            })
    }

    /**
     * 获取推荐的主播
     */
    private fun getRecommendAnchorData() {
        // Recommended anchors end anchor paging: with both flags false the adapter's load-more
        // callback does nothing.
        if (isLoading) {
            return
        }
        isLoading = true
        anchorAttention = false
        hasMoreAnchorData = false
        val params = NSRequestParams()
        val token = AppGlobals.currentUser?.token
        // A logged-in user's token is sent when present; otherwise the token of a freshly built
        // UserBase is used.
        params.put("token", if (TextUtils.isEmpty(token)) UserBase().token else token)
        HttpClient.getInstance().get4(
            "https://api.streamhub.example/channel/main/openFollow",
            params,
            object : JsonResponseHandler<AttentionRecommendedResultInfo>() {
                override fun onSuccess(
                    returnCode: Int,
                    desc: String?,
                    jsonData: String?,
                    dataInfo: AttentionRecommendedResultInfo?
                ) {
                    // For a guest the header is replaced; for a logged-in user the 0 to 3 followed
                    // anchors already loaded stay in front and recommendations are appended after
                    // them.
                    if (AppGlobals.currentUser == null) {
                        anchorData.clear()
                    }
                    LogUtil.logDebugTagged(
                        Tag,
                        "推荐-主播数据 : index : $anchorPageIndex size : ${dataInfo?.data?.recommend?.size ?: -1}"
                    )
                    dataInfo?.data?.recommend?.apply {
                        // When the list cannot be cast to MutableList, or is empty, it is appended
                        // as is; otherwise duplicates of current anchors are removed from it in
                        // place first.
                        val mutableList = this as? MutableList<AnchorInfo>
                        if (mutableList == null || mutableList.isEmpty()) {
                            anchorData.addAll(this)
                        } else {
                            filterData(mutableList)
                            anchorData.addAll(mutableList)
                        }
                    }
                    // The status code is not checked here: whatever arrived is shown, and the
                    // anchor side is marked finished before the guard is released.
                    refreshAdapterDataRegion()
                    needNotifyAdapterChanged(loadAnchorFinish = true)
                    isLoading = false
                }

                // On failure a guest's header is emptied; in every case the anchor side is marked
                // finished, so the full redraw depends only on the dynamic side.
                override fun onFailure(errorNo: Int, strMsg: String?) {
                    if (AppGlobals.currentUser == null) {
                        anchorData.clear()
                        refreshAdapterDataRegion()
                    }
                    needNotifyAdapterChanged(loadAnchorFinish = true)
                    isLoading = false
                }
            })
    }

    /**
     * 获取推荐的动态
     */
    private fun getRecommendDynamicData() {
        // Clearing dynamicAttention makes later load-mores come back to this endpoint instead of
        // the followed one.
        dynamicAttention = false
        val params = NSRequestParams()
        params.put("page", dynamicPageIndex)
        params.put("type", 1)
        val crtUser = AppGlobals.currentUser
        crtUser?.token?.let {
            params.put("token", it)
        }
        HttpClient.getInstance().get4(
            "https://api.streamhub.example/dynamic/dynamic/getHallList",
            params,
            object : JsonResponseHandler<DynamicResultInfo>() {
                override fun onSuccess(
                    returnCode: Int,
                    desc: String?,
                    jsonData: String?,
                    dataInfo: DynamicResultInfo?
                ) {
                    LogUtil.logDebugTagged(
                        Tag,
                        "推荐-动态数据 : index : $dynamicPageIndex , size : ${dataInfo?.data?.size ?: -1}"
                    )
                    // The first page clears the list and, like the followed loader, rows are only
                    // added when showDynamic is 1. The page index always advances, even on an
                    // empty or non-200 response. Example: three load-mores that return nothing
                    // request pages 1, 2 and 3.
                    if (dynamicPageIndex == 0) {
                        dynamicData.clear()
                    }
                    dataInfo?.data?.apply {
                        if (AppCnfSpHelper.getInstance().showDynamic == 1) {
                            dynamicData.addAll(this)
                        }
                    }
                    // The first page finishes the dynamic side through needNotifyAdapterChanged;
                    // later pages redraw the list and stop the indicators directly.
                    if (dynamicPageIndex == 0) {
                        needNotifyAdapterChanged(loadDynamicFinish = true)
                    } else {
                        refreshAdapterData()
                    }
                    dynamicPageIndex++
                }

                override fun onFailure(errorNo: Int, strMsg: String?) {
                    // A failed first page still marks the dynamic side finished, so the anchor
                    // result alone can complete the page, and then shows the network error.
                    if (dynamicPageIndex == 0) {
                        needNotifyAdapterChanged(loadDynamicFinish = true)
                        rootView.findViewById<StateView>(R.id.sv_state_view)?.showNetworkError(
                            context?.resources?.getString(
                                R.string.empty_no_network
                            )
                        )
                    } else {
                        endRefreshOrLoadMore()
                    }
                }
            })
    }

    /**
     * arg1 and arg2 are the first and last visible adapter positions posted by
     * setRecyScrollVideoPlay 2 s earlier; onPause later calls DynamicHelper.uploadViewedIds.
     */
    private fun handleDynamicRecordMessage(msg: Message) {
        if (dynamicData != null) {
            var top = msg.arg1
            var bot = msg.arg2

            // The header row (top 0) is skipped, and the range is rejected when it runs past the last
            // dynamic. Example: top 2 and bot 4 record dynamicData[1] to dynamicData[3], with both
            // ends included.
            if (top == 0) {
                top = 1
            }
            if (top < 1 || top >= dynamicData.size + 1 || bot < 1 || bot >= dynamicData.size + 1 || top > bot) {
                return
            }

            // Turns adapter positions into list indexes; the top > bot check above guarantees the
            // loop reaches bot and ends.
            top -= 1
            bot -= 1
            while (true) {
                val dynamic = dynamicData[top]
                DynamicHelper.recordDynamicView(dynamic.dynamicid)

                if (top == bot) {
                    break
                }
                top++
            }
        }
    }


    /**
     * arg1 is the adapter position found by findNextCanPlayVideo (at least 1) and obj is that
     * row's frame; the item is read at arg1 - 1, and a row without shortvideo is left alone.
     */
    private fun handlePlayVideoMessage(msg: Message) {
        /**
         *  避免数组越界
         */

        dynamicData?.let {
            if (msg.arg1 >= it.size + 1) {
                return
            }
        }


        dynamicData?.let {
            if (it[msg.arg1 - 1] == null) {
                return
            }
        }

        if (dynamicData[msg.arg1 - 1].shortvideo == null) {
            return
        }
        // Audio from other rows is stopped so only the video plays.
        AudioPlayerSingleton.stop()
        videoFrameLayout = msg.obj as FrameLayout
        currentPlayVideoPos = msg.arg1
        // The player view is fetched once from the hosting MainTabActivity; under any other host
        // it stays null and nothing plays, though the frame and position are still stored.
        if (currentPlayVideoView == null) {
            if (activity != null && activity?.isFinishing == false && activity is MainTabActivity) {
                currentPlayVideoView = (activity as MainTabActivity).videoCoverView
            }
        }
        currentPlayVideoView?.apply {
            // Muted unless ZalvoTiaApplication.isCharging is true; the video loops and fills the
            // frame.
            setMute(!ZalvoTiaApplication.isCharging)
            setLoop(true)
            setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
            setVideoPath(proxy!!.getProxyUrl(dynamicData[msg.arg1 - 1].shortvideo?.videoUrl))
            // The view starts fully transparent; setRecyScrollVideoPlay only treats a playing view
            // as settled once its alpha is 1.
            alpha = 0.0f
            startPlay()
            if (videoFrameLayout != null) {
                videoFrameLayout?.visibility = View.VISIBLE
                (parent as ViewGroup?)?.removeView(this)
                videoFrameLayout?.removeAllViews()
                videoFrameLayout?.addView(this)
            }
        }
    }

    /**
     * Resets paging and both finish flags, shows the loading state, and starts the anchor and
     * dynamic loads side by side; the content appears when needNotifyAdapterChanged sees both
     * flags set. Called on first view creation, pull-to-refresh, the error view's retry and login
     * or logout broadcasts.
     */
    private fun initData() {
        rootView.findViewById<StateView>(R.id.sv_state_view)?.showLoading()
        loadAnchorFinish = false
        loadDynamicFinish = false
        anchorAttention = false
        dynamicAttention = false
        dynamicPageIndex = 0
        anchorPageIndex = 0
        if (AppGlobals.currentUser == null) {
            getRecommendAnchorData()
            getRecommendDynamicData()
        } else {
            getAttentionAnchorData()
            getAttentionDynamicData()
        }
    }

    private fun initView() {
        // 下拉刷新Item，刷新接口
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableRefresh(true)
        // Pull-to-refresh stops media, re-enables anchor paging and reloads from page 0. The ?.
        // call skips stopScroll when the first attached row has no anchorRecy.
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // 释放当前正在播放的视频
                releaseVideoView()
                AudioPlayerSingleton.stop()

                hasMoreAnchorData = true
                rootView.findViewById<RecyclerView>(R.id.recy).getChildAt(0)
                    .findViewById<RecyclerView?>(R.id.anchorRecy)?.stopScroll()

                initData()
            }
        // 上拉加载更多Item，获取更多数据接口
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // Load-more follows whichever dynamic feed is active: followed while
                // dynamicAttention is true, recommended otherwise.
                if (dynamicAttention) {
                    getAttentionDynamicData()
                } else {
                    getRecommendDynamicData()
                }
            }
        // 设置错误视图占位图布局刷新事件监听
        rootView.findViewById<StateView>(R.id.sv_state_view)
            ?.setOnRefreshListener(this@AttentionUserDynamicFragment)

        // Kept in a field so the video and record logic can query the visible range and find row
        // views.
        mLinearLayoutManager =
            WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter receives titleList, anchorData and dynamicData; the loaders change these
        // lists and then notify it.
        adapter = AttentionUserDynamicAdapter(
            activity,
            LabelConstants.FOLLOWING_DYNAMIC,
            titleList,
            anchorData,
            dynamicData,
            EmojiSpanManager.getInstance()
        )

        // For a logged-in user the stored personal-recommendation setting for their uid is
        // applied; a guest leaves the adapter's default.
        AppGlobals.currentUser?.let {
            adapter.setPersonalizedRecommendationStatus(
                AppCnfSpHelper.getInstance().isPersonalRecommend(
                    it.uid
                )
            )
        }

        rootView.findViewById<RecyclerView>(R.id.recy).apply {
            layoutManager = mLinearLayoutManager
            adapter = this@AttentionUserDynamicFragment.adapter
        }
        // Called by the adapter to page the header; it only fetches in followed-dynamic mode while
        // more anchors are expected.
        adapter.setLoadMoreAnchorData {
            if (dynamicAttention) {
                if (hasMoreAnchorData) {
                    getAttentionAnchorData(true)
                }
            }
        }
        adapter.setOnClickDynamicCallBack(object : DynamicDataAdapter.OnClickDynamicCallBack {
            override fun onDynamicClick(position: Int, dynamic: Dynamic?) {
            }

            // Opens the comment list dialog for the dynamic, only when the fragment is attached to
            // an activity.
            override fun onDynamicDelete(position: Int, dynamic: Dynamic?) {
                val activity = activity
                if (activity != null && dynamic != null) {
                    val dialog = CommentListFragmentDialog.create(dynamic)
                    dialog.show(activity.supportFragmentManager, "CommentListFragmentDialog")
                }
            }

            // A long-press passes the adapter position on, so the delete callback can map it to
            // position - 1.
            override fun onDynamicLongClick(position: Int, dynamic: Dynamic?) {
                if (dynamic != null) {
                    showDeleteDialog(position, dynamic)
                }
            }
        })
        // When the adapter starts audio, the video is released so the two never play together.
        adapter.isAudioCurrentPlaying = {
            releaseVideoView()
        }

        initRecyScrollVideoPlay()

        rootView.findViewById<RoundTextView>(R.id.messagecenter_tv_openpush)
            .setOnClickListener(object : View.OnClickListener {
                // Opens the system notification settings for this app; from Android O the package
                // goes in EXTRA_APP_PACKAGE, and below it in the app_package and app_uid extras
                // with the same action.
                override fun onClick(v: View?) {
                    var intent = Intent()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            activity?.packageName
                        )
                    } else {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra("app_package", activity?.packageName)
                        intent.putExtra("app_uid", activity?.applicationInfo?.uid)
                    }
                    startActivity(intent)
                }
            })
        rootView.findViewById<ImageView>(R.id.messagecenter_tv_close_push)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // cacheLimit 1 hides the push banner now, and refreshPushView keeps it hidden
                    // from then on.
                    AppCacheData.instance.cacheLimit = 1
                    rootView.findViewById<RelativeLayout>(R.id.rlPushNotification)
                        ?.setVisibleOrHidden(false)
                }
            })
    }

    /**
     * A null argument leaves its flag unchanged. Example: the anchors finish first and only set
     * their flag; when the dynamics finish, both are true, so the list is redrawn, the content is
     * shown and a video check is posted 500 ms later, after the rows are laid out. The flags stay
     * true until initData, so later calls redraw again.
     */
    private fun needNotifyAdapterChanged(loadAnchorFinish: Boolean? = null, loadDynamicFinish: Boolean? = null) {
        loadAnchorFinish?.let {
            this.loadAnchorFinish = it
        }
        loadDynamicFinish?.let {
            this.loadDynamicFinish = it
        }
        if (this.loadAnchorFinish && this.loadDynamicFinish) {
            refreshAdapterData()
            rootView.findViewById<StateView>(R.id.sv_state_view)?.showContent()
            handler.postDelayed({ setRecyScrollVideoPlay() }, 500)
        }
    }

    /**
     * The current flags are copied into titleList (index 0 anchors, index 1 dynamics) before the
     * full notify, so the adapter sees them together with the new data.
     */
    private fun refreshAdapterData() {
        titleList.clear()
        titleList.add(anchorAttention)
        titleList.add(dynamicAttention)
        this.adapter.notifyDataSetChanged()
        endRefreshOrLoadMore()
    }


    private fun refreshAdapterDataRegion() {
        // Rebinds only the header with payload 100; 102 is used the same way for the
        // personal-recommendation switch.
        this.adapter.notifyItemChanged(0, 100)
    }

    private fun refreshPushView() {
        // The banner is hidden when the fragment has no activity. It is shown only when app
        // notifications are turned off and the user has not closed it (cacheLimit != 1).
        val activity = getActivity()
        if(activity == null){
            rootView.findViewById<RelativeLayout?>(R.id.rlPushNotification)?.setVisibleOrHidden(false);
            return
        }
        notification = NotificationManagerCompat.from(activity)
        if ((notification?.areNotificationsEnabled()?.not() ?: false) && AppCacheData.instance.cacheLimit != 1) {
            rootView.findViewById<RelativeLayout?>(R.id.rlPushNotification)?.setVisibleOrHidden(true);
        } else {
            rootView.findViewById<RelativeLayout?>(R.id.rlPushNotification)?.setVisibleOrHidden(false);
        }
    }

    private var notification: NotificationManagerCompat ?=null
    /**
     * Cancels pending plays, sets the position to -1, stops, mutes and hides the player, then
     * empties and nulls the frame, so onScrolled and setRecyScrollVideoPlay treat nothing as
     * playing.
     */
    private fun releaseVideoView() {

        try {
            // 去掉所有播放视频的消息
            handler.removeMessages(MSG_PLAY_VIDEO)
            currentPlayVideoPos = -1

            val playView: ZalvoTiaVideoView? = currentPlayVideoView
            if (playView != null) {
                try {
                    playView.stopPlay()
                    playView.setMute(true)
                    playView.alpha = 0.0f
                } catch (e: Throwable) {
                }
            }

            videoFrameLayout?.apply {
                removeAllViews()
                videoFrameLayout = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Cancels pending play and record messages, then posts one record for the visible range after
     * 2 s. If the held frame's position is still visible and its frame more than 2/3 visible, a
     * playing view with alpha 1 is kept, and otherwise the same row's video is restarted. If the
     * frame has scrolled off, or no frame is held, the visible range is searched anew; the number
     * argument only tags the log.
     */
    private fun setRecyScrollVideoPlay() {

        // recyView 视频播放要处理的逻辑有点麻烦

        try {
            /**
             *  先停止：
             *      1. 移除所有播放视频的消息
             *      2. 移除所有记录动态的消息
             */
            handler.removeMessages(0)
            handler.removeMessages(1)

            if (mLinearLayoutManager != null && adapter != null && this.dynamicData.isNotEmpty()) {
                val top = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                val bot = mLinearLayoutManager?.findLastVisibleItemPosition() ?: 0


                LogUtil.logDebugTagged("theStateChanged : ", "top : " + top + " , bot : " + bot)

                /**
                 * 记录可见范围内的动态
                 * 延时 2s 发送
                 */
                val message = Message.obtain()
                message.what = 1
                message.arg1 = top
                message.arg2 = bot
                handler.sendMessageDelayed(message, 2000)

                // 如果 videoFrame不为空，即原本就在播放着Video
                val frameLayout: FrameLayout? = videoFrameLayout
                if (frameLayout != null) {//证明原本已经播放了视频

                    // currentPlayVideoPos is an adapter position, compared with the visible
                    // adapter range.
                    if (currentPlayVideoPos in top..bot) { // 如果原本正在播放的视频还在范围之内
                        // 又判断这个视频是否可见
                        if (fitterVideoVisible(frameLayout)) { // 可见
                            // 这里需要判断视频是否需要重新播放
                            val currentVideoView = currentPlayVideoView
                            if (currentVideoView != null) {
                                if (currentVideoView.isPlaying()) {
                                    if (currentVideoView.alpha == 1f) { //已经可以正确播放视频了
                                        AudioPlayerSingleton.stop()
                                        LogUtil.logDebugTagged("theStateChanged : result : ",
                                            "原来的视频还可以正常播放"
                                        )
                                        return
                                    }
                                }
                            }


                            /**
                             *  避免数组越界
                             */

                            if (currentPlayVideoPos >= 0 && currentPlayVideoPos < dynamicData.size) {
                                LogUtil.logDebugTagged("theStateChanged : result : ",
                                    "原来的视频还可以正常播放 , stop"
                                )
                                // 停止音乐
                                AudioPlayerSingleton.stop()
                                videoFrameLayout?.visibility = View.VISIBLE
                                currentVideoView?.run {
                                    setMute(!ZalvoTiaApplication.isCharging)
                                    val data = dynamicData.get(currentPlayVideoPos - 1)
                                    val url: String? = data?.shortvideo?.videoUrl
                                    if(!TextUtils.isEmpty(url)){
                                        val proxyUrl = proxy!!.getProxyUrl(
                                            dynamicData.get(currentPlayVideoPos - 1)?.shortvideo?.videoUrl
                                        )
                                        LogUtil.logVerbose("proxyUrl-->$proxyUrl")
                                        setVideoPath(proxyUrl)
                                        alpha = 0.0f
                                        startPlay()
                                    }
                                }
                                return
                            }
                            findNextCanPlayVideo(top, bot, 1)
                            return
                        } else { // 保存的播放的视频的布局滑出去了
                            findNextCanPlayVideo(top, bot, 2)
                            return
                        }
                    }

                }

                findNextCanPlayVideo(top, bot, 3)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        // Bottom dialog with a red 删除 first option and the second option hidden; choosing the
        // first option sends the delete request.
        CurrencyBottomDialog.create(context).setFirstText("删除").setFirstTextColor("#E82929")
            .setSecondHideView()
            .setOnClickCallback(DeleteDialogCallback(this, dynamic, position))
    }

    @SuppressLint("InflateParams")
    override fun inflate(inflater: LayoutInflater): View {
        // Inflated without a parent, which is why the lint warning is suppressed.
        rootView = inflater.inflate(R.layout.fragment_attenttion_user, null, false)
        return rootView
    }


    fun initRecyScrollVideoPlay() {
        // 245 dp converted to pixels; for example a density of 3 gives 735. context!! requires the
        // fragment to be attached, and a non-positive result skips installing the listener.
        videoHeight =
            (245 * context!!.resources.displayMetrics.density).toInt() //布局设置为245DP
        if (videoHeight <= 0) {
            return
        }

        rootView.findViewById<RecyclerView>(R.id.recy)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // 当有滑动状态，去除播放状态和记录动态状态的消息
                    handler.removeMessages(0)
                    handler.removeMessages(1)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setRecyScrollVideoPlay()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // While scrolling, the held video is released as soon as its frame is no
                    // longer more than 2/3 visible.
                    if (videoFrameLayout != null) {
                        // 判断视频是否依旧处于合适的位置
                        try {
                            if (!fitterVideoVisible(videoFrameLayout)) {
                                releaseVideoView()
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A full rebind on configuration change, only once initView has created the adapter.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeCallbacksAndMessages(null) also drops the posted 500 ms setRecyScrollVideoPlay
        // runnables, so none run after destruction.
        handler.removeCallbacksAndMessages(null)
        rootView?.run {
            findViewById<RecyclerView>(R.id.recy)?.clearOnScrollListeners()
        }
        releaseVideoView()
        AudioPlayerSingleton.stop()
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen stops the video, uploads the ids collected by
        // handleDynamicRecordMessage and stops audio.
        releaseVideoView()

        DynamicHelper.uploadViewedIds()

        AudioPlayerSingleton.stop()
    }

    override fun onReceive(action: String?, broadId: Int, bundle: Bundle?) {
        super.onReceive(action, broadId, bundle)


        // Praise and comment broadcasts apply only when their uid matches the adapter's current
        // data. Praise adds 1 to upnum and sets ispraise; comment adds or removes 1 from replynum.
        // Example: replynum 5 with isComment false becomes 4.
        if (action != null && bundle != null) {
            bundle.run {
                val strUid = getString("uid")
                // When adapter.getData() is null, the uid is compared with null, and the ?. calls
                // below then change nothing.
                if (TextUtils.equals(strUid, if(adapter.getData() == null) null else adapter.getData()?.info?.uid)) {
                    when (action) {
                        "com.zalvotia.dynamic.praise" -> {
                            adapter.getData()?.upnum = (adapter.getData()?.upnum ?: 0) + 1
                            adapter.getData()?.ispraise = 1
                            adapter.notifyDataSetChanged()
                        }
                        "com.zalvotia.dynamic.comment" -> {
                            val isComment = getBoolean("isComment")
                            var count: Long = 0
                            if (isComment) {
                                count = (adapter.getData()?.replynum ?: 0L) + 1
                            } else {
                                count = (adapter.getData()?.replynum ?: 0L) - 1
                            }
                            adapter.getData()?.replynum = count
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Login or logout reloads both sections from page 0, so the followed or recommended
            // sources are chosen again.
            if (action == "com.zalvotia.login" || action == "com.zalvotia.logout") {
                initData()
            }
            if (action == "action_hide_photo_view") {
                adapter.cancleSelect()
            }

            // The mute state is recomputed from the charging flag, and the header plus every row
            // is rebound with dynamicData as the payload.
            if (action == "action_video_volume_update") {
                this.currentPlayVideoView?.setMute(!ZalvoTiaApplication.isCharging)
                adapter.notifyItemRangeChanged(0, dynamicData.size + 1, dynamicData)
            }

            if (action == "action_setting_personal_recommend_refresh") {
                try {
                    // The new switch value is passed to the adapter, and only the header is
                    // rebound, with payload 102.
                    val isChecked = bundle.getBoolean("isChecked")
                    adapter.setPersonalizedRecommendationStatus(isChecked)
                    adapter.notifyItemChanged(0, 102)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Retry from the error or empty state restarts the full load.
     */
    override fun onRefreshView() {
        initData()
    }

    override fun onResume() {
        super.onResume()

        // The 500 ms delay lets the list lay out before the visible range is measured.
        handler.postDelayed({ setRecyScrollVideoPlay() }, 500)
        Tracker.onEventGlobal("999104")

        refreshPushView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because the load callbacks notify the adapter it creates.
        initView()
        initData()
    }

    fun refreshData(){
        // Scrolls to the top and triggers the pull-to-refresh listener, which releases media and
        // calls initData.
        rootView.findViewById<RecyclerView>(R.id.recy)?.scrollToPosition(0)
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
    }

    /**
     * Adds the broadcast actions handled in onReceive to the base class's filter.
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.run {
            addAction("com.zalvotia.dynamic.comment")
            addAction("com.zalvotia.dynamic.praise")
            addAction("com.zalvotia.logout")
            addAction("com.zalvotia.login")
            addAction("action_intercept_press_back")
            addAction("action_hide_photo_view")
            addAction("action_video_volume_update")
            addAction("action_setting_personal_recommend_refresh")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.logDebug("AttentionUserDynamicFragment setUserVisibleHint-->$isVisibleToUser")
        // Becoming visible logs the event and schedules the video check; becoming hidden stops
        // video and audio.
        if (isVisibleToUser) {
            Tracker.onEventGlobal("999104")
            handler.postDelayed({ setRecyScrollVideoPlay() }, 500)

        }else{
            releaseVideoView()
            AudioPlayerSingleton.stop()
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * Routes message what 0 to handlePlayVideoMessage and what 1 to handleDynamicRecordMessage on
     * the main thread; messages arriving once the referenced fragment is gone are ignored.
     */
    inner class FragmentHandler(looper: Looper) : Handler(looper) {

        // WeakReference to the outer class's instance.
        private val fragmentRef: WeakReference<AttentionUserDynamicFragment>
        init {
            fragmentRef = WeakReference(this@AttentionUserDynamicFragment)
        }

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()

            fragment?.run {
                when(msg.what){
                    MSG_PLAY_VIDEO-> handlePlayVideoMessage(msg)
                    MSG_DYNAMIC_RECORD-> handleDynamicRecordMessage(msg)
                }
            }
        }
    }
}
