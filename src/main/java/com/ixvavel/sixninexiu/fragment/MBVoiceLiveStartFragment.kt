/*
 * Shows a two-column grid of host rooms fetched from one HTTP endpoint, headed by a full-width
 * item that carries the current user's avatar. onViewCreated wires the back button and calls
 * initData, which binds the views, builds the adapter over the shared highQualityData list, sets
 * the span sizes and fires the first request. The callbacks in initTypePageData then change
 * highQualityData, pageNum and the loading and empty views. A loadMore of 0 replaces the list, and
 * any other value appends to it. When the server returns no rooms, a toast tells the user they are
 * not set as a host and the activity finishes.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppLogger
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.LogUtil
import app.util.RoomHistory
import app.util.ToastUtil2
import app.util.StatusBarUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.VoiceLiveStartAdapter
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseSingleTypeResultInfo
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

class MBVoiceLiveStartFragment : BaseFragment() {


    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back icon finishes the whole hosting activity, not just this fragment.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity?.finish() }
        initData(view)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes are not resolved against a
     * container.
     */
    override fun inflate(inflater: LayoutInflater?): View? {
        val view = inflater?.inflate(R.layout.fragment_live_start_layout, null)
        return view
    }

    /**
     * Set to 1 by a full load and incremented once per appended page.
     */
    private var pageNum = 0

    lateinit var mEmptyView: View
    lateinit var mRecyclerView: RecyclerView
    lateinit var mLoadingLayout: View
    lateinit var ptrClassicFrameLayout: PtrClassicFrameLayout
    private val TAG = MBVoiceLiveStartFragment::class.java.simpleName
    private var zip: Disposable? = null
    /**
     * The same instance is handed to adapterChild, so every change here must be followed by a
     * notify call. After a full load, index 0 is the header item sing.
     */
    private val highQualityData = arrayListOf<AnchorInfo>()
    private var isResume: Boolean = true

    /**
     * Reset to true after each response, except when the server returns no rooms, where it becomes
     * false.
     */
    private var isfresh: Boolean = true

    private lateinit var adapterChild: VoiceLiveStartAdapter


    /**
     * Must run after the view exists, because it calls requireView(). It assigns every lateinit
     * view before the first request, whose callbacks touch those views.
     */
    fun initData(mRootView: View?) {
        // Sizes the bar to the status bar height so that the content starts below it.
        val tvBar = requireView().findViewById<View>(R.id.tv_bar)
        tvBar?.let {
            val layoutParams = tvBar.layoutParams
            layoutParams?.let {
                layoutParams.height = StatusBarUtil.getStatusBarHeight(context)
            }
        }
        // Throws if mRootView is null. The later findViewById calls rely on the smart cast this
        // gives.
        mLoadingLayout = mRootView?.findViewById(R.id.loading_layout)!!
        mEmptyView = mRootView.findViewById(R.id.ns_emptyview)
        mRecyclerView = mRootView.findViewById(R.id.rl_child)
        ptrClassicFrameLayout = mRootView.findViewById(R.id.ptrpFrameLayout) as PtrClassicFrameLayout

        LogUtil.logPrint(TAG, "----init----")
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.transparent))
        adapterChild = VoiceLiveStartAdapter(highQualityData)
        adapterChild.openLoadAnimation()
        adapterChild.setPreLoadNumber(0)
        adapterChild.setUpFetchEnable(false)
        // Only taps on the child with id parent open a room. A fast double tap, or a false result
        // from RoomHistory.initAppHelper, stops before the room source is tagged, the room is
        // opened and the analytics event is sent.
        adapterChild.setOnItemChildClickListener { adapter, view, position ->
            val item = adapterChild.getItem(position) as AnchorInfo?
            if (view.id == R.id.parent) {
                if (DensityUtil3.isFastDoubleClick()) {
                    return@setOnItemChildClickListener
                }
                if (!RoomHistory.initAppHelper(activity)) return@setOnItemChildClickListener
                item?.setFromSoucre("其他")//房间来源

                AppNavigator.openRoom(context, item)

                Analytics.onEventGlobal("91136")
            }
        }
        mRecyclerView.adapter = adapterChild

        // The header/footer wrapper becomes the RecyclerView's adapter. The span lookup below
        // still asks adapterChild for view types by position.
        mRecyclerView.adapter = RecyclerAdapterWithHF(mRecyclerView.adapter)
        // Type 0, the avatar header, spans both columns, and type 1, a room, takes one column. For
        // example, the header fills row one, then rooms at positions 1–2 and 3–4 pair up.
        mRecyclerView.layoutManager = ScrollGridLayoutManager(activity ?: AppGlobals.appContext, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapterChild.getItemViewType(position)) {
                        0 -> 2
                        1 -> 1
                        else -> 2
                    }
                }
            }
        }
        // Only logs the item count and the last visible position, and never triggers loading.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemCount = adapterChild.itemCount //当前总item数
                val mGridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                val findLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition() //最后一个可视的item的position

                LogUtil.logPrint(TAG, "itemCount======" + itemCount + "========findLastVisibleItemPosition==========" + findLastVisibleItemPosition)
            }
        })
        // Tapping the empty view shows the loading layout and retries the first page.
        mEmptyView.setOnClickListener {
            mLoadingLayout.visibility = View.VISIBLE
            mEmptyView.visibility = View.INVISIBLE
            initTypePageData("17", 0)
        }
        // Load-more and auto load-more are enabled, but the listener attached is
        // EmptyLoadMoreListener, so reaching the end requests nothing.
        ptrClassicFrameLayout.setLoadMoreEnable(true)


        ptrClassicFrameLayout.setAutoLoadMoreEnable(true)
        ptrClassicFrameLayout.setOnLoadMoreListener(EmptyLoadMoreListener)
        // RefreshHandler does nothing when a refresh begins, so a pull requests no data.
        ptrClassicFrameLayout.setPtrHandler(RefreshHandler())
        // The first request is a full load, because loadMore is 0.
        initTypePageData("17", 0)

    }


    /**
     * Ends both the pull-to-refresh indicator and the load-more indicator.
     */
    val refreshComplete: () -> Unit = {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete()
            ptrClassicFrameLayout.loadMoreComplete(true)
        }
    }
    /**
     * A single header item is reused across loads. Callers remove it before re-adding it, so the
     * list keeps one copy.
     */
    val sing = AnchorInfo()

    // Adds the header item that shows the current user's avatar
    fun ITEM_ATTENTION() {
        AppLogger.logInfo("------" + TAG + " ITEM_ATTENTION")
        sing.itemType = 0
        sing.setHeadimage(AppGlobals.currentUser?.getAvatarUrl120())
        highQualityData.add(sing)
    }

    companion object {
        /**
         * A mutable factory: each call builds a new fragment.
         */
        var instants = { MBVoiceLiveStartFragment() }
    }

    /**
     * Pairs emissions of the two streams in order, and ResultCombiner merges each pair. A result
     * is emitted only once both streams have produced their next item.
     */
    private fun prepareObservable(qualityDataObservable: Observable<ArrayList<AdvertiseInfo>>, highQualityDataObservable: Observable<ArrayList<AnchorInfo>>): Observable<BaseSingleTypeResultInfo> {
        return Observable.zip(qualityDataObservable, highQualityDataObservable, ResultCombiner)
    }


    /**
     * loadMore 0 means clear and reload with the header. Any other value appends the returned
     * rooms. The request params are empty.
     */
    private fun initTypePageData(tagType: String, loadMore: Int) {
        val params = NSRequestParams()

        HttpClient.getInstance().get4("https://api.voicelive.example/live/audoconnectV2/getHostRoomList", params,
                object : JsonResponseHandler<SingleTypeResultInfo>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SingleTypeResultInfo?) {
                        AppLogger.logInfo("------" + TAG + " " + statusCode + "   " + responseString + "     " + response?.getData())
                        // Both indicators are stopped before the response is inspected, whatever
                        // it holds.
                        ptrClassicFrameLayout.refreshComplete()
                        ptrClassicFrameLayout.loadMoreComplete(true)
                        isfresh = true
                        AppLogger.logInfo(TAG, "${response?.getData()}")
                        // The fragment may have left its activity by the time the response
                        // arrives, and then nothing further is changed in this branch.
                        if (response != null && activity != null) {
                            if (response.getData() != null && response.getData().size > 0) {
                                // Marks every returned room as type 1, so that each one takes a
                                // single grid column.
                                for (i in 0 until response.getData().size) {
                                    response.getData()[i].itemType = 1
                                }
                                AppLogger.logInfo("------" + TAG + " " + "${response.getData()}")
                                // Full load example: 5 rooms become 6 items, with the header at 0,
                                // and the whole list is redrawn.
                                if (loadMore == 0) {
                                    pageNum = 1
                                    highQualityData.clear()
                                    ITEM_ATTENTION()
                                    highQualityData.addAll(response.getData())
                                    mLoadingLayout.visibility = View.INVISIBLE
                                    mEmptyView.visibility = View.INVISIBLE
                                    adapterChild.notifyDataSetChanged()
                                } else {
                                    // The addition is posted to the UI thread, while pageNum and
                                    // the adapter notify run in this callback.
                                    activity?.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            highQualityData.addAll(response.getData())
                                        }
                                    })
                                    pageNum++
                                    adapterChild.notifyItemRangeChanged(adapterChild.itemCount - highQualityData.size, highQualityData.size)
                                }

                                // Tells the adapter that the current load-more has finished.
                                adapterChild.loadMoreComplete()
                            } else {
                                // No rooms returned: the header is re-added for a full load,
                                // load-more is ended, the user is told they are not a host, and
                                // the activity closes.
                                if (loadMore == 0) {
                                    highQualityData.remove(sing)
                                    ITEM_ATTENTION()
                                }
                                isfresh = false
                                adapterChild.loadMoreEnd(false)
                                ToastUtil2.show(activity, "您未被设置为主持人，请联系公会设置")
                                if (activity != null) activity?.finish()
                            }
                        } else {
                            // A null response on a full load still leaves the header visible. The
                            // load-more is marked failed and both indicators stop.
                            if (loadMore == 0) {
                                highQualityData.remove(sing)
                                ITEM_ATTENTION()
                                adapterChild.notifyDataSetChanged()
                            }

                            adapterChild.loadMoreFail()
                            refreshComplete.invoke()
                            isfresh = true
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        // On failure the empty view is shown, and tapping it retries the first
                        // page.
                        mEmptyView.visibility = View.VISIBLE
                        mLoadingLayout.visibility = View.INVISIBLE
                        if (loadMore == 0) {
                            highQualityData.remove(sing)
                            ITEM_ATTENTION()
                            adapterChild.notifyDataSetChanged()
                        }

                        adapterChild.loadMoreFail()
                        refreshComplete.invoke()
                        isfresh = true
                    }
                })


    }

}
