/*
 * Shows one user's short videos in a two-column grid, paged through a refresh layout that also
 * loads more on scroll. A refresh, the first show, a state-view retry or a publish/delete
 * broadcast resets mPage to 0 and calls initVideoList. Load-more calls it with the current mPage.
 * The server callback drops answers for a page that is no longer current. It replaces the adapter
 * data for page 0 and appends data for later pages, then switches between the state view and the
 * scroll view based on the adapter's item count. The uid comes from the arguments set by
 * newInstance.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.adapter.VideoListAdapter
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.setViewVisibility

import app.core.AppGlobals
import app.util.StateViewHelper
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener

class PersonalVideoListFragment : BaseManagerFragment(), OnRefreshViewListener,
    StateView.OnRefreshListener {

    private var layoutManager: GridLayoutManager? = null
    /**
     * Set only in onViewCreated while an activity is attached; until then initVideoList returns
     * without requesting anything.
     */
    private var videoListAdapter: VideoListAdapter? = null
    /**
     * User whose videos are listed, read from the UID argument; stays -1 when no argument is
     * present.
     */
    private var mUid = -1L
    /**
     * Page to request next. 0 means a fresh load that replaces the list; a successful page-0
     * answer sets it to 1 and each later successful answer adds 1, so a refresh followed by two
     * load-mores requests pages 0, 1 and 2.
     */
    private var mPage = 0
    /**
     * True when the signed-in user's uid equals mUid; stays false when no user is signed in.
     */
    private var mIsSelf = false

    private fun initVideoList() {
        if (videoListAdapter == null) {
            return
        }
        // Both the state view and the scroll view are hidden while the request runs; the callback
        // then shows whichever fits the result.
        StateViewHelper.hideState(
            requireView().findViewById<StateView>(R.id.sv_state_view),
            videoListAdapter?.data
        )
        StateViewHelper.setScrollViewVisible(
            requireView().findViewById<NestedScrollView>(R.id.scroll_view),
            videoListAdapter?.data,
            false
        )
        // The page is captured so the callback can tell whether mPage has moved on; a refresh that
        // resets mPage to 0 while page 3 is in flight makes the page-3 answer be ignored.
        val page = mPage
        ServerApi.getInstance().getUserMicroVideos(mUid, page, object :
            LiveCallbacks.MicroVideoRecommendListener {
            override fun getData(bean: MicroVideoRecommendBean?, statusCode: Int) {
                // Stale answers, and answers arriving after the view is gone, are dropped, since
                // every branch below calls requireView().
                if (page != mPage || view == null) return
                when (statusCode) {
                    1 -> {
                        // Page 0 replaces the adapter data with whatever the bean holds and moves
                        // on to page 1.
                        if (mPage == 0) {
                            mPage = 1
                            if (activity != null && context != null) {
                                videoListAdapter?.setNewData(bean?.data)
                                StateViewHelper.finishRefreshOrLoad(
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
                                    false
                                )
                            }

                        } else {
                            // A later page appends its items; an empty or missing page finishes
                            // loading with true instead of false, and mPage still advances.
                            if (bean != null && bean.data.size > 0) {
                                videoListAdapter?.addData(bean.data)
                                StateViewHelper.finishRefreshOrLoad(
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
                                    false
                                )
                            } else {
                                StateViewHelper.finishRefreshOrLoad(
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
                                    true
                                )
                            }
                            mPage += 1
                        }
                        // Shows the empty-state image and text only when the adapter holds no
                        // items, and shows the grid otherwise.
                        StateViewHelper.updateStateWithImage(
                            requireView().findViewById<StateView>(R.id.sv_state_view),
                            videoListAdapter?.data,
                            (videoListAdapter?.data?.size ?: 0) > 0,
                            R.drawable.icon_personal_dynamic,
                            "还没有发布过作品"
                        )
                        StateViewHelper.setScrollViewVisible(
                            requireView().findViewById<NestedScrollView>(R.id.scroll_view),
                            videoListAdapter?.data,
                            (videoListAdapter?.data?.size ?: 0) > 0
                        )
                    }
                    // Status 2 shows the plain empty state and hides the grid, whatever the
                    // adapter already holds.
                    2 -> {
                        StateViewHelper.finishRefreshOrLoad(
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
                            false
                        )
                        StateViewHelper.showEmptyState(
                            requireView().findViewById<StateView>(R.id.sv_state_view),
                            videoListAdapter?.data
                        )
                        StateViewHelper.setScrollViewVisible(
                            requireView().findViewById<NestedScrollView>(R.id.scroll_view),
                            videoListAdapter?.data,
                            false
                        )
                    }
                    // Status 3 passes false for has-data, so the grid is hidden even if earlier
                    // pages had loaded.
                    3 -> {
                        StateViewHelper.finishRefreshOrLoad(
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
                            false
                        )
                        StateViewHelper.updateStateWithImage(
                            requireView().findViewById<StateView>(R.id.sv_state_view),
                            videoListAdapter?.data,
                            false,
                            R.drawable.icon_personal_dynamic,
                            "还没有发布过作品"
                        )
                        StateViewHelper.setScrollViewVisible(
                            requireView().findViewById<NestedScrollView>(R.id.scroll_view),
                            videoListAdapter?.data,
                            false
                        )
                    }
                }
            }
        })
    }

    override fun initEvents() {
        super.initEvents()
        // Load-more is enabled here; refresh and load-more both route back to this fragment's
        // onRefresh and onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshLoadMoreListener(this)
        requireView().findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
    }

    /**
     * The first load waits until the fragment first becomes visible, not until its view is
     * created.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        mPage = 0
        initVideoList()
    }

    /**
     * Requests the current mPage without resetting it, so the answer is appended to the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        initVideoList()
    }

    /**
     * Runs for the three actions added in setBroadcastFilter; any of them reloads from page 0 and,
     * when hosted in PersonalInforFragment, refreshes that parent's title count. Nothing happens
     * once the activity is gone or finishing.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle?) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        if (action == "dynamic_publish" || action == "vd_delete_ok" || action == "vd_publish_ok") {
            mPage = 0
            initVideoList()
            try {
                var parentFragment = parentFragment
                if (parentFragment is PersonalInforFragment) {
                    parentFragment.refreshTitleNum()
                }
            } catch (e: Exception) {

            }

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 0
        initVideoList()
    }

    /**
     * A retry from the state view reloads from the first page.
     */
    override fun onRefreshView() {
        mPage = 0
        initVideoList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to type 2 and uid -1; the type is stored as the root view's
        // tag.
        val type = arguments?.getInt(TYPE) ?: 2
        mUid = arguments?.getLong(UID) ?: -1
        mRootView.tag = type
        val mAccount: UserBase? = AppGlobals.currentUser
        if (null != mAccount) {
            mIsSelf = mAccount.uid == mUid
        }
        activity?.let {
            requireView().findViewById<StateView>(R.id.sv_state_view)?.setHeightMode(false)
            requireView().findViewById<RelativeLayout>(R.id.person_video_layout)
                ?.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    )
                )
            layoutManager = GridLayoutManager(it, 2)
            setViewVisibility(requireView().findViewById<ImageView>(R.id.video_list_record_iv), false)
            requireView().findViewById<RecyclerView>(R.id.personal_video_rv)
                ?.setLayoutManager(layoutManager)
            // The adapter starts with no data; its items arrive through initVideoList.
            videoListAdapter = VideoListAdapter(it, null)
            videoListAdapter?.let { videoListAdapter ->
                requireView().findViewById<RecyclerView>(R.id.personal_video_rv)
                    ?.setAdapter(videoListAdapter)
                // A tap opens ShortVideoActivity at the tapped position, passing the uid, the next
                // page number and the adapter's current list.
                videoListAdapter.setOnItemClickListener { _, _, position ->
                    videoListAdapter.let { videoAdapter ->
                        ShortVideoActivity.start(
                            activity,
                            3,
                            position,
                            mUid, mPage, false, videoAdapter.data as ArrayList<VideoRoomBean.VideoInfo>, true
                        )
                    }
                }
            }
        }
    }

    /**
     * These are the same three actions that onReceive reacts to.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        filter.addAction("vd_publish_ok")
        filter.addAction("dynamic_publish")
        filter.addAction("vd_delete_ok")
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_personal_video_list
    }

    companion object {
        const val TYPE = "type"
        const val UID = "uid"
        /**
         * Builds the fragment with the type and uid that onViewCreated reads back.
         */
        fun newInstance(type: Int, uid: Long): PersonalVideoListFragment {
            val arguments = Bundle()
            arguments.putInt(TYPE, type)
            arguments.putLong(UID, uid)
            val fragment = PersonalVideoListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
