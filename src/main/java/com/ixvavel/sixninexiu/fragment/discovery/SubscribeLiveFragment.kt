/*
 * Shows subscribed anchors in a two-column grid that the presenter loads page by page, inside a
 * pull-to-refresh layout with automatic load-more. Every refresh path resets pageIndex and
 * requests page 0, and load-more requests the current pageIndex. The presenter answers through
 * onLoadSuccess or onLoadError. These replace or append to anchorList, which the adapter shares,
 * tag items as type 1 and advance pageIndex. They also switch the StateView between content, empty
 * and network-error states through ListStateHelper. The adapter's view type decides how many
 * columns an item spans, and tapping an item's parent view opens that anchor's live room.
 */
package com.ixvavel.sixninexiu.fragment.discovery

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ijkplayer.widget.media.IjkVideoViewNew
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.SubscribeLiveAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.DebugLogger
import com.ixvavel.sixninexiu.common.util.ListViewStateHelper as ListStateHelper
import app.util.LogUtil
import app.util.NetworkUtils as NetworkUtil
import com.ixvavel.sixninexiu.fragment.discovery.contract.SubscribeLiveContract.SubscribeLiveView
import com.ixvavel.sixninexiu.fragment.discovery.presenter.SubscribeLivePresenter
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener as LoadMoreHandler
import com.ixvavel.sixninexiu.mvp.BaseMvpFragment
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import org.jetbrains.anko.support.v4.withArguments

class SubscribeLiveFragment : BaseMvpFragment<SubscribeLiveView, SubscribeLivePresenter>(), SubscribeLiveView, StateView.OnRefreshListener {

    private lateinit var stateView: StateView

    private val tag = SubscribeLiveFragment::class.java.simpleName

    /**
     * Backing list shared with adapterChild and ListStateHelper. It is changed here and the
     * adapter is notified by hand after each change.
     */
    private val anchorList: ArrayList<SubscribeAnchorInfo> = ArrayList()

    private lateinit var adapterChild: SubscribeLiveAdapter

    /**
     * Page to request on the next load-more. Every refresh path resets it to 0, and only a
     * non-empty successful page advances it.
     */
    private var pageIndex: Int = 0
    private var videoView: IjkVideoViewNew? = null
    private var firstLoad = true
    private var hasMore = true

    companion object{
        val typeKey ="type"
        /**
         * Each call builds a new fragment whose arguments carry typeKey set to 1.
         */
        var instants: () -> SubscribeLiveFragment = { SubscribeLiveFragment().withArguments(typeKey to 1) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscribe_live_layout
    }

    override fun onRefresh() {
        // Called from the StateView. Shows the loading state and reloads the first page with the
        // same request a pull-down sends.
        ListStateHelper.showLoading(stateView, anchorList)
        pageIndex = 0
        presenter?.loadSubscribeLive("17", 0)
    }

    /**
     * Same reload as onRefresh, for the StateView's retry action.
     */
    override fun onRetry() {
        ListStateHelper.showLoading(stateView, anchorList)
        pageIndex = 0
        presenter?.loadSubscribeLive("17", 0)
    }

    override fun initView() {
        LogUtil.d(tag, "----init----")
        stateView = rootView?.findViewById<StateView>(R.id.stateView2)!!
        stateView.setOnRefreshListener(this)
        adapterChild = SubscribeLiveAdapter(anchorList)
        // The adapter's own preload and up-fetch settings. Paging itself is driven by
        // ptrFrameLayout's load-more listener below.
        adapterChild.setPreLoadNumber(1)
        adapterChild.setUpFetchEnable(false)
        adapterChild.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // getItem may return null, so the room type falls back to 0 and the id and
                // nickname can be passed as null.
                val data: SubscribeAnchorInfo? = adapterChild.getItem(position)
                when (view?.id) {
                    R.id.parent -> {
                        ClickUtil.goLiveRoom(context, data?.roomType ?: 0, data?.rid, 1, data?.nickname)
                    }
                }
            }
        }

