/*
 * Shows one store tab's dress-up goods in a three-column grid and loads them only when needed. The
 * tab comes in through the fragment arguments. onViewCreated builds the adapter, the item clicks
 * and pull-to-refresh, and it fetches only if the page is already visible. setUserVisibleHint
 * fetches when the page becomes visible after the view exists. The haveViewInit, isVisibleUser and
 * haveDataInit flags gate the first fetch, while refresh and a purchase result always fetch again.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.store.DressUpAdapter
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import app.banner.AppPreferences as AppCnfSpHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.topic.api.StoreApi
import app.util.CommonUtils
import app.util.ToastUtils3

class DressUpContentFragment : BaseFragment(), View.OnClickListener {
    private var dressUpTab: DressUpTab? =null

    /**
     * Becomes true only after a successful fetch, so a failed first load is retried on the next
     * visibility change.
     */
    private var haveDataInit = false
    private var haveViewInit = false
    private var isVisibleUser = false

    private lateinit var dressUpAdapter:DressUpAdapter//适配器
    /**
     * The adapter gets this same list object, so fetches change it in place instead of replacing
     * it.
     */
    private var dressUpGoodsList = mutableListOf<DressUpGoods>()

    val TAG = "DressUpContentFragment"

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_dressup_content,null)
    }

    private var KEY_TAB_TYPE = "key_tab_type"

    /**
     * Stores the tab under KEY_TAB_TYPE so that onViewCreated can read it back from the arguments.
     */
    fun newInstance(dressUpTab: DressUpTab):DressUpContentFragment{
        var bundle = Bundle()
        var fragment = DressUpContentFragment()
        bundle.putParcelable(KEY_TAB_TYPE,dressUpTab)
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dressUpAdapter.onConfigurationChanged()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Asks HttpHelper to cancel requests for this class, so callbacks are not left pending on
        // a destroyed view.
        HttpHelper.getInstance().cancelRequest(DressUpContentFragment::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        haveViewInit = true
        dressUpTab = arguments?.getParcelable<DressUpTab>(KEY_TAB_TYPE)
        dressUpTab?.let { mytab ->
            activity?.let {activity ->
                dressUpAdapter = DressUpAdapter(activity,mytab.id,dressUpGoodsList)
                // Lays the goods out three per row.
                this.view!!.findViewById<RecyclerView>(R.id.dressup_recycle).layoutManager = GridLayoutManager(context,3)
                this.view!!.findViewById<RecyclerView>(R.id.dressup_recycle).adapter = dressUpAdapter

                //条目item点击事件
                dressUpAdapter.setOnDressUpItemClick { dressup: DressUpGoods, position: Int ->
                    if (!CommonUtils.isFastDoubleClick()) {
                        // For this fixed badge id in state 3, the item's state becomes 1 when the
                        // saved pushNotify value is 1. The change is made on the shared list item
                        // before the dialog reads it.
                        if (TextUtils.equals(dressup.badge_id,"2022043001") && dressup.state == 3){
                            val instance = AppCnfSpHelper.getInstance()
                            if (instance!!.pushNotify == 1){
                                dressup.state = 1
                            }

                        }
                        var dressUpDialog = DressUpBuyDialog.create(activity,mytab,dressup)
                        dressUpDialog.show()
                        //回调
                        dressUpDialog.setBuyResult {
                            // After the buy dialog reports a result, the whole tab is fetched
                            // again so the item states reflect the purchase.
                            getDressUpGoodsList(mytab.id)
                        }
                    }
                }
            }
            //数据访问
            if (isVisibleUser && !haveDataInit) {
                // Covers the case where setUserVisibleHint(true) ran before the view existed.
                getDressUpGoodsList(mytab.id)
            }

            //下拉刷新
            this.view!!.findViewById<SmartRefreshLayout>(R.id.srl_dressup).apply {
                setOnRefreshListener (object :OnRefreshListener{
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        getDressUpGoodsList(mytab.id)
                    }

                })
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleUser = isVisibleToUser
        // Covers the other order. If the view was built while hidden, the fetch was skipped, so
        // becoming visible now starts it.
        if (haveViewInit && isVisibleToUser && !haveDataInit) {
            dressUpTab?.let { tab ->
                getDressUpGoodsList(tab.id)
            }
        }
    }
    fun getDressUpGoodsList(tab_id:Int) {
        // On success the list is cleared, refilled and fully redrawn, so an empty result empties
        // the grid. On failure the old items stay, the spinner stops and the server message is
        // shown.
        StoreApi.getGoodsList(tab_id, onSuccess = { list ->
            //加载完成
            dressUpGoodsList.clear()
            view?.findViewById<SmartRefreshLayout>(R.id.srl_dressup)?.finishRefresh()
            dressUpGoodsList.addAll(list)
            dressUpAdapter.notifyDataSetChanged()
            haveDataInit = true
        }, onFail = { code, msg ->
            //加载失败
            view?.findViewById<SmartRefreshLayout>(R.id.srl_dressup)?.finishRefresh()
            ToastUtils3.showToast(msg)
        })
    }
}
