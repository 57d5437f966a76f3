/*
 * Shows one dressup tab's owned goods in a three-column grid, and tracks the goods currently worn
 * in dressBadgeList, which is reported to the host through onDressChange. newInstance puts the tab
 * in the arguments, and onViewCreated reads it back. Loading starts only once the view is built
 * and the page is visible, so it is triggered by whichever of onViewCreated and setUserVisibleHint
 * runs last. Each load refills goodsList, rebuilds dressBadgeList from items with isactive == 1,
 * and notifies the host. Tapping an item opens MyDressUpDialog, and its result updates the active
 * flags, dressBadgeList and the host again.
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
import com.ixvavel.sixninexiu.adapter.store.MyDressUpAdapter
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.StateView

import app.core.AppGlobals as UserSession
import app.topic.api.StoreApi as DressUpRequest
import app.util.ToastUtils3 as TipUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil

/**
 *  对应列表型
 */
class MyDressUpChildFragment : BaseFragment() {

    private var isVisibleUser = false // 当前Fragment是否展示
    /**
     * Used with isVisibleUser: getMyDressUpData runs only when both are true.
     */
    private var haveViewInit = false // View是否初始化完成
    private var dressUpTab: DressUpTab? = null // 背景：arguments获取
    private lateinit var dressupAdapter: MyDressUpAdapter // 背景：onViewCreated中初始化


    private val goodsList = mutableListOf<DressUpGoods>() // 背景：goodsList在网络请求成功回调中更新
    /**
     * Holds the worn goods. For tabs other than id 3 it has at most one entry after
     * formatDressList. For tab 3, formatDressList first drops any entry with the same badge_id
     * before adding.
     */
    val dressBadgeList = mutableListOf<DressUpGoods>() // 背景：通过formatDressList()和setupDressChange()更新
    var onDressChange: ((tab: DressUpTab, list: MutableList<DressUpGoods>?, isDress: Boolean) -> Unit)? =
        null
    /**
     * Gives this function its own JVM name, because the var property above already generates a
     * setOnDressChange setter with the same signature.
     */
    @JvmName("setOnDressChangeBlock")
    fun setOnDressChange(onDressChange: (tab: DressUpTab, list: MutableList<DressUpGoods>?, isDress: Boolean) -> Unit) {
        this.onDressChange = onDressChange
    }

