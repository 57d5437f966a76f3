/*
 * Shows one tab of search results for a key as a paged, two-column grid. loadData resets or
 * advances the page number and sends the search request. On success, getContentRecy checks that
 * the fragment is still attached, has getContentData turn the response section chosen by the
 * fragment's type into typed rows, then replaces or appends to mList, the list the adapter
 * displays. The "all_live" type shows a short preview with section headers and never appends on
 * load-more. onResume reloads when nothing is shown or the key has changed since the last
 * successful response.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.util.DensityUtil2
import app.util.LogUtil
import app.util.StateViewHelper
import app.data.Analytics
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SearchContentActivity
import com.ixvavel.sixninexiu.bean.SearchContentAdapterBean
import com.ixvavel.sixninexiu.bean.SearchContentBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.SearchContentAdapter
import kotlinx.android.synthetic.main.fragment_search_child.*

class SearchChildFragment : BaseManagerFragment(),
    OnRefreshViewListener {
    companion object {
        const val TAG = "SearchChild"
        /**
         * The type and key go into the arguments Bundle; type is read once through the lazy
         * property, and key is read again in onViewCreated.
         */
        fun newInstance(type: String?, key: String?): SearchChildFragment {
            val fragment = SearchChildFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("key", key)
            fragment.arguments = args
            return fragment
        }
    }

    var key: String? = null
    // Key of the last non-null response; onResume compares it with key to decide whether to
    // reload.
    private var lastKey: String? = null
    // Zero-based page sent with each request: set to 0 on refresh, raised before a load-more, and
    // lowered again if that load-more fails.
    private var mPage = 0
    // The same instance is given to the adapter and passed to setNewData, so appending here and
    // calling notifyDataSetChanged updates the grid.
    private val mList by lazy { ArrayList<SearchContentAdapterBean>() }
    private val searchContentAdapter by lazy { SearchContentAdapter(mList) }


    // Lazy, so it is read on first access only; later changes to the "type" argument are not
    // picked up.
    val type by lazy {
        arguments?.getString("type")
    }

    var dataFlag = 0

    // Maps one response to adapter rows by view type code: 1 for live items, 3 for anchors, 5 for
    // activities and 7 for topics. Header rows use 0, 8, 2, 4 and 6 with no payload. A null or
    // unmatched dataType yields an empty list.
    private fun getContentData(
        contentBean: SearchContentBean,
        dataType: String?
    ): List<SearchContentAdapterBean> {
        val contentAdapterBeans: MutableList<SearchContentAdapterBean> = ArrayList()
        val activity: List<SearchContentActivity>? = contentBean.activity
        val video_live = contentBean.video_live
        val voice_live = contentBean.voice_live
        val anchor = contentBean.anchor
        val topic = contentBean.topic
        when (dataType) {
            "video_live" -> {
                if (video_live != null && video_live.isNotEmpty()) {
                    // The full video list is also handed to the adapter, but only when it is
                    // non-empty.
                    searchContentAdapter.setAnchorInfoList(video_live)
                    video_live.forEach {
                        contentAdapterBeans.add(SearchContentAdapterBean(1, it, null, null))
                    }
                }
            }
            "voice_live" -> {
                // Unlike the video branch, this call comes before the emptiness check, so the
                // adapter also receives a null or empty voice list.
                searchContentAdapter.setAnchorInfoList(voice_live)
                if (voice_live != null && voice_live.isNotEmpty()) {
                    voice_live.forEach {
                        contentAdapterBeans.add(SearchContentAdapterBean(1, it, null, null))
                    }
                }
            }
            "anchor" -> if (anchor != null && anchor.isNotEmpty()) {
                anchor.forEach {
                    contentAdapterBeans.add(SearchContentAdapterBean(3, it, null, null))
                }
            }
            "activity" -> if (activity != null && activity.isNotEmpty()) {
                activity.forEach {
                    contentAdapterBeans.add(SearchContentAdapterBean(5, null, it, null))
                }
            }
            "topic" -> topic?.let {
                it.forEach {
                    contentAdapterBeans.add(SearchContentAdapterBean(7, null, null, it))
                }
            }
            // Overview: a header per section followed by at most two preview items
            "all_live" -> {
                // Example: 5 video items, 1 anchor and nothing else gives rows [0, 1, 1, 2, 3].
                if (video_live != null && video_live.isNotEmpty()) {
                    contentAdapterBeans.add(SearchContentAdapterBean(0, null, null, null))
                    if (video_live.size > 1) {
                        contentAdapterBeans.add(SearchContentAdapterBean(1, video_live[0], null, null))
                        contentAdapterBeans.add(SearchContentAdapterBean(1, video_live[1], null, null))
                    } else {
                        contentAdapterBeans.add(SearchContentAdapterBean(1, video_live[0], null, null))
                    }
                }
                if (voice_live != null && voice_live.isNotEmpty()) {
                    contentAdapterBeans.add(SearchContentAdapterBean(8, null, null, null))
                    if (voice_live.size > 1) {
                        contentAdapterBeans.add(SearchContentAdapterBean(1, voice_live[0], null, null))
                        contentAdapterBeans.add(SearchContentAdapterBean(1, voice_live[1], null, null))
                    } else {
                        contentAdapterBeans.add(SearchContentAdapterBean(1, voice_live[0], null, null))
                    }
                }
                if (anchor != null && anchor.isNotEmpty()) {
                    contentAdapterBeans.add(SearchContentAdapterBean(2, null, null, null))
                    if (anchor.size > 1) {
                        contentAdapterBeans.add(SearchContentAdapterBean(3, anchor[0], null, null))
                        contentAdapterBeans.add(SearchContentAdapterBean(3, anchor[1], null, null))
                    } else {
                        contentAdapterBeans.add(SearchContentAdapterBean(3, anchor[0], null, null))
                    }
                }
                // Only the first activity is previewed, even when there are more.
                if (activity != null && activity.isNotEmpty()) {
                    contentAdapterBeans.add(SearchContentAdapterBean(4, null, null, null))
                    contentAdapterBeans.add(SearchContentAdapterBean(5, null, activity[0], null))
                }
                topic?.let {
                    if (it.isNotEmpty()) {
                        contentAdapterBeans.add(SearchContentAdapterBean(6, null, null, null))
                        if (it.size > 1) {
                            contentAdapterBeans.add(
                                SearchContentAdapterBean(
                                    7,
                                    null,
                                    null,
                                    it[0]
                                )
                            )
                            contentAdapterBeans.add(
                                SearchContentAdapterBean(
                                    7,
                                    null,
                                    null,
                                    it[1]
                                )
                            )
                        } else {
                            contentAdapterBeans.add(
                                SearchContentAdapterBean(
                                    7,
                                    null,
                                    null,
                                    it[0]
                                )
                            )
                        }
                    }
                }
            }
        }
        return contentAdapterBeans
    }

    private fun getContentRecy(
        contentBean: SearchContentBean,
        type: String?,
        isRefresh: Boolean
    ) {
        // The request callback can arrive after the fragment has lost its view or context; the
        // synthetic view references and requireContext below need both.
        if (context == null || !isAdded || isDetached) {
            return
        }
        val contentAdapterBeans =
            getContentData(contentBean, type)
        // The analytics event fires only for an empty type with no rows.
        if (TextUtils.isEmpty(type) && contentAdapterBeans.isEmpty()) {
            Analytics.onEventGlobal("999323")
        }
        // An empty result shows the empty state if nothing is displayed yet. Otherwise it keeps
        // the current rows and finishes loading with no more data.
        if (contentAdapterBeans.isEmpty()) {
            if (mList.isEmpty()) {
                sv_state_view.showEmpty("什么都没搜到~")
                search_refresh.finishRefresh()
                search_refresh.finishLoadMore()
                return
            }
            sv_state_view.showContent()
            StateViewHelper.finishRefreshOrLoad(search_refresh, true)
            return
        }
        sv_state_view.showContent()

        if (isRefresh) {
            // On every refresh, search_id is taken from this response, and the adapter and a new
            // grid manager are attached again.
            searchContentAdapter.search_id = contentBean.search_id
            rv_search_child.adapter = searchContentAdapter
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // Live and topic items take half a row, everything else the full row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val adapterType = searchContentAdapter.getItemViewType(position)
                    // Example: for rows [0, 1, 1], the header spans both columns and the two live
                    // items share the next row.
                    return if (adapterType == 1 || adapterType == 7) 1 else 2
                }
            }
            rv_search_child.layoutManager = gridLayoutManager
        }
        // Tells the adapter whether it is showing the mixed preview.
        searchContentAdapter.setAll(type == "all_live")
        if (isRefresh) {
            if (this.type == "all_live") {
                searchContentAdapter.setNewData(contentAdapterBeans)
                // mList is cleared here, so this response replaces earlier rows. Either way, the
                // adapter ends up showing mList.
                mList.clear()
            }
            mList.addAll(contentAdapterBeans)
            searchContentAdapter.setNewData(mList)
            StateViewHelper.finishRefreshOrLoad(search_refresh, false)
        } else {
            // Load-more appends only for non-preview types; the preview is never extended.
            if (contentAdapterBeans.isNotEmpty() && this.type != "all_live") {
                mList.addAll(contentAdapterBeans)
                searchContentAdapter.notifyDataSetChanged()
            }
            // The preview type always reports no more data, so further load-more attempts stop.
            val noMore = contentAdapterBeans.isEmpty() || this.type == "all_live"
            StateViewHelper.finishRefreshOrLoad(search_refresh, noMore)
        }
        // The "activity" and "topic" types get a 20dp top inset. Every other type resets it to
        // zero, because the view may be reused.
        if (TextUtils.equals("activity", type) || TextUtils.equals(
                "topic",
                type
            )
        ) {
            // 20dp is converted to pixels for the current screen density.
            rv_search_child.setPadding(0, DensityUtil2.dip2px(requireContext(), 20f), 0, 0)
        } else {
            rv_search_child.setPadding(0, 0, 0, 0)
        }
    }

    // A refresh empties mList and pushes it to the adapter before the request, so old rows
    // disappear while loading. A load-more raises the page first.
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 0
            mList.clear()
            searchContentAdapter.setNewData(mList)
        } else {
            ++mPage
        }
        HttpHelper.getInstanceLazy().newSearch(
            SearchChildFragment::class.java,
            type,
            mPage,
            key,
            { bean: SearchContentBean? ->
                if (bean != null) {
                    getContentRecy(bean, type, isRefresh)
                    // lastKey is recorded only for a non-null response, so a failed or empty reply
                    // leaves a changed key to be reloaded on the next onResume.
                    lastKey = key
                }
            }
        ) {
            // Undoing the increment makes the next load-more ask for the same page again. The ?.
            // allows for the view having been destroyed by the time the failure arrives.
            if (!isRefresh) --mPage
            sv_state_view?.showEmpty("空空如也～")
            StateViewHelper.finishRefreshOrLoad(search_refresh, false)
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_search_child

    // Called by the refresh layout when the user pulls up at the end of the list.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    // Called by the refresh layout on pull-down; restarts at page 0.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // Example: rows were loaded for "a" and updateArguments("b") is then called, so lastKey
        // "a" differs from key "b" and a refresh runs.
        if (mList.isEmpty() || !TextUtils.equals(lastKey, key)) {
            loadData(true)
        }
        LogUtil.logPrint(TAG, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from the arguments, which updateArguments also writes, so a key set before the view
        // exists is not lost.
        key = arguments?.getString("key")
        // Registers this fragment for both pull-to-refresh and load-more callbacks.
        search_refresh.setEnableLoadMore(true)
        search_refresh.setOnRefreshLoadMoreListener(this)
        LogUtil.logPrint(TAG, key)
    }

    // Loads nothing by itself; the new key is fetched at the next onResume, because lastKey no
    // longer matches.
    fun updateArguments(key: String?) {
        this.key = key
        arguments?.putString("key", key)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
