/*
 * Shows a vertical, pull-to-refresh list of goods for one room, fetched from the server with the
 * list type and room id taken from the fragment arguments. Every reload goes through loadGoods,
 * triggered by the first view setup, pull-to-refresh, the state view's retry and the bidding
 * refresh broadcast, and each successful reload replaces the whole adapter list. Arguments must be
 * read in onViewCreated before the first loadGoods because roomId is lateinit. Buy and detail
 * clicks send guests to login first.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BidDetailsH5Activity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AuctionGoodsList
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.fragment.BaseReceiverFragment
import com.ixvavel.sixninexiu.fragment.auction.OrderDetailsFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixvavel.sixninexiu.view.StateView

class LiveGoodsListFragment : BaseReceiverFragment(), OnRefreshListener {

    private lateinit var goodsAdapter: GoodsAdapter
    /**
     * Stays TYPE_PRIMARY until arguments are read; afterwards it is sent as the "type" request
     * parameter and also passed to the adapter and the detail page.
     */
    private var goodsListType = TYPE_PRIMARY
    private lateinit var roomId: String

    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2

        /**
         * Stores the type and room id under the same keys that onViewCreated reads back, so both
         * must be given here for loadGoods to have a room id.
         */
        fun newInstance(type: Int, rid: String): LiveGoodsListFragment {
            val fragment = LiveGoodsListFragment()
            val args = Bundle()
            args.putInt("goods_list_type", type)
            args.putString("room_id", rid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_goods_list, container, false)
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun onReceive(
        action: String?,
        type: Int,
        bundle: Bundle?
    ) {
        super.onReceive(action, type, bundle)
        // Only the action added in configureFilter triggers a refetch; the type and bundle are
        // ignored.
        if ("ACTION_BIDDING_COMMODITY_REFRESH" == action) {
            loadGoods()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing room id becomes an empty string. If arguments are absent, roomId stays
        // uninitialised and the first loadGoods cannot read it.
        arguments?.let {
            goodsListType = it.getInt("goods_list_type")
            roomId = it.getString("room_id", "")
        }

        requireView().findViewById<RecyclerView>(R.id.rv_goods_list).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Starts empty and is filled only by a successful loadGoods.
        goodsAdapter = GoodsAdapter(context!!, goodsListType, mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.rv_goods_list).adapter = goodsAdapter

        // Paging is off, so a refresh always refetches the full list rather than appending.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)

        // Guests are sent to login. Stock of zero or below only shows a toast. Otherwise the goods
        // are parcelled into a bundle that opens OrderDetailsFragment inside SubPageActivity.
        goodsAdapter.setOnBuyClickListener { _, data ->
            if (ZalvoTiaApplication.currentUser == null) {
                ClickUtil.toLogin(activity, 12)
            } else {
                if (data.stock_num <= 0) {
                    ToastUtils.showShort("库存不足")
                } else {
                    // 购物
                    val intent = Intent(context, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", OrderDetailsFragment::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("goods", data)
                    bundle.putInt("from_type", 1)
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            }
        }

        // Also requires login, and hands the current list type to the detail page along with the
        // goods.
        goodsAdapter.setOnDetailClickListener { _, data ->
            if (ZalvoTiaApplication.currentUser == null) {
                ClickUtil.toLogin(activity, 12)
            } else {
                BidDetailsH5Activity.start(context, data, goodsListType)
            }
        }

        // Initial fetch; the state view's retry listener registered next reuses the same call.
        loadGoods()
        requireView().findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(object :
            StateView.OnRefreshListener {
            override fun onRefreshView() {
                loadGoods()
            }
        })
    }

    /**
     * Each call sends the current goodsListType and roomId. On success with data, the adapter's
     * list is replaced and fully redrawn.
     */
    private fun loadGoods() {
        val requestParams = NSRequestParams()
        requestParams.put("type", goodsListType)
        requestParams.put("rid", roomId)
        HttpClient.getInstance().request("https://api.liveshow.example/shopMall/shopMall/getGoodsList", requestParams, object : JsonResponseCallback<AuctionGoodsList>() {

            override fun onSuccess(code: Int, errMsg: String?, s: String?, t: AuctionGoodsList?) {
                // The refresh spinner is finished on both the success and failure paths. Going
                // through view? means nothing is touched when the fragment's view is already gone.
                this@LiveGoodsListFragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                // Only a body code of 200 changes the screen; any other code just ends the refresh
                // and leaves the list and state view as they were.
                if (t != null && t.code == 200) {
                    // An empty or null list switches to the empty state without clearing the
                    // adapter's data.
                    if (t.data.isNullOrEmpty()) {
                        this@LiveGoodsListFragment.view?.findViewById<StateView>(R.id.sv_state_view)
                            ?.showEmpty("暂无商品")
                    } else {
                        this@LiveGoodsListFragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                        goodsAdapter.setData(t.data)
                        goodsAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(code: Int, msg: String) {
                this@LiveGoodsListFragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                // The list keeps its previous contents; only the failure message is shown.
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * Without this registration, onReceive would never see the bidding refresh action.
     */
    override fun configureFilter(filter: IntentFilter?) {
        super.configureFilter(filter)
        filter?.addAction("ACTION_BIDDING_COMMODITY_REFRESH")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadGoods()
    }
}
