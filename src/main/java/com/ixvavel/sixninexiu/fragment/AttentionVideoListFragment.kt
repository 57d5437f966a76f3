/*
 * Shows a two-column staggered grid of videos loaded page by page from
 * ServerApi.getRecommendVideoList, with pull-to-refresh, load-more and an empty-state view.
 * onViewCreated builds the layout manager and adapter, and initEvents wires the refresh layout,
 * state view, item clicks and record button to them. Every load goes through initVideoList. The
 * shared mPage field decides whether a response replaces the list (0) or is appended to it.
 * onFirstVisible, onRefresh and onRefreshView reset mPage to 0 first, while onLoadMore keeps it. A
 * recording started from the record button reports back through onActivityResult, which broadcasts
 * "vd_up_ok" with the returned share type.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.AppGlobals
import app.event.EventManager
import app.banner.AppPreferences
import app.util.StateViewHelper
import app.util.TopicPublishHelper
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.data.Analytics
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.adapter.AttentionVideoListAdapter
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.setViewVisibility

class AttentionVideoListFragment : BaseManagerFragment(), OnRefreshViewListener,
    StateView.OnRefreshListener {
    /**
     * A value of 0 means the next successful response replaces the list. For example, after a
     * refresh the first response sets it to 1, the next load-more requests page 1, and a non-empty
     * answer moves it to 2.
     */
    private var mPage = 0
    /**
     * Kept in a field so the scroll listener below can reach the same manager that onViewCreated
     * installed.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Stays null until onViewCreated runs with an attached activity, so every use goes through ?.
     */
    private var videoListAdapter: AttentionVideoListAdapter? = null
    override fun setLayoutId(): Int {
        return R.layout.fragment_personal_video_list
    }

    override fun initEvents() {
        super.initEvents()
        val smartRefreshLayout =
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        smartRefreshLayout?.setEnableLoadMore(true)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        requireView().findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
        // The listener only attaches if the adapter already exists, so this relies on
        // onViewCreated having run before initEvents.
        videoListAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                if (activity != null) {
                    videoListAdapter?.let {
                        Analytics.onEventGlobal("999239")
                        // Hands over the adapter's whole list together with the tapped position,
                        // so the player can start at that item and still page through the rest.
                        ShortVideoActivity.start(
                            activity,
                            1,
                            position,
                            0L,
                            1,
                            false,
                            it.data as ArrayList<VideoRoomBean.VideoInfo>,
                            true
                        )
                    }
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.video_list_record_iv).setOnClickListener {
            // A guest inside MainTabActivity is sent to the login layout and stops here. A guest
            // in any other activity falls through and starts recording.
            if (AppGlobals.currentUser == null) {
                if (activity != null && activity is MainTabActivity) {
                    (activity as MainTabActivity?)!!.showLoginLayout()
                    return@setOnClickListener
                }
            }
            Analytics.onEventGlobal("999220")
            // REQUEST_CODE_DEMO1 lets onActivityResult pick out the result of this recording.
            TopicPublishHelper.startVideoRecordDefault(activity, REQUEST_CODE_DEMO1)
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                layoutManager?.invalidateSpanAssignments()
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, whatever the request or result code.
        AppPreferences.getInstance().ignoreShow(false)
        if (requestCode == REQUEST_CODE_DEMO1 && resultCode == RESULT_CODE_DEMO1) {
            // A missing data Intent and a missing extra both give -1, and then nothing is
            // broadcast.
            val shareType = data?.getIntExtra("share_type", -1) ?: -1
            if (shareType != -1) {
                val bundle = Bundle()
                bundle.putInt("share_type", shareType)
                EventManager.getInstance().sendActionWithBundle("vd_up_ok", bundle)
            }
        }
    }


    /**
     * Hides the state view and the scroll view before asking for page mPage. The callback then
     * decides what is shown again once the answer arrives.
     */
    private fun initVideoList() {
        StateViewHelper.hideState(
            requireView().findViewById(R.id.sv_state_view),
            videoListAdapter?.data
        )
        StateViewHelper.setScrollViewVisible(
            requireView().findViewById(R.id.scroll_view), videoListAdapter?.data, false
        )
        ServerApi.getInstance().getRecommendVideoList(
            mPage,
            object : LiveCallbacks.MicroVideoRecommendListener {
                override fun getData(bean: MicroVideoRecommendBean?, state: Int) {
                    // After onDestroyView the view is null, and requireView below would throw, so
                    // a late answer is dropped.
                    if (view == null) return
                    // state 1 delivers data; 2 and 3 only finish the refresh and update the empty state
                    when (state) {
                        1 -> {
                            // The first page replaces the whole list, even with null data, so a
                            // refresh clears the old items.
                            if (mPage == 0) {
                                // The page moves to 1 even when the activity is gone and this
                                // result is dropped.
                                mPage = 1
                                if (activity != null && context != null) {
                                    videoListAdapter?.setNewData(bean?.data)
                                    StateViewHelper.finishRefreshOrLoad(
                                        requireView().findViewById(R.id.refresh_layout),
                                        false
                                    )
                                }
                            } else {
                                // A null or empty later page leaves mPage unchanged, so the next
                                // load-more asks for the same page again. It also passes true to
                                // finishRefreshOrLoad instead of false.
                                if (bean != null && bean.data.size > 0) {
                                    mPage += 1
                                    videoListAdapter?.addData(bean.data)
                                    StateViewHelper.finishRefreshOrLoad(
                                        requireView().findViewById(R.id.refresh_layout),
                                        false
                                    )
                                } else {
                                    StateViewHelper.finishRefreshOrLoad(
                                        requireView().findViewById(R.id.refresh_layout),
                                        true
                                    )
                                }
                            }
                            // Runs after both branches, so the empty image and text appear
                            // whenever the adapter ends up with no items. The third argument is
                            // true only when the list has at least one item.
                            StateViewHelper.updateStateWithImage(
                                requireView().findViewById(R.id.sv_state_view),
                                videoListAdapter?.data,
                                (videoListAdapter?.data?.size ?: 0) > 0,
                                R.drawable.icon_personal_dynamic,
                                "还没有发布过作品"
                            )
                            StateViewHelper.setScrollViewVisible(
                                requireView().findViewById(R.id.scroll_view),
                                videoListAdapter?.data,
                                (videoListAdapter?.data?.size ?: 0) > 0
                            )
                        }
                        // Leaves the list as it is and hides the scroll view. This case shows the
                        // helper's plain empty state.
                        2 -> {
                            StateViewHelper.finishRefreshOrLoad(
                                requireView().findViewById(R.id.refresh_layout),
                                false
                            )
                            StateViewHelper.showEmptyState(
                                requireView().findViewById(R.id.sv_state_view),
                                videoListAdapter?.data
                            )
                            StateViewHelper.setScrollViewVisible(
                                requireView().findViewById(R.id.scroll_view), videoListAdapter?.data,
                                false
                            )
                        }
                        // Like state 2, except that it shows the empty state with the personal
                        // image and text, passing false for the has-items flag.
                        3 -> {
                            StateViewHelper.finishRefreshOrLoad(
                                requireView().findViewById(R.id.refresh_layout),
                                false
                            )
                            StateViewHelper.updateStateWithImage(
                                requireView().findViewById(R.id.sv_state_view),
                                videoListAdapter?.data,
                                false,
                                R.drawable.icon_personal_dynamic,
                                "还没有发布过作品"
                            )
                            StateViewHelper.setScrollViewVisible(
                                requireView().findViewById(R.id.scroll_view), videoListAdapter?.data,
                                false
                            )
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Rebinds every item after a configuration change, so the cells are laid out again for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (videoListAdapter != null) {
            videoListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached activity this returns early and leaves the adapter and layout manager
        // null, so later ?. calls do nothing.
        val activity = activity ?: return
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to close
        // gaps between the columns.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        requireView().findViewById<RecyclerView>(R.id.personal_video_rv)
            ?.setLayoutManager(layoutManager)
        // Starts with no data. The first state-1 answer fills it through setNewData.
        videoListAdapter =
            AttentionVideoListAdapter(activity, null, true)
        requireView().findViewById<RecyclerView>(R.id.personal_video_rv)
            ?.setAdapter(videoListAdapter)
        requireView().findViewById<StateView>(R.id.sv_state_view)
            ?.setHeightMode(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The state view's retry action starts over from the first page.
     */
    override fun onRefreshView() {
        mPage = 0
        initVideoList()
    }

    /**
     * The first load waits until the fragment is first visible, not until its view is created.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        initVideoList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 0
        initVideoList()
    }

    /**
     * Keeps mPage, so it asks for the page after the last one that returned items.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        initVideoList()
    }

    override fun onResume() {
        super.onResume()
        val user = AppGlobals.currentUser
        // Only a logged-in user whose is_anchor equals 1 sees the record button. Checking on each
        // resume picks up logins and logouts made elsewhere.
        if (user != null && user.is_anchor == 1) {
            requireView().findViewById<ImageView>(R.id.video_list_record_iv)
                ?.let { setViewVisibility(it, true) }
        } else {
            requireView().findViewById<ImageView>(R.id.video_list_record_iv)
                ?.let { setViewVisibility(it, false) }
        }
    }

    /**
     * Scrolls back to the top first, so the list is already at its start when the refresh replaces
     * it.
     */
    fun refreshData() {
        requireView().findViewById<RecyclerView>(R.id.personal_video_rv)?.scrollToPosition(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }

    companion object {

        /**
         * Request code passed when recording starts. onActivityResult matches on it.
         */
        private const val REQUEST_CODE_DEMO1 = 17

        /**
         * The result code must equal this value, along with the request code, before the share
         * type is read.
         */
        private const val RESULT_CODE_DEMO1 = 18
        /**
         * Attaches an empty argument bundle; the fragment reads no arguments.
         */
        fun newInstance(): AttentionVideoListFragment {
            val bundle = Bundle()
            val fragment = AttentionVideoListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
