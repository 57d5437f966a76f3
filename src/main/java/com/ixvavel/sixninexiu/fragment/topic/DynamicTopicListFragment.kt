/*
 * Shows one tab of topics in a refreshable, paged list and lets the user follow a topic from a
 * row. The tab comes from the fragment arguments. onViewCreated runs initView, initData and
 * initListener in that order, so the adapter exists before any request returns or any refresh
 * listener fires. getTopicList keeps the page counter, fills topicList and drives the state view.
 * For tab_id 1, a failed refresh shows a recommended-topic pager built from recommendGroup,
 * whichever of the two requests finishes last, and follow-change broadcasts make that tab reload
 * when it resumes or becomes visible.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter
import com.ixvavel.sixninexiu.adapter.topic.DynamicTopicListAdapter
import com.ixvavel.sixninexiu.adapter.topic.DynamicTopicPageAdapter
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.bean.TopicTab
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.topic.api.TopicApi
import app.util.ToastUtils2
import app.event.EventManager
import app.data.Analytics

import kotlinx.android.synthetic.main.fragment_dynamic_topic_list.*
import kotlinx.android.synthetic.main.page_dynamic.view.*

/**
 *
 *@Description:此类用于 动态--话题列表页面
 */
class DynamicTopicListFragment : BaseFragment() {

    // Index of the last requested page. A refresh resets it to 0, load-more adds 1, and a failed
    // load-more takes the 1 back off.
    private var page: Int = 0
    // Filled by getRecommendGroup and cut into pages of four topics by setupFollowEmptyRecommend.
    private var recommendGroup: MutableList<Topic> = ArrayList()
    // Set when a tab 1 refresh fails before recommendGroup has arrived, so the later
    // recommendation response builds the pager. setupFollowEmptyRecommend clears it.
    private var isFollowEmpty: Boolean = false
    // Set by onReceive and consumed by onResume or setUserVisibleHint, but only on tab 1.
    private var isFollowChange: Boolean = false
    private var topicTab: TopicTab? = null
    private lateinit var topicListAdapter: DynamicTopicListAdapter
    // The adapter holds this same list, so every change to it must be followed by a notify call.
    private val topicList: MutableList<Topic> = ArrayList()

