/*
 * Shows a topic screen with a back button that finishes the host activity and a tab strip over a
 * ViewPager of topic list pages. After the view exists, the static views are styled, then the tab
 * list is requested from TopicApi under this class's tag. A successful non-empty reply yields one
 * DynamicTopicListFragment per tab and selects the page whose tab id matches the argument, while a
 * failure toasts its message. onDestroyView cancels requests under the same tag.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip

import app.util.DensityUtil2

import app.topic.api.TopicApi
import app.util.ToastUtils2

class DynamicTopicListParentFragment : BaseFragment() {

    companion object {
        const val KEY_TOPIC_GROUP_ID = "key_topic_group_id"
    }

    /**
     * Lazy, so arguments are read on first use; it is 0 when there are no arguments or the key is
     * absent.
     */
    private val tabId: Int by lazy { arguments?.getInt(KEY_TOPIC_GROUP_ID) ?: 0 }

    override fun inflate(mLayoutInflater: LayoutInflater?): View? {
        return mLayoutInflater?.inflate(R.layout.fragment_dynamic_topic_list_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDatas()
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.title).text = "话题"
        requireView().findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener {
            activity?.finish()
        }
        // Styling runs only while a context is attached, and text sizes are converted from dp to
        // pixels.
        context?.apply {
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_topic_list).setTextSelectSize(DensityUtil2.dpToPx(18f))
            requireView().findViewById<PagerTipsTabStrip>(R.id.tab_topic_list).setTextSize(DensityUtil2.dpToPx(14f))
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_topic_list).setTextColorResources(R.color.color_333333, R.color.color_666666)
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_topic_list).setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
        }
    }

    private fun initDatas() {
        TopicApi.getTopicTab(this::class.java, {
            if (it.data.isNotEmpty()) {
                val titles = arrayOfNulls<String>(it.data.size)
                it.data.forEachIndexed { index, topicTabListBean ->
                    titles[index] = topicTabListBean.tab_name
                }

                // Stays 0 when no tab matches, and the loop does not stop at a match, so with
                // duplicate ids the last one wins. Example: tab ids 3, 7, 9 with tabId 7 give page
                // 1.
                var selectPos = 0
                val fragments = arrayListOf<Fragment>()
                it.data.forEachIndexed { index, data ->
                    fragments.add(DynamicTopicListFragment.newInstance(data))
                    if (data.tab_id == tabId) {
                        selectPos = index
                    }
                }
                // Keeps every tab page alive off screen, so switching tabs does not rebuild them.
                requireView().findViewById<ViewPager>(R.id.vp_topic_list)?.offscreenPageLimit = fragments.size

                requireView().findViewById<ViewPager>(R.id.vp_topic_list)?.adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)

                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_topic_list)?.setViewPager(requireView().findViewById<ViewPager>(R.id.vp_topic_list))
                // Set last, once the adapter exists, because the pager can only move to a page its
                // adapter holds.
                requireView().findViewById<ViewPager>(R.id.vp_topic_list)?.currentItem = selectPos
            }
        }, { _, msg ->
            ToastUtils2.showLong(msg)
        })
    }

    override fun onDestroyView() {
        TopicApi.cancelByClass(this::class.java)
        super.onDestroyView()
    }
}
