/*
 * Loads the user's props from StoreApi and shows each returned category as a titled page in a
 * ViewPager, with a tab strip bound to it. The child fragments live in a field, so they outlive a
 * destroyed view and are reused when the pager is rebuilt. A broadcast with action
 * "action_my_props_change" triggers a reload, and that reload only refreshes the children's lists.
 * On view creation the fragment also styles the tab strip, logs an analytics event and shows a
 * guide overlay the first time.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.DressUpActivity
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip

import app.banner.AppSettings
import app.topic.api.StoreApi
import app.data.Analytics
import app.util.ToastUtil2
import n.f0.a.im.NewsRemindManager

class MyPropsParentFragment : BaseFragment() {

    companion object {
        const val TAG = "MyPropsParentFragment"
        /**
         * The arguments bundle is empty, and nothing in this fragment reads it.
         */
        fun create(): MyPropsParentFragment {
            val fragment = MyPropsParentFragment()
            val args = Bundle().apply {

            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled once, on the first successful load. It is never cleared, so its order stays tied to
     * the category order of that first response.
     */
    val fragments = arrayListOf<Fragment>()

    /**
     * On failure the server message is only toasted, and the pager and children stay as they were.
     */
    private fun getMyProps() {
        StoreApi.getMyProps({
            // The response can arrive after the fragment is detached. Returning here keeps the
            // requireView calls below from throwing.
            if (context == null) {
                return@getMyProps
            }
            // The first load builds the tabs and child fragments; a load after the view is
            // recreated rebuilds the tabs around the same children. Other loads only push fresh
            // lists into the existing children and leave the pager adapter alone. They rely on the
            // response listing the same categories in the same order, because child i is fed
            // it.data[i].
            if (fragments.isEmpty() ||
                view?.findViewById<ViewPager>(R.id.vp_my_prop)?.let { pager -> pager.adapter == null } == true
            ) {
                // A null or empty title becomes an empty tab label. For example, titles ["A",
                // null, ""] give tabs ["A", "", ""].
                val tabs = Array(it.data.size) { "" }
                for (i in tabs.indices) {
                    tabs[i] =
                        if (TextUtils.isEmpty(it.data[i].title)) "" else it.data[i].title ?: ""
                }
                // The limit equals the page count, so every child stays alive. With 4 categories,
                // all 4 pages are kept, and later refreshes reach live children.
                requireView().findViewById<ViewPager>(R.id.vp_my_prop)?.offscreenPageLimit = it.data.size
                // After a view recreation the list is already full, so the existing children are
                // handed to the new adapter instead of new ones being created.
                if (fragments.isEmpty()) {
                    it.data.forEach {
                        fragments.add(MyPropsChildFragment.create(it))
                    }
                }
                // Clear the props-related reminders
                NewsRemindManager.getInstance().delete("mine_get_new_item")
                NewsRemindManager.getInstance().delete("mine_prop_gift")
                NewsRemindManager.getInstance().delete("mine_prop_privilege")
                NewsRemindManager.getInstance().delete("stealthcard_expired")
                NewsRemindManager.getInstance().delete("accountid_expired")
                NewsRemindManager.getInstance().delete("gift_expired")
                // A fresh adapter is created on each rebuild, and the tab strip is then pointed at
                // the same pager so its tabs match the new titles.
                requireView().findViewById<ViewPager>(R.id.vp_my_prop)?.adapter =
                    CommonPagerAdapter(childFragmentManager, tabs, fragments)
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props)
                    ?.setViewPager(requireView().findViewById<ViewPager>(R.id.vp_my_prop))
            } else {
                for (i in fragments.indices) {
                    val fragment = fragments[i] as MyPropsChildFragment
                    fragment.setNewData(it.data[i].list)
                }
            }
        }, { _, message ->
            ToastUtil2.showToast(message)
        })
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_props_parent, null)
    }

    /**
     * Once the view is gone, this drops pending HTTP requests that were registered under the
     * DressUpActivity class key.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        HttpHelper.getInstance().cancelByClass(DressUpActivity::class.java)
    }

    /**
     * Only the action added in setBroadcastFilter causes a reload. Every other broadcast is
     * ignored.
     */
    override fun onReceive(action: String?, type: Int, intent: Bundle?) {
        if ("action_my_props_change" == action) {
            getMyProps()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text = "我的道具"
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props)
            .setTextColorResources(R.color.color_333333, R.color.color_666666)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props)
            .setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props)
            .setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props)
            .setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
        // The event is logged each time the view is created, not once per fragment.
        Analytics.onEventGlobal("999168")
        getMyProps()
        // The flag is set to 1 before the guide is shown, so the guide appears only once even if
        // the user never taps it away. Tapping the guide background hides the whole group.
        if (AppSettings.getInstance().showPropsPrompt == 0 && activity != null) {
            AppSettings.getInstance().showPropsPrompt = 1
            requireView().findViewById<Group>(R.id.guideView).visibility = View.VISIBLE

            requireView().findViewById<View>(R.id.guideBg).setOnClickListener {
                requireView().findViewById<Group>(R.id.guideView).visibility = View.GONE
            }
        }
    }

    /**
     * This adds the one action that onReceive checks. registerReceiver returns true alongside it.
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.addAction("action_my_props_change")
    }

    override fun registerReceiver(): Boolean {
        return true
    }
}