    companion object {
        const val KEY_TOPIC_TAB = "key_topic_tab"
        // The tab travels as a Parcelable argument that initView reads back. If a fragment is
        // created without it, topicTab stays null and every tab_id == 1 check is false.
        fun newInstance(topicTab: TopicTab) = DynamicTopicListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_TOPIC_TAB, topicTab)
            }
        }
    }

    private fun initView() {
        arguments?.let {
            topicTab = it.getParcelable(KEY_TOPIC_TAB)
        }
        context?.let { context ->
            rv_topic_list.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The second argument is true only on the tab with tab_id 1.
                topicListAdapter =
                    DynamicTopicListAdapter(
                        context,
                        topicTab?.tab_id == 1,
                        topicList
                    )
                adapter = topicListAdapter
                // On success the row is marked followed and redrawn in place, and the broadcast
                // sent is the same action setBroadcastFilter listens for. On failure only the
                // message is shown.
                topicListAdapter.setOnTopicFollowClick { position, topic ->
                    TopicApi.followTopic(this@DynamicTopicListFragment::class.java, topic.topicid,
                        { message ->
                            Analytics.onEventGlobal("999133")
                            topicList[position].isfollow = 1
                            topicListAdapter.notifyItemChanged(position)
                            ToastUtils2.showLong(message)
                            EventManager.getInstance().sendAction("ACTION_TOPIC_FOLLOW_CHANGE")
                        }, { _, message ->
                            ToastUtils2.showLong(message)
                        })
                }
            }
        }
    }

    private fun initData() {
        getTopicList(true)
        // The recommendation request runs alongside the list request, and isFollowEmpty covers the
        // case where it answers second.
        if (topicTab?.tab_id == 1) getRecommendGroup()
    }

    /**
     * 获取推荐话题分组 关注页面获取失败之后需兜底
     */
    private fun getRecommendGroup() {
        // A failed request is ignored, which leaves recommendGroup as it was.
        TopicApi.getWeightList(this@DynamicTopicListFragment::class.java, {
            it.data?.let {
                recommendGroup.clear()
                recommendGroup.addAll(it)
                if (isFollowEmpty) setupFollowEmptyRecommend()
            }
        }, { _, _ ->
        })
    }

    /**
     * 获取话题列表
     * @param isRefresh 是否为刷新
     */
    private fun getTopicList(isRefresh: Boolean) {
        // For example, from page 2 a load-more asks for 3. If that fails, the error branch sets
        // page back to 2, so the next load-more asks for 3 again.
        page = if (isRefresh) 0 else page + 1
        TopicApi.getTopicTabInfo(
            this@DynamicTopicListFragment::class.java,
            page, topicTab?.tab_id, { it ->
                if (isRefresh) {
                    srl_topic_list?.finishRefresh()
                    // The old rows are cleared only once the response has arrived, so they stay
                    // visible while the refresh is running.
                    topicList.clear()
                } else {
                    srl_topic_list?.finishLoadMore()
                }
                topicList.addAll(it.data!!)
                topicListAdapter.notifyDataSetChanged()
                sv_state_view?.showContent()
                // Any successful load hides the recommended pager.
                cl_recommend_topic?.setVisibleOrHidden(false)
            }, { i, message ->
                if (isRefresh) {
                    srl_topic_list?.finishRefresh()
                    // On a failed refresh, tab 1 shows the follow-empty message and
                    // recommendations, while other tabs show a plain empty state.
                    if (topicTab?.tab_id == 1) {
                        if (recommendGroup.isEmpty()) {
                            isFollowEmpty = true
                        } else {
                            setupFollowEmptyRecommend()
                        }
                        sv_state_view?.showEmpty("       没有关注的话题啦      " + "\n" +
                                " 快去看看其他喜欢的话题吧")
                    } else {
                        cl_recommend_topic?.setVisibleOrHidden(false)
                        sv_state_view?.showEmpty("暂无话题")
                    }
                } else {
                    srl_topic_list?.finishLoadMore()
                    // Undoes the increment from the start of getTopicList.
                    page--
                }
                // A toast is shown only when the error carries a message.
                if (!TextUtils.isEmpty(message))
                    ToastUtils2.showLong(message)
            })
    }

    private fun initListener() {
        // Pull-to-refresh, load-more and the state view's retry all go through getTopicList.
        srl_topic_list.setOnRefreshListener { getTopicList(true) }
        srl_topic_list.setOnLoadMoreListener { getTopicList(false) }
        sv_state_view.setOnRefreshListener(object : StateView.OnRefreshListener {
            override fun onRefreshView() {
                getTopicList(true)
            }
        })
    }

    /**
     * 设置关注无话题数据的时候展示的推荐话题
     */
    private fun setupFollowEmptyRecommend() {
        // Cleared first so that a later recommendation response does not rebuild the pager a
        // second time.
        isFollowEmpty = false
        context?.let { context ->
            cl_recommend_topic?.setVisibleOrHidden(true)
            val pages = ArrayList<View>()
            // 每页最多展示4个，多的话需要分页
            for (i in (0 until recommendGroup.size) step 4) {
                val view = LayoutInflater.from(context).inflate(R.layout.page_dynamic, vp_dynamic_topic, false)
                view.rv_dynamic_topic_page.run {
                    layoutManager = GridLayoutManager(
                        context,
                        2,
                        GridLayoutManager.VERTICAL,
                        false
                    )
                    // subList returns a view backed by recommendGroup rather than a copy.
                    val adapter: DynamicTopicPageAdapter =
                        DynamicTopicPageAdapter(
                            context,
                            recommendGroup.subList(i, Math.min(i + 4, recommendGroup.size))
                        )
                    this.adapter = adapter
                    (rv_dynamic_topic_page.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        dpIntToPx(context, 6)
                    pages.add(view)
                    adapter.setOnTabClick {
                        // A tab_id of 1 reloads the follow list. Any other positive tab_id selects
                        // the pager page holding the tab's position in recommendGroup, and indexOf
                        // returning -1 falls back to page 0. A tab_id of 0 or below opens topic
                        // details instead.
                        if (it.tab_id > 0) {
                            if (it.tab_id == 1) {
                                srl_topic_list?.run {
                                    autoRefresh()
                                }
                            } else {
                                vp_dynamic_topic?.run {
                                    vp_dynamic_topic.setCurrentItem(
                                        if (recommendGroup.indexOf(it) > 0)
                                            recommendGroup.indexOf(it) / 4 else 0
                                    )
                                }
                            }
                        } else {//话题列表点击进入话题详情页
                            val intent =
                                Intent(this@DynamicTopicListFragment.context, TranslucentSubPageActivity::class.java).apply {
                                    putExtra(
                                        "CLASSFRAMENT",
                                        DynamicTopicDetailsFragment::class.java
                                    )
                                    putExtra("bundle", Bundle().apply {
                                        putParcelable("key_topic", it)
                                    })
                                }
                            this@DynamicTopicListFragment.context?.startActivity(intent)
                        }
                    }
                }
            }
            // A new pager adapter replaces any pages built by an earlier call.
            vp_dynamic_topic?.adapter = FacePagerAdapter(pages)
            // 多页显示indexView
            if (pages.isNotEmpty() && pages.size > 1) {
                view_index?.setVisibleOrHidden(true)
                view_index?.setMax(pages.size)
            } else {
                view_index?.setVisibleOrHidden(false)
            }
            vp_dynamic_topic?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the indicator in step with the page the user swipes to.
                    view_index?.setSelectIndex(position)
                }
            })
        }
    }

    override fun onDestroyView() {
        // Every TopicApi call here is tagged with this class, so this cancels pending requests by
        // that tag.
        TopicApi.cancelByClass(this@DynamicTopicListFragment::class.java)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        // The view is inflated with no parent.
        return inflater?.inflate(R.layout.fragment_dynamic_topic_list, null)
    }

    override fun registerReceiver(): Boolean {
        // Opts in to the base class's broadcast delivery, which feeds onReceive.
        return true
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        // This is the same action the follow callback sends after a successful follow.
        filter.addAction("ACTION_TOPIC_FOLLOW_CHANGE")
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        when (action) {
            "ACTION_TOPIC_FOLLOW_CHANGE" -> {
                // Only sets a flag, so the reload is put off until the tab is resumed or shown.
                isFollowChange = true
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This check and the one in onResume both clear the flag before reloading, so one change
        // triggers one refresh.
        if (isVisibleToUser && isFollowChange) {
            if (topicTab?.tab_id == 1) {
                isFollowChange = false
                getTopicList(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Other tabs leave the flag set, since only tab 1 reloads on a follow change.
        if (topicTab?.tab_id == 1 && isFollowChange) {
            isFollowChange = false
            getTopicList(true)
        }
    }

}
