/*
 * Shows five BeautyNumberFragment pages in a pager with a tab strip, all built from one
 * StoreApi.getAccountList response whose entries are looked up by the string keys "3" to "7". The
 * first successful response creates the pages and the adapter. Every later response refreshes the
 * existing pages in place. The fragments list outlives the view, so after the view is recreated
 * the pages are reattached to a new adapter instead of being built again. Any page's change
 * callback starts a new fetch, and the search view opens StoreBeautyNumberSearchActivity.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.topic.api.StoreApi
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.store.StoreBeautyNumberSearchActivity
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_store_beauty_number.*

class StoreBeautyNumberFragment : BaseFragment() {

    // Index i holds the page for key i+3, in the same order as the tab titles; the list is only
    // cleared when the fragment instance itself is discarded.
    val fragments = ArrayList<Fragment>()

    companion object {
        fun createInstance(): StoreBeautyNumberFragment {
            val args = Bundle()
            val fragment = StoreBeautyNumberFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_beauty_number, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab styling reads resources, so it runs only while a context is attached.
        context?.let {
            tab_beauty_number.setTextColorResources(R.color.color_eacc9d, R.color.color_8a7f69)
            tab_beauty_number.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.history_tab_textsize))
            tab_beauty_number.setTextSize(resources.getDimensionPixelSize(R.dimen.history_tab_textsize))
        }
        getBeautyNumber()
        tv_search.setOnClickListener {
            activity?.let { StoreBeautyNumberSearchActivity.start(it, tv_search) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun getBeautyNumber() {

        // On success, `it` is the response indexed by string key; on failure only the message is
        // shown as a toast.
        StoreApi.getAccountList({
            activity?.let { activity ->
                if (activity.isFinishing) return@getAccountList
                val titles = arrayOf("限定3位", "典藏4位", "史诗5位", "稀缺6位", "珍贵7位")
                if (fragments.isEmpty()) {
                    // With five pages, a limit of 5 keeps every page attached, so refreshData
                    // reaches pages that are not visible.
                    vp_beauty_number?.offscreenPageLimit = 5
                    (3..7).forEach { key ->
                        fragments.add(BeautyNumberFragment.newInstance(it[key.toString()], "$key").apply {
                            // Any page's change refetches the whole list, which goes to the else
                            // branch and refreshes all five pages.
                            setOnBeautyNumberChange{
                                getBeautyNumber()
                            }
                        })
                    }
                    vp_beauty_number?.adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
                    tab_beauty_number?.setViewPager(vp_beauty_number)
                } else {
                    // fragments is non-empty but the recreated pager has no adapter, so the
                    // existing pages are attached again instead of being built a second time.
                    if (vp_beauty_number != null && vp_beauty_number.adapter == null) {
                        vp_beauty_number.offscreenPageLimit = 5
                        vp_beauty_number.adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
                        tab_beauty_number?.setViewPager(vp_beauty_number)
                    }
                    fragments.forEach { fragment ->
                        val beautyNumberFragment = fragment as BeautyNumberFragment
                        // The data for each page is looked up by its getFragmentTag(), which has
                        // to match the keys used when the pages were created.
                        beautyNumberFragment.refreshData(it[beautyNumberFragment.getFragmentTag()])
                    }
                }
            }
        },{_,msg->
            ToastUtils3.showToast(msg)
        })
    }
}
