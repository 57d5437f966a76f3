/*
 * Shows a tabbed hall of live categories. Tabs come from the "subList" parcelable list in the
 * arguments, with every entry that has a non-empty h5Url removed. A FragmentStatePagerAdapter on
 * the child FragmentManager builds one page per tab: a LiveTabChildFragment for ordinary ids and a
 * CityFragment for id -1. Selecting a page sends an analytics event chosen by the tag's id or
 * name. The view is built once and kept in rootView. Broadcasts either move the pager or finish
 * the host activity, and setTitle refreshes the titles and the city page when the stored province
 * changes.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.view.TypePagerTipsTabStrip
import app.banner.AppPreferences as AppCnfSpHelper
import app.data.Analytics
import app.util.AppLogger
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.HallTagManager
import app.util.LogUtil

class LiveChildHallFragment : BasePagerFragment(), View.OnClickListener {

    private var indicator: TypePagerTipsTabStrip? = null
    private var adapter: TypePagerAdapter? = null

    private var viewPager: ViewPager? = null
    private var rootView: View? = null
    private var iv_hall_back: View? = null


    private var mHallTagManager: HallTagManager? = null
    private var tabBean: HomeTagInfo.DataBean? = null

    private var bundle: Bundle? = null

    /**
     * Assigned in onCreateView before the adapter or the page listener can read it.
     */
    private lateinit var tabList : List<HomeTagInfo.DataBean>

    @SuppressLint("ResourceAsColor")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Records the province the titles are built for; setTitle compares against this value
        // later.
        nearby = ZalvoTiaApplication.province
        // Later onCreateView calls skip setup and return the view that was already built, so
        // listeners and the adapter are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_child_live_hall_layout, null)

            // This must be assigned before initTabList runs, because initTabList reads the list
            // from this bundle.
            bundle = arguments
            LogUtil.logPrint(TAG, "--------" + arguments + "-----" + bundle)
            // Optional tab to open first, matched by name in the loop below.
            tabBean = if (bundle != null) bundle?.getParcelable("tabBean") else null
            LogUtil.logPrint(TAG, "--------" + arguments + "-----" + tabBean?.getName())
            tabList = initTabList()
            initTitleBar()
            viewPager = rootView!!.findViewById<View>(R.id.moretab_viewPager) as ViewPager?
            if (viewPager != null) {
                // Keeps every tab's page alive instead of rebuilding pages as the user swipes.
                // ViewPager raises a limit below 1 to its default, so an empty tab list still
                // works here.
                viewPager!!.setOffscreenPageLimit(tabList.size)
            }

            indicator = rootView!!.findViewById<View>(R.id.moretab_indicator) as TypePagerTipsTabStrip?
            iv_hall_back = rootView!!.findViewById<View>(R.id.iv_hall_back)
            iv_hall_back?.let {
                it.setOnClickListener {
                    activity?.finish()
                }
            }
            mHallTagManager = HallTagManager(activity)
            // The pages live in this fragment's child FragmentManager.
            adapter = TypePagerAdapter(childFragmentManager, tabList)
            viewPager?.setAdapter(adapter)

            if (indicator != null) {
                indicator!!.setTextColorResources(R.color.white, R.color.hall_indcator_select)
            }
            if (indicator != null) {
                indicator!!.setTabBackgrounds(R.drawable.fragment_live_tab_shape, R.drawable.fragment_live_tab_un_shape)
            }
            if (indicator != null) {
                indicator!!.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_14))
            }
            if (indicator != null) {
                indicator!!.setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
            }
            if (indicator != null) {
                indicator!!.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_14))
            }
            if (indicator != null) {
                indicator!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    // The size check keeps tabList[position] from going out of range when the
                    // pager reports a position the list does not have.
                    override fun onPageSelected(position: Int) {
                        LogUtil.logVerbose("-----------onPageSelected-------$position")
                        if (tabList.size > position) {
                            uMStatistics(tabList[position])
                        }

                    }
                })
            }
            if (indicator != null) {
                indicator!!.setViewPager(viewPager)
            }

            // Selects the tab whose name equals tabBean's name. If several tabs share the name,
            // the last one wins. For example, a match at index 2 out of 4 tabs opens page 2. When
            // tabBean is null, only a tab with a null name would match.
            for (i in tabList.indices) {
                val data = tabBean?.name
                if (TextUtils.equals(data, tabList[i].name)) {
                    viewPager!!.setCurrentItem(i)
                }
            }
            val appPrefs = AppCnfSpHelper.getInstance()
            hasDenyReqLocPer = appPrefs.isDenyReqLoc
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Filters the list in place and returns it, or an empty list when "subList" is missing. For
     * example, three entries where the middle one has an h5Url give two tabs.
     */
    private fun initTabList(): List<HomeTagInfo.DataBean> {
        val list = bundle?.getParcelableArrayList<HomeTagInfo.DataBean>("subList")
        if (list != null && !list.isEmpty()) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val dataBean = iterator.next()
                if (!TextUtils.isEmpty(dataBean.h5Url)) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the loop is still running.
                    iterator.remove()
                }
            }
        }
        LogUtil.logPrint(TAG, "--------" + bundle + "-----" + list?.size)

        return list ?: emptyList()
    }

    /**
     * Both buttons open SubPageActivity with the fragment class to show in the "CLASSFRAMENT"
     * extra, then log a global event.
     */
    private fun initTitleBar() {
        val iv_hall_search = rootView!!.findViewById<View>(R.id.iv_hall_search) as ImageView
        val iv_hall_history = rootView!!.findViewById<View>(R.id.iv_hall_history) as ImageView
        iv_hall_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, SubPageActivity::class.java)
                intent.putExtra("CLASSFRAMENT", SearchFragment::class.java)
                startActivity(intent)
                Analytics.onEventGlobal("91100")
            }
        })
        iv_hall_history.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, SubPageActivity::class.java)
                intent.putExtra("CLASSFRAMENT", HistoryFragment::class.java)
                startActivity(intent)
                Analytics.onEventGlobal("91116")
            }
        })
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        // These are the two actions onReceive handles.
        filter.addAction("pk_go_pk")
        filter.addAction("act_set_main_tab_position")
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        if ("pk_go_pk" == action) {
            // The jump waits 150 ms. ViewPager clamps index 3 to the last page when there are
            // fewer than four tabs.
            viewPager?.postDelayed({
                viewPager!!.currentItem = 3
            }, 150)
        } else if ("act_set_main_tab_position" == action && activity != null) {
            // The second action closes the host activity rather than changing a tab here.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // Repeated fast taps are dropped before the id is examined.
        if (DensityUtil3.isFastDoubleClick()) return
        when (view.id) {

        }
    }

    /**
     * Chooses the page type for each tag from its id. Position, name and the rand flag (true only
     * when rand is 1) are passed on to the child page.
     */
    inner class TypePagerAdapter(fm: FragmentManager, private val hallTags: List<HomeTagInfo.DataBean>) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val ftag = hallTags[position].name
            val id = hallTags[position].id
            val p = hallTags[position].position
            val isRand = hallTags[position].rand == 1
            AppLogger.logInfo("++++++$ftag    -----  $hallTags")
            return if (id != -1) {
                LiveTabChildFragment.newInstance("${id}", p, ftag, position, isRand)
            } else {
                val cf = CityFragment()
                val bundle = Bundle()
                bundle.putInt("province", AppNavigator.getProvinceCode(ZalvoTiaApplication.province))
                cf.arguments = bundle
                cf
            }
        }

        override fun getCount(): Int {
            return hallTags.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE for the CityFragment makes notifyDataSetChanged destroy it
            // and call getItem again. All other pages keep their instances.
            return if (`object` is CityFragment) PagerAdapter.POSITION_NONE else super.getItemPosition(`object`)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return hallTags[position].name
        }
    }


    fun changePage(page: Int) {
        viewPager?.let {
            it.setCurrentItem(page)
        }
    }

    // 获取当前的ViewPage 位置
    val currentItem: Int
        get() = if (viewPager != null && adapter != null) {
            // The -1 branch covers calls made before onCreateView has created the pager and the
            // adapter.
            viewPager!!.getCurrentItem()
        } else {
            -1
        }

    companion object {
        var TAG = LiveChildHallFragment::class.java.simpleName
        private const val LOC_REQUEST_CODE = 110//位置请求码
    }


    fun setTitle() {
        // Nothing changes while the province is the same. Otherwise the titles are refreshed from
        // HallTagManager and the city page is rebuilt.
        if (nearby == ZalvoTiaApplication.province) return
        nearby = ZalvoTiaApplication.province
        if (adapter != null) {
            if (mHallTagManager != null) {
                indicator!!.setTitles(mHallTagManager!!.getTagNames(nearby))
                // After the titles change, this call makes the pager query getItemPosition. As a
                // result, only the city page is recreated, with the new province code.
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Default value, replaced by the application's province in onCreateView.
     */
    private var nearby: String = "附近"
    private var hasDenyReqLocPer: Boolean = false

    /**
     * Listed ids each send their own event and return. Id -1 sends its event and then falls
     * through to the name checks, as does every id not listed. Those checks send one more event
     * only when the name matches. For example, id 7 calls submitClick and onEventGlobal and then
     * stops.
     */
    private fun uMStatistics(hallTag: HomeTagInfo.DataBean) {
        val id = hallTag.id.toString()
        when (id) {
            "-1" -> Analytics.onEventGlobal("91127")
            "1" -> {
                Analytics.onEventGlobal("91131")
                return
            }
            "2" -> {
                Analytics.onEventGlobal("91130")
                return
            }
            "3" -> {
                Analytics.onEventGlobal("91129")
                return
            }
            "4" -> {
                Analytics.onEventGlobal("91126")
                return
            }
            "16" -> {
                Analytics.onEventGlobal("91128")
                return
            }
            "17" -> {
                Analytics.onEventGlobal("91125")
                return
            }
            "18" -> {
                Analytics.onEventGlobal("500012")
                return
            }
            "19" -> {
                Analytics.onEventGlobal("91003")
                return
            }
            "7" -> {
                Analytics.submitClick(1, "91138", 1)
                Analytics.onEventGlobal("91138")
                return
            }
        }
        if (TextUtils.equals(hallTag.name, "关注")) {
            Analytics.onEventGlobal("91123")
        } else if (TextUtils.equals(hallTag.name, "热门")) {
            Analytics.onEventGlobal("91124")
        }
    }

}
