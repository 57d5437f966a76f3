/*
 * Shows the user's auction orders in a paged vertical list with pull-to-refresh and load-more, and
 * opens an order's details on tap. Every load goes through requestOrders: true resets to page 0
 * and replaces the list, while false moves to the next page and appends to it. The response
 * callback stops both the refresh and load-more indicators and fills orderAdapter.dataList. It
 * also switches the StateView between its empty and content states. A failed or rejected load-more
 * steps currentPage back, so the next attempt asks for the same page.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.auction.AuctionOrderAdapter
import com.ixvavel.sixninexiu.bean.AuctionOrderList
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as SmartLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as SmartRefreshListener
import com.ixvavel.sixninexiu.view.StateView

class OrderListFragment : BaseFragment() {
    /**
     * Zero-based page last requested. requestOrders sets it before sending, and the callbacks step
     * it back when a load-more fails or is rejected.
     */
    private var currentPage = 0
    private lateinit var orderAdapter: AuctionOrderAdapter

    override fun inflate(inflater: LayoutInflater?): View {
        // Inflates with no parent. The non-null assertion throws if the base class passes a null
        // inflater.
        return inflater?.inflate(R.layout.fragment_order_list, null)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title).text = "我的订单"

        requireView().findViewById<RecyclerView>(R.id.rv_auction_order_list)?.run {
            layoutManager = LinearLayoutManager(this@OrderListFragment.context, RecyclerView.VERTICAL, false)
        }
        // Created before the first requestOrders call below, because the response callback reads
        // this lateinit field and would throw if it were still unset.
        orderAdapter = AuctionOrderAdapter(requireContext(), arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.rv_auction_order_list)?.adapter = orderAdapter

        // Loads the first page as soon as the view exists, before any gesture listener is
        // attached.
        requestOrders(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.run {
            this.setOnRefreshListener(object : SmartRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestOrders(true)
                }
            })
        }
        // Load-more asks for the next page and appends it, while the pull-down refresh above
        // starts again from page 0.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.run {
            this.setOnLoadMoreListener(object : SmartLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestOrders(false)
                }
            })
        }

        // Opens OrderDetailsFragment inside SubPageActivity. It passes the tapped order as a
        // serializable, plus from_type 3.
        orderAdapter.setOnItemClickListener { _, orderData ->
            val intent = Intent(context, SubPageActivity::class.java)
            intent.putExtra("CLASSFRAMENT", OrderDetailsFragment::class.java)
            val bundle = Bundle()
            bundle.putSerializable("order", orderData)
            bundle.putInt("from_type", 3)
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }

        requireView().findViewById<StateView>(R.id.sv_state_view)?.run {
            setOnRefreshListener(object : StateView.OnRefreshListener {
                override fun onRefreshView() {
                    // The StateView's own refresh action reloads from page 0, the same as a
                    // pull-down.
                    requestOrders(true)
                }
            })
        }
    }

    private fun requestOrders(refresh: Boolean) {
        if (refresh) {
            currentPage = 0
        } else {
            // Advanced before the request, for example from 2 to 3. If the request fails or
            // returns a non-200 code, the callback puts it back to 2.
            currentPage++
        }
        val requestParams = NSRequestParams()
        requestParams.put("page", currentPage)
        HttpClient.getInstance().request("https://api.example/shopMall/shopMall/getMyOrderList", requestParams, object : JsonResponseCallback<AuctionOrderList>() {
            override fun onSuccess(
                statusCode: Int,
                rawJsonResponse: String?,
                message: String?,
                data: AuctionOrderList?
            ) {
                // Both indicators are finished no matter which gesture started this request. view?
                // skips UI work once the fragment's view is gone.
                view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.run {
                    this.finishRefresh()
                }

                view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.run {
                    this.finishLoadMore()
                }

                // Only a non-null body with code 200 counts as data. Any other code is handled
                // like an empty result and shows no message.
                if (data != null && data.code == 200) {
                    if (refresh) {
                        orderAdapter.dataList.clear()
                    }
                    // An empty first page shows the empty state. An empty later page keeps the
                    // content and adds nothing.
                    if (refresh && data.data.isEmpty()) {
                        view?.findViewById<StateView>(R.id.sv_state_view)?.run {
                            showEmpty("您还没有相关订单")
                        }
                    } else {
                        view?.findViewById<StateView>(R.id.sv_state_view)?.run {
                            showContent()
                        }
                    }
                    orderAdapter.dataList.addAll(data.data)
                    orderAdapter.notifyDataSetChanged()
                } else {
                    // A rejected refresh wipes the list and shows the empty state. A rejected
                    // load-more keeps what is shown and undoes the page step.
                    if (refresh) {
                        orderAdapter.dataList.clear()
                        orderAdapter.notifyDataSetChanged()
                        view?.findViewById<StateView>(R.id.sv_state_view)?.run {
                            showEmpty("您还没有相关订单")
                        }
                    } else {
                        currentPage--
                        view?.findViewById<StateView>(R.id.sv_state_view)?.run {
                            showContent()
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.run {
                    this.finishRefresh()
                }

                view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.run {
                    this.finishLoadMore()
                }
                // A failed refresh leaves the old list on screen at page 0. A failed load-more
                // undoes the page step so the next gesture asks for the same page.
                if (!refresh) {
                    currentPage--
                }
                // The client's error text is shown as a short toast for both kinds of request.
                ToastUtils.showShort(errorMsg)
            }
        })
    }
}
