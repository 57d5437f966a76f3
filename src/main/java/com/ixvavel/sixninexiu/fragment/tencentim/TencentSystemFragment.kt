/*
 * Shows a paged list of system push messages fetched over HTTP, where each pull-to-refresh gesture
 * loads the next page instead of reloading the first. onViewCreated sets up the views in initData
 * and then requests page 1 as a refresh, which replaces the list. Each later pull raises the page
 * counter and appends 20 more items until the list size equals the total the server reported.
 * Every successful response feeds the shared systemDatas list to the adapter, marks the item at
 * position 0 read and toggles the empty-state view. PushContants.ISOPEANSYSTEM is set to true once
 * the view is created and back to false in onDestroy.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.FloatWindowActivity
import com.ixvavel.sixninexiu.adapter.tencentIm.NewSystemMessageAdapter
import com.ixvavel.sixninexiu.bean.IMSystemMessage
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.tencent.qcloud.tim.uikit.PushContants
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener

class TencentSystemFragment : BaseFragment(), OnRefreshViewListener {

    private var rootView: View? = null
    private var systemAdapter: NewSystemMessageAdapter? = null
    private var systemDatas: ArrayList<IMSystemMessage.DataBean.ListBean>? = null
    /**
     * Item count the server reports across all pages; onRefresh compares it with systemDatas.size
     * to decide whether paging is finished.
     */
    private var total: Int = 0
    /**
     * 1-based page number sent with each request; raised before a paging request and lowered again
     * if that request fails.
     */
    private var page = 1
    private var layoutHeightIsAll = true

    override fun inflate(inflater: LayoutInflater): View? {
        rootView = inflater.inflate(R.layout.msg_system_fragment, null)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so the flag stays true for the rest of
        // the fragment's life after its view is first created.
        PushContants.ISOPEANSYSTEM = false
    }

    /**
     * isRefresh true replaces the list with the returned page, false appends the page to what is
     * already loaded.
     */
    private fun getLastSystemPushMessage(isRefresh: Boolean) {
        HttpClient.getInstance().get4("https://api.service.example/tcmsg/tim/getPushMessageList", NSRequestParams().apply {
            put("msgtype", "1")
            // Page size of 20: with a total of 45, pages 1, 2 and 3 bring the list to 20, 40 and
            // 45 items, after which onRefresh stops requesting.
            put("limit", "20")
            put("page", page)
        }, object : JsonResponseHandler<IMSystemMessage>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: IMSystemMessage?) {
                if (response != null && response.code == 200) {
                    total = response.data!!.total
                    if (isRefresh) {
                        systemDatas?.clear()
                    }
                    systemDatas?.addAll(response.data!!.list)
                    // The adapter is handed the same systemDatas list on every call, and that list
                    // holds all pages loaded so far.
                    systemAdapter?.setNewData(systemDatas)
                    if (systemDatas != null && systemDatas!!.size > 0) {
                        // Mark the newest push message as read
                        UnreadMsgCountManager.getLazyInstance().markPushMessageRead(systemDatas?.get(0)?.tm_id!!.toString())
                    }

                }
                // The response can arrive after the view is gone; the data is still merged above,
                // but requireView would throw below, so the view updates are skipped.
                if (view == null) return
                if (isRefresh) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()

                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
                // systemDatas is created in initData before the first request, so it is non-null
                // here; an empty list shows the no_data placeholder.
                if (systemDatas!!.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.no_data)?.visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.no_data)?.visibility = View.VISIBLE
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // A failed paging request undoes the increment from onRefresh, so the next pull
                // asks for the same page again; a failed refresh leaves page unchanged.
                if (!isRefresh) page--
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                if (!errorMsg.isNullOrEmpty()) context?.let { Toast.makeText(it, errorMsg, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    private fun initData() {
        // Load-more is turned off, so paging happens only through onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.sys_recycle)?.setLayoutManager(layoutManager)
        // Reverse layout draws position 0 at the bottom, so pages appended to the end of the list
        // appear above it, toward the pull-to-refresh header.
        layoutManager.setReverseLayout(true)
        systemDatas = ArrayList()
        systemAdapter = NewSystemMessageAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.sys_recycle).setAdapter(systemAdapter)
        arguments?.let {
            layoutHeightIsAll = it.getBoolean("is_show_all_height", true)
        }
        // Type 2 shows the top strip and the rounded header and hides the title bar; any other
        // value, including missing arguments, does the opposite.
        when(arguments?.getInt("type")) {
            2 -> {
                requireView().findViewById<View>(R.id.view_top)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_title)?.visibility = View.GONE
                requireView().findViewById<RoundFrameLayout>(R.id.live_viewtop)?.visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<View>(R.id.view_top)?.visibility = View.GONE
                requireView().findViewById<View>(R.id.view_title)?.visibility = View.VISIBLE
                requireView().findViewById<RoundFrameLayout>(R.id.live_viewtop)?.visibility = View.GONE
            }
        }
        requireView().findViewById<RippleImageButton>(R.id.iv_left)?.setOnClickListener {
            activity?.let { it1 ->
                runCatching {
                    // A FloatWindowActivity host is sent back through onBackPressed and any other
                    // host is finished; runCatching discards any exception from either call.
                    if (it1 is FloatWindowActivity){
                        it1.onBackPressed()
                    }else it1.finish()
                }
            }
        }
        // Tapping the top strip closes the screen the same way as the back button.
        requireView().findViewById<View>(R.id.view_top)?.setOnClickListener {
            activity?.let { it1 ->
                runCatching {
                    if (it1 is FloatWindowActivity){
                        it1.onBackPressed()
                    }else it1.finish()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text = activity?.getString(R.string.app_name)
        requireView().findViewById<TextView>(R.id.live_title_top).text = "系统消息"

        initData()
        // initData must run first, because it creates systemDatas and the adapter that this
        // request's handler fills.
        getLastSystemPushMessage(true)
        PushContants.ISOPEANSYSTEM = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Ends the gesture once every counted message is loaded; before any success total is 0, so
        // with an empty list a pull just finishes the animation.
        if (total == systemDatas?.size) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            return
        }
        page++
        getLastSystemPushMessage(false)
    }

    /**
     * Left empty; initData turns load-more off, so the next page is requested from onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

}