        recyclerView.apply {
            adapter = adapterChild
            // Two columns. If the fragment has no activity, the application context is used
            // instead.
            val manager = WrapContentGridLayoutManager(activity ?: ZalvoTiaApplication.appContext, 2)
            manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // anchors (type 1) take one column, types 0 and 2 fill the whole row
                    return when (adapterChild.getItemViewType(position)) {
                        0 -> 2
                        1 -> 1
                        2 -> 2
                        else -> 1
                    }
                }
            })
            layoutManager = manager
            setHasFixedSize(false)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemCount = adapterChild.getItemCount()
                val layoutManager = recyclerView.getLayoutManager() as GridLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
        })
        ptrFrameLayout.apply {
            setLoadMoreEnable(true)
            setAutoLoadMoreEnable(true)
            setOnLoadMoreListener(object : LoadMoreHandler {
                override fun loadMore() {
                    // pageIndex advances only after a non-empty page succeeds. A failed load-more
                    // therefore asks for the same page next time; an empty one ends load-more
                    // until a refresh.
                    presenter?.loadSubscribeLive("17", pageIndex)
                }
            })
            setPtrHandler(object : PtrHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    // Pull-down reloads page 0 without switching the StateView to loading, unlike
                    // onRefresh and onRetry.
                    pageIndex = 0
                    presenter?.loadSubscribeLive("17", 0)
                }
            })
        }

        // The video view is created only when the host activity is not finishing. Otherwise
        // videoView stays null.
        if (context != null && !((context)  as Activity).isFinishing) {
            videoView = IjkVideoViewNew(context)
        }
        val flBack: FrameLayout? = rootView?.findViewById(R.id.fl_back)
        flBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back area closes the whole host activity, not just this fragment.
                activity?.finish()
            }
        })
    }

    override fun onLoadSuccess(code: Int, rawJsonResponse: String, result: Any?, loadType: Int?) {
        // Runs before any check, so it happens even when the activity is gone or the page is
        // empty.
        finishLoading.invoke()
        val authenticationInfo: SubscribeResultInfo = result as SubscribeResultInfo
        hasMore = true
        LogUtil.i(tag, authenticationInfo.data.toString())
        // With no activity the response is dropped, and the list, pageIndex and StateView stay as
        // they were.
        if (activity != null) {
            if (authenticationInfo.data != null && authenticationInfo.data.size > 0) {
                ListStateHelper.updateState(stateView, anchorList, true)
                for (i in authenticationInfo.data.indices) {
                    // Every received item is marked type 1, so the span lookup gives it one column
                    // and two anchors share a row.
                    authenticationInfo.data[i].itemType = 1
                }
                LogUtil.i(tag, authenticationInfo.data.toString())
                // loadType 0 replaces the list. A null or any other value appends to it.
                if (loadType != null && loadType == 0) {
                    anchorList.clear()
                    anchorList.addAll(authenticationInfo.data)
                    adapterChild.notifyDataSetChanged()
                } else {
                    val insertStart = anchorList.size
                    anchorList.addAll(authenticationInfo.data)
                    // Adapter positions count header views, so the insert start is shifted. With 1
                    // header and 10 anchors, 5 new items are reported at positions 11 to 15.
                    adapterChild.notifyItemRangeInserted(insertStart + adapterChild.headerLayoutCount, authenticationInfo.data.size)
                }
                // For example, after a refresh returns data, pageIndex goes from 0 to 1, so the
                // next load-more asks for page 1.
                pageIndex++
            } else {    //没有更多数据
                ListStateHelper.updateState(stateView, anchorList, false)
                // hasMore is set back to true on every other response. Only an empty or null page
                // turns it off, and with it the load-more at the list's end.
                hasMore = false
                ptrFrameLayout.loadMoreComplete(hasMore)
            }
        }
    }

    override fun onLoadError(code: Int, errorMsg: String) {
        // The error text is shown first, and the StateView then reflects whether the device has a
        // network connection.
        DebugLogger.showError(activity, errorMsg)
        finishLoading.invoke()
        hasMore = true
        if (NetworkUtil.isNetworkAvailable()) {
            ListStateHelper.updateState(stateView, anchorList, false)
        } else {
            DebugLogger.showMessage(ZalvoTiaApplication.appContext.resources.getString(R.string.request_no_network))
            // Without a connection, a message is shown and the StateView switches to its
            // network-error state.
            ListStateHelper.showNetworkError(stateView, anchorList)
        }
    }

    private fun addPlaceholder() {
        val placeHolder: SubscribeAnchorInfo = SubscribeAnchorInfo()
        // Type 2 takes the full row in the span lookup, so a placeholder appended after the
        // anchors sits on its own line.
        placeHolder.itemType = 2
        anchorList.add(placeHolder)
    }
}
