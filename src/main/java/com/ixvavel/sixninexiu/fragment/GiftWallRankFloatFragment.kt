/*
 * Shows an anchor's gift-wall ranking as a paged list inside GiftWallRootActivity, loading pages
 * from the server on first visibility, on the refresh icon and when the list scrolls to its end.
 * onViewCreated must run before any request, because it reads anchorId from the arguments written
 * by newInstance and builds the adapter that every response callback writes to. The page field is
 * shared by all three triggers: each request captures it, and only a handled, non-empty response
 * advances it. Back and the top strip leave through changeFragment(1) on the host activity.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LogUtil
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.adapter.GiftWallRankAdapter
import com.ixvavel.sixninexiu.bean.GiftWallRankBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams

class GiftWallRankFloatFragment : BaseGiftWallFragment(), View.OnClickListener {


    /**
     * Filled from the "anchor_id" argument in onViewCreated and stays 0 until then.
     */
    var anchorId = 0
    /**
     * Next page to request, starting at 1; refresh resets it and only onSuccess advances it.
     */
    var page = 1
    /**
     * Null until onViewCreated, so every use goes through a safe call.
     */
    var giftWallRankAdapter: GiftWallRankAdapter? = null

    companion object {
        /**
         * Stores the id under "anchor_id", the key onViewCreated reads back.
         */
        fun newInstance(anchorId: Long): GiftWallRankFloatFragment {
            val fragment = GiftWallRankFloatFragment()
            val bundle = Bundle()
            bundle.putLong("anchor_id", anchorId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_rank_float
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_rank_float_refresh_iv)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_rank_float_back_ib)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.gift_wall_rank_view_top)
            .setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The top view and the back button share the back-press path.
            R.id.gift_wall_rank_view_top, R.id.gift_wall_rank_float_back_ib -> {
                // 返回
                onGiftWallOnBackPress()
            }
            R.id.gift_wall_rank_float_refresh_iv -> {
                // 刷新
                page = 1
                // With page back at 1 the response replaces the whole list through setNewData
                // instead of appending to it.
                getRankInfo()
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        getRankInfo()
    }

    override fun onGiftWallOnBackPress(): Boolean {
        // Returns false while the host is gone or finishing, so no fragment switch is attempted.
        if (activity == null || activity?.isFinishing == true) return false
        (activity as GiftWallRootActivity).changeFragment(1)
        return true
    }

    fun getRankInfo() {
        // 获取榜单信息
        val nsRequestParams = NSRequestParams()
        // The page is captured now so the callback handles the response by the page it asked for,
        // even if page changes meanwhile, for example when a refresh lands during a load-more.
        val requestPage = page
        nsRequestParams.put("anchor_id", anchorId)
        nsRequestParams.put("page", requestPage)
        HttpClient.getInstance()
            .get4("https://api.9xiu.com/giftWall/giftWall/getAnchorRankIndex",
                nsRequestParams,
                object :
                    JsonResponseHandler<GiftWallRankBaseBean>() {
                    override fun onSuccess(
                        statusCode: Int, responseString: String?, message: String?,
                        response: GiftWallRankBaseBean?
                    ) {
                        try {
                            if (activity == null || activity?.isFinishing == true) return
                            // A null body, a code other than 200 or an empty list all end loading
                            // and show the server message, leaving page unchanged.
                            if (response == null || response.code != 200 || response.data.isNullOrEmpty()) {
                                giftWallRankAdapter?.loadMoreEnd(true)
                                ToastUtils2.showLong(message)
                                return
                            }
                            val size = response.data?.size ?: 0
                            if (requestPage == 1) {
                                // A full page holds 20 rows: 20 or more lets the adapter ask for
                                // more, fewer means the end is reached.
                                if (size >= 20) {
                                    giftWallRankAdapter?.loadMoreComplete()
                                } else {
                                    giftWallRankAdapter?.loadMoreEnd(true)
                                }
                                giftWallRankAdapter?.setNewData(response.data) // 第一页直接设置新数据列表
                            } else {
                                if (size >= 20) {
                                    giftWallRankAdapter?.loadMoreComplete()
                                } else {
                                    giftWallRankAdapter?.loadMoreEnd(true)
                                }
                                // Page 3 adds at most its first 10 rows and always ends loading,
                                // so with full pages the list tops out at 20 + 20 + 10 = 50 rows.
                                if (requestPage == 3) {
                                    response.data?.let { data ->
                                        giftWallRankAdapter?.addData(data.take(10))
                                    }
                                    giftWallRankAdapter?.loadMoreEnd(true)
                                } else {
                                    response.data?.let { data ->
                                        giftWallRankAdapter?.addData(data)
                                    }
                                }
                            }
                            // Advances only after a handled success; after an error, exception or
                            // failure the same page is requested next time.
                            page = requestPage + 1
                        } catch (e: Exception) {
                            // Any exception while applying the response ends loading and is only
                            // logged.
                            giftWallRankAdapter?.loadMoreEnd(true)
                            LogUtil.logDebug("GiftWallRankFloatFragment    getRankInfo    " + e.message)
                        }

                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        // On a failed request the list just stops loading more and page is kept.
                        if (activity == null || activity?.isFinishing == true) return
                        giftWallRankAdapter?.loadMoreEnd(true)
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            anchorId = (arguments?.getLong("anchor_id") ?: -1L).toInt()
            giftWallRankAdapter = GiftWallRankAdapter(this, 1, true, null)
            requireView().findViewById<RecyclerView>(R.id.gift_wall_rank_float_rv)?.layoutManager =
                LinearLayoutManager(this)
            requireView().findViewById<RecyclerView>(R.id.gift_wall_rank_float_rv)?.adapter =
                giftWallRankAdapter
            giftWallRankAdapter?.setEnableLoadMore(true)
            // 加载更多的监听器
            giftWallRankAdapter?.setOnLoadMoreListener({
                getRankInfo()
            }, requireView().findViewById(R.id.gift_wall_rank_float_rv))
        }
    }
}
