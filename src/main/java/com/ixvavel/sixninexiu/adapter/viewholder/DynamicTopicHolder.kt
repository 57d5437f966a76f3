/*
 * Binds the header row of the dynamic lists from one DynamicTopBean: setUpData fills the banner
 * first, then the topic pager. Each part hides its views and returns early when its list is null
 * or empty. The banner plays on its own only when there is more than one ad, and a click opens
 * either a room or an AdvertiseActivity depending on focus_type. Topics are cut into pages of
 * four, each a two-column grid, inside a ViewPager whose index view follows the selected page.
 * Binding again rebuilds the pages and adapters and replaces the pager's listeners, so a recycled
 * holder can be bound again.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter
import com.ixvavel.sixninexiu.adapter.topic.DynamicTopicPageAdapter
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.DynamicTopBean
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.GlideImageLoader

/**
 * Header row of the dynamic lists: the advertising banner and the recommended topics, four to
 * a page, with the page indicator under them.
 */
class DynamicTopicHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun setUpData(context: Context, bean: DynamicTopBean) {
        setUpBanner(context, bean.advertiseInfos)
        setUpTopics(context, bean)
    }

    private fun setUpBanner(context: Context, ads: List<AdvertiseInfo>?) {
        val adLayout = view.findViewById<View>(R.id.adConstraintLayout)
        val banner = view.findViewById<BGABanner>(R.id.bgBanner)
        if (ads.isNullOrEmpty()) {
            adLayout?.setVisibleOrHidden(false)
            banner?.setVisibleOrHidden(false)
            return
        }
        adLayout?.setVisibleOrHidden(true)
        banner.setVisibleOrHidden(true)
        // Autoplay only with two or more ads; a single ad stays still.
        banner.setAutoPlayAble(ads.size > 1)
        // The interval comes from the first ad only, and a loop_time of 0 or less falls back to
        // 2000 (loop_time 0 gives 2000, 3000 gives 3000).
        banner.setAutoPlayInterval(if (ads[0].loop_time > 0) ads[0].loop_time else 2000)
        banner.setAdapter(object : BGABanner.Adapter<View?, AdvertiseInfo?> {
            override fun fillBannerItem(banner: BGABanner?, itemView: View?, model: AdvertiseInfo?, position: Int) {
                if (model != null) {
                    GlideImageLoader.loadBannerPic(context, model.focus_pic_url, itemView?.findViewById<ImageView>(R.id.iv_show))
                }
            }
        })
        banner.setData(R.layout.layout_for_banner_round, ads, null)
        banner.setDelegate(object : BGABanner.Delegate<View?, AdvertiseInfo?> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: AdvertiseInfo?, position: Int) {
                // Ignores null models, clicks that CommonUtils.isFastDoubleClick flags, and ads of
                // focus_type 5, which do nothing when tapped.
                if (model == null || CommonUtils.isFastDoubleClick() || model.focus_type == 5) return
                if (model.focus_type == 1) {
                    // Type 1 ads open the anchor's room.
                    if (model.focus_rid != 0L) {
                        val anchorInfo = AnchorInfo()
                        anchorInfo.rid = model.focus_rid.toString()
                        AppNavigator.openRoom(context, anchorInfo)
                    }
                } else {
                    // Every type other than 1 and 5 opens the ad's link page, passing its url,
                    // title and description as extras.
                    val intent = Intent(context, AdvertiseActivity::class.java)
                    intent.putExtra("url", model.focus_link_url)
                    intent.putExtra("title", model.focus_title)
                    intent.putExtra("desc", model.focus_desc)
                    context.startActivity(intent)
                }
            }
        })
    }

    private fun setUpTopics(context: Context, bean: DynamicTopBean) {
        val topics = bean.topics
        val pager = view.findViewById<ViewPager>(R.id.vpDynamicTopic)
        val indexView = view.findViewById<DynamicTopicIndexView>(R.id.viewIndex)
        val group = view.findViewById<View>(R.id.gpDynamicTopic)
        // With no topics, the group, pager and index are hidden and binding stops, so pages left
        // from an earlier bind stay out of sight.
        if (topics.isNullOrEmpty()) {
            group?.setVisibleOrHidden(false)
            pager?.setVisibleOrHidden(false)
            indexView?.setVisibleOrHidden(false)
            return
        }
        group?.setVisibleOrHidden(true)
        pager.setVisibleOrHidden(true)
        val pages = ArrayList<View>()
        // Stepping by 4 cuts the topics into pages of four; for example, 10 topics give i = 0, 4
        // and 8, and pages of 4, 4 and 2.
        for (i in topics.indices step 4) {
            val page = LayoutInflater.from(context).inflate(R.layout.page_dynamic, pager, false)
            val list = page.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page)
            list.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            // Math.min clamps the end so the last page may be short; subList is a view backed by
            // topics, not a copy.
            list.adapter = DynamicTopicPageAdapter(context, topics.subList(i, Math.min(i + 4, topics.size)))
            pages.add(page)
        }
        pager.adapter = FacePagerAdapter(pages)
        // The indicator appears only with two or more pages; max is the page count, and the
        // selected dot starts at the pager's current item.
        if (pages.size > 1) {
            indexView.setVisibleOrHidden(true)
            indexView.max = pages.size
            indexView.setSelectIndex(pager.currentItem)
        } else {
            indexView.setVisibleOrHidden(false)
        }
        // Clearing first keeps repeated binds from stacking listeners on the same pager.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indexView.setSelectIndex(position)
            }
        })
    }
}