    companion object {
        const val KEY_DRESSUP_TAB = "dress_up_tab"
        fun newInstance(dressupTab: DressUpTab): MyDressUpChildFragment {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DRESSUP_TAB, dressupTab)
            val fragment = MyDressUpChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Does nothing while the tab is null. Example with tab 3 and list [A, B]: undressing B gives
     * [A], and dressing C, whose badge_id equals A's, removes A and then appends C, giving [C]. On
     * any other tab the list becomes [changeGoods] or stays empty.
     */
    fun formatDressList(changeGoods: DressUpGoods, isDress: Boolean) {
        dressUpTab?.let { tab ->
            if (tab.id != 3) { // 展示单个
                dressBadgeList.clear()
                if (isDress) {
                    dressBadgeList.add(changeGoods)
                }
            } else { // 展示多个勋章
                val iterator = dressBadgeList.iterator()
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().badge_id, changeGoods.badge_id)) {
                        iterator.remove()
                    }
                }
                if (isDress) {
                    dressBadgeList.add(changeGoods)
                }
            }
        }
    }

    /**
     * Only for single-item tabs: every active item except the one at position is set to 0, and the
     * clicked item keeps its flag. Example: position 2 with items 0 and 2 active leaves only item
     * 2 active.
     */
    fun setDressData(position: Int) {
        dressUpTab?.let { tab ->
            if (tab.id != 3) { // 展示单个
                var index = 0;
                val iterator = goodsList.iterator()
                while (iterator.hasNext()) {
                    val goods = iterator.next()
                    if (index != position && goods.isactive == 1) {
                        goods.isactive = 0
                    }
                    index++
                }
            }
        }
    }

    private fun setUpEmptyRemind() {
        dressUpTab?.let { tab ->
            view?.findViewById<StateView?>(R.id.sv_state_view)?.showEmpty("\u60a8\u8fd8\u6ca1\u6709${tab.name}\u54e6\uff0c\u5feb\u5230\u88c5\u626e-${tab.name}\u770b\u770b\u5427~")
        }
    }

    /**
     * A null or empty list reports null and leaves dressBadgeList untouched. Otherwise the list is
     * rebuilt from the active items. isDress is always true here.
     */
    private fun setupDressChange(goodsList: List<DressUpGoods>?) {
        dressUpTab?.let { tab ->
            if (goodsList == null || goodsList.isEmpty()) {
                onDressChange?.invoke(tab, null, true)
            } else {
                dressBadgeList.clear()
                for (goods in goodsList) {
                    if (goods.isactive == 1) {
                        dressBadgeList.add(goods)
                    }
                }
                onDressChange?.invoke(tab, dressBadgeList, true)
            }
        }
    }

    /**
     * setupDressChange runs first, so the host is updated even when the adapter is not built yet.
     * An empty result does not clear goodsList. A request failure is handled the same way as an
     * empty list.
     */
    fun getMyDressUpData() {
        dressUpTab?.let {
            DressUpRequest.getMyDressUpList(it.id, { result ->
                setupDressChange(result)
                if (result.isEmpty()) {
                    setUpEmptyRemind()
                } else {
                    view?.findViewById<StateView?>(R.id.sv_state_view)?.showContent()
                    // dressupAdapter is set only when onViewCreated found both a tab and a
                    // context; without one, results skip the grid.
                    if (::dressupAdapter.isInitialized) {
                        goodsList.clear()
                        goodsList.addAll(result);
                        dressupAdapter.notifyDataSetChanged()
                    }
                }
            }, { code: Int, message: String? ->
                setupDressChange(null)
                setUpEmptyRemind()
            })
        }
    }

    override fun inflate(inflater: LayoutInflater?): View? = inflater?.inflate(R.layout.fragment_my_dressup_child, null)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dressupAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab is read here, so calls made before the view exists see null and do nothing.
        dressUpTab = arguments?.getParcelable(KEY_DRESSUP_TAB)
        dressUpTab?.let { tab ->
            context?.let { ctx ->
                this.view!!.findViewById<RecyclerView>(R.id.rv_my_dressup)!!.apply {
                    layoutManager = GridLayoutManager(ctx, 3, RecyclerView.VERTICAL, false)
                    // The adapter is given goodsList, which getMyDressUpData refills before
                    // calling notifyDataSetChanged.
                    dressupAdapter = MyDressUpAdapter(ctx, tab.id, goodsList)
                    adapter = dressupAdapter
                }
                dressupAdapter.setOnDressUpItemClick { dressGoods: DressUpGoods, clickPosition: Int ->
                    UserSession.currentUser?.let {
                        // With no current user, a tap does nothing. An anchor on tab 3 can open
                        // the dialog only for this one badge_id; any other badge shows a tip
                        // instead.
                        if (it.is_anchor == 1 && dressUpTab?.id == 3 && !TextUtils.equals("20200720003", dressGoods.badge_id)) {
                            TipUtil.show("\u8be5\u5fbd\u7ae0\u53ea\u80fd\u5728\u7f51\u9875\u76f4\u64ad\u95f4\u5c55\u793a\uff0c\u65e0\u6cd5\u5728App\u76f4\u64ad\u95f4\u4e2d\u5c55\u793a")
                            return@setOnDressUpItemClick
                        }
                        // In the callback, setDressData runs before the redraw so the grid shows a
                        // single active item. formatDressList runs before the host call so the
                        // host receives the updated list.
                        MyDressUpDialog.create(
                            ctx, tab, dressGoods, dressBadgeList,
                            onDressChange = { tab, changeGoods, isDress ->
                                if (isDress) {
                                    ToastUtil.show("\u7a7f\u6234\u6210\u529f")
                                } else {
                                    ToastUtil.show("\u53d6\u6d88\u7a7f\u6234\u6210\u529f")
                                }
                                setDressData(clickPosition)
                                dressupAdapter.notifyDataSetChanged()
                                formatDressList(changeGoods, isDress)
                                onDressChange?.invoke(tab, dressBadgeList, isDress)
                            }
                        ).show()
                    }
                }
            }
        }

        // Set even when the tab or context was missing.
        haveViewInit = true
        if (isVisibleUser) {
            getMyDressUpData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleUser = isVisibleToUser

        if (haveViewInit) {
            // A reload happens every time the page becomes visible after the view is ready.
            if (isVisibleToUser) {
                getMyDressUpData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
