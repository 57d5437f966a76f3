/*
 * Hosts a pager with swiping turned off, whose tabs come from a request keyed by the room id
 * passed in the arguments. onViewCreated reads the room info, builds the views and adapter, then
 * requests data. The callback stores the bean and tab list and, while the view exists, initData
 * styles the title area, fills the adapter, wires the mediator and selection listener, and opens
 * the starting tab. A broadcast can later select a tab by its tab id.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TenYearsPagerAdapter
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.TenYearsMainBean
import com.ixvavel.sixninexiu.bean.TenYearsMainTabBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import com.ixvavel.sixninexiu.common.util.ImageLoader

class TenYearsMainFragment : BaseFragment() {

    var roomInfo: BaseRoomInfo? = null

    var pagerAdapter: TenYearsPagerAdapter? = null

    var tenYearsMainBean: TenYearsMainBean? = null

    var items: ArrayList<TenYearsMainTabBean> = ArrayList()

    var nineYearsViewPager: ViewPager2? = null

    var nineYearsTab: TabLayout? = null

    var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        fun create(): TenYearsMainFragment {
            return TenYearsMainFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.roomInfo = arguments?.get("roomInfo") as? BaseRoomInfo
        // Without a room info argument nothing is built or requested, so the layout stays empty.
        this.roomInfo ?: return
        initView()
        getData()
    }

    override fun onDestroyView() {
        // The mediator holds the old TabLayout and ViewPager2, so it is detached and dropped along
        // with the adapter; a new view gets fresh ones.
        super.onDestroyView()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        pagerAdapter = null
    }

    fun initView() {
        nineYearsTab = view?.findViewById(R.id.nineYearsTab)
        nineYearsViewPager = view?.findViewById(R.id.nineYearsViewPager)
        pagerAdapter = roomInfo?.let { TenYearsPagerAdapter(this, it) }
        // Consume clicks on the background so they do not reach views below
        view?.findViewById<View>(R.id.bgView)?.setOnClickListener(NoOpClickListener.instance)
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Registers the only action that onReceive handles.
        filter?.addAction("action_web_select_tab")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        when {
            TextUtils.equals(action, "action_web_select_tab") -> {
                // A missing bundle or key yields 0, so the tab whose index field is 0 is chosen.
                val tabId = bundle?.getInt("tab_id") ?: 0
                jumpToWebForTabId(tabId)
            }
        }
    }



    /**
     * Runs only from the data callback while the view exists, since it needs requireView and a
     * filled items list. With tabBgUrl present the image is shown; otherwise the text view shows
     * tabBgColor.
     */
    fun initData() {
        val ctx = this.context
        ImageLoader.loadNormalImg(
            ctx,
            tenYearsMainBean?.tab_mask_url,
            requireView().findViewById(R.id.titleEndImage)
        )
        if (!TextUtils.isEmpty(tenYearsMainBean?.tabBgUrl)) {
            ImageLoader.loadNormalImg(
                ctx,
                tenYearsMainBean?.tabBgUrl,
                requireView().findViewById(R.id.titleBgViewIv)
            )
            requireView().findViewById<ImageView>(R.id.titleBgViewIv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleBgViewTv).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.titleBgViewIv).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.titleBgViewTv).visibility = View.VISIBLE
            (requireView().findViewById(R.id.titleBgViewTv) as RoundTextView).delegate.setBackgroundColor(Color.parseColor(tenYearsMainBean?.tabBgColor))
        }
        // Fill the adapter before attach, since attach builds tabs from the adapter's item count.
        pagerAdapter?.add(items)

        // Pages change only through tab taps or setCurrentItem.
        nineYearsViewPager?.isUserInputEnabled = false
        nineYearsViewPager?.adapter = pagerAdapter
        if (nineYearsTab != null && nineYearsViewPager != null) {
            // autoRefresh true rebuilds tabs when adapter data changes; smoothScroll false makes a
            // tab tap jump straight to its page.
            tabLayoutMediator = TabLayoutMediator(
                nineYearsTab!!, nineYearsViewPager!!, true, false,
                NineYearsTabConfigurator(nineYearsTab!!, this)
            )
            recoverItem()
            tabLayoutMediator?.attach()
            // Added after attach, so the first tab's initial selection does not reach this
            // listener; the configurator's pic_s for position 0 covers that.
            nineYearsTab!!.addOnTabSelectedListener(
                TabSelectionListener(
                    nineYearsTab!!,
                    this
                )
            )
        }
        // The tab_id argument is used only when present; otherwise defaultIndex applies.
        jumpToWebForTabId(arguments?.takeIf { it.containsKey("tab_id") }?.getInt("tab_id") ?: tenYearsMainBean?.defaultIndex ?: 0)

    }

    fun getData() {
        HttpHelper.getInstance()
            .getTenYearsTab(TenYearsMainFragment::class.java, roomInfo?.rid.toString()) {
                this.tenYearsMainBean = it
                items.clear()
                items.addAll(it!!.tabs)
                if (view != null) initData()
            }
    }

    /**
     * Items and tabs are matched by position; an index with no tab yields a null image view.
     */
    internal fun recoverItem() {
        items.forEachIndexed { index, item ->
            val customView = nineYearsTab?.getTabAt(index)?.view
            val pic = customView?.findViewById<ImageView>(R.id.tabIv)
            ImageLoader.loadNormalImg(context, item.pic_n, pic)
        }
    }

    internal fun chooseTab(tab: TabLayout.Tab?) {
        val customView = tab?.view
        val pic = customView?.findViewById<ImageView>(R.id.tabIv)
        // A null tab falls back to position 0.
        ImageLoader.loadNormalImg(context, items[tab?.position ?: 0].pic_s, pic)
    }

    /**
     * Matches the bean's index field, not its list position: items with index values 5 and 7 and
     * tab_id 7 select page 1. A non-empty url argument overrides that item's url first, and no
     * match leaves the page unchanged.
     */
    fun jumpToWebForTabId(tab_id: Int) {
        items.forEachIndexed { index, tabBean ->
            if (tabBean.index == tab_id) {
                if (!TextUtils.isEmpty(arguments?.getString("url"))) {
                    tabBean.url = arguments?.getString("url").toString()
                }
                // Posted so the page change runs after the current call, such as initData, has
                // finished wiring the adapter and mediator.
                nineYearsViewPager?.post {
                    nineYearsViewPager?.setCurrentItem(index, false)
                }
                // Stops at the first matching item.
                return
            }
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests under the same tag that getData uses.
        HttpHelper.getInstance().cancel(TenYearsMainFragment::class.java)
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        // Inflated with no parent, so the root's layout params from XML are not applied.
        return inflater?.inflate(R.layout.fragment_ten_year_main, null, false)
    }

}
