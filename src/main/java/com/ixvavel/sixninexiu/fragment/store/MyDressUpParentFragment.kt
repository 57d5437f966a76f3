/*
 * Shows the user's dress-up screen: a title bar, a rule icon, and a ViewPager of
 * MyDressUpChildFragment pages, one per tab returned by StoreApi.getDressUpTypes. When a child
 * page reports a dress change, the preview frame above the pager is updated. The dressUpTabs list,
 * the isCheckRemind flag and the NewsRemindManager records drive the red dots on the tab strip.
 * Showing a tab's page clears its record, and once none of the eight per-category records is
 * active, the aggregate "mine_dressup" record is removed and an event is posted.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.topic.api.StoreApi
import app.event.BaseEvent
import app.util.AppUtils
import app.util.DomainConfigManager
import app.util.ToastUtils3
import n.f0.a.im.NewsRemindManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.MyDressUpFrameView
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip
import org.greenrobot.eventbus.EventBus

class MyDressUpParentFragment : BaseFragment() {

    /**
     * Null until the first non-empty tab list arrives; deleteRemind and showRemind do nothing
     * while it is null.
     */
    internal var dressUpTabs: List<DressUpTab>? = null

    /**
     * Filled only when the badge status reports showStatus 1, so the rule icon's click does
     * nothing before that.
     */
    private var medalRuleLink: String? = null

    /**
     * Mode switch read by setPoint: true means clear the tab's record, false means only show or
     * hide its dot from the stored status.
     */
    private var isCheckRemind: Boolean = false

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_dressup_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).setTabBottomMargin(0, 10, 0)
        this.view!!.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).setTextColorResources(R.color.color_333333, R.color.color_666666)
        this.view!!.findViewById<PagerTipsTabStrip>(R.id.tab_my_dressup).setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        this.view!!.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        // Selecting a page through the strip clears that tab's new-item record via deleteRemind.
        this.view!!.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                deleteRemind(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        val title = this.view!!.findViewById<TextView>(R.id.title)
        title.text = "我的装扮"
        // The back button finishes the whole host activity, not just this fragment.
        this.view!!.findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener { this@MyDressUpParentFragment.activity?.finish() }
        this.view!!.findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            if (TextUtils.isEmpty(medalRuleLink)) {
                return@setOnClickListener
            } else {
                AdvertiseActivity.start(activity, false, true, medalRuleLink, "规则说明")
            }
        }
        showMedalRuleStatus()
        // Both requests start in parallel, and their callbacks may arrive in either order.
        getTabData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getTabData() {
        StoreApi.getDressUpTypes({ tabs ->
            if (activity == null || activity!!.isFinishing) {
                return@getDressUpTypes
            }
            // An empty list leaves the pager without an adapter and dressUpTabs unchanged, so no
            // dots are evaluated.
            if (tabs.isNotEmpty()) {
                dressUpTabs = tabs
                val fragments = ArrayList<Fragment>()
                for (dressUpTab in tabs) {
                    val dressUpChildFragment = MyDressUpChildFragment.newInstance(dressUpTab)
                    // A child's dress change is marshalled to the UI thread and forwarded to the
                    // preview frame, along with the gift view used for its animation.
                    dressUpChildFragment.setOnDressChange { dressUpTab, dressUpGoods, b ->
                        activity?.runOnUiThread {
                            val frameView = view!!.findViewById<MyDressUpFrameView>(R.id.fl_my_dressup_container)
                            if (frameView != null) {
                                frameView.setDressUp(dressUpTab, dressUpGoods, view!!.findViewById<LiveRoomGiftView>(R.id.video_gift_dress_up_anim), b)
                            }
                        }
                    }
                    fragments.add(dressUpChildFragment)
                }
                val titles = arrayOfNulls<String>(tabs.size)
                for (i in titles.indices) {
                    titles[i] = tabs[i].name
                }
                val dollAdapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
                var mViewPager = view!!.findViewById<ViewPager>(R.id.vp_my_dressup)
                // Setting the limit to the tab count keeps every child page alive, so switching
                // tabs does not recreate them.
                mViewPager?.offscreenPageLimit = titles.size
                mViewPager?.adapter = dollAdapter
                var mTabPagerTipsTabStrip = view!!.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)
                mTabPagerTipsTabStrip?.setViewPager(mViewPager)
                mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        // The bounds check comes first, so an out-of-range position falls through
                        // to the default background; only the tab whose id is 6 gets the alternate
                        // image.
                        if (tabs.size > position && tabs[position].id == 6) {
                            view!!.findViewById<ImageView>(R.id.iv_my_dressup_bg)?.setImageResource(R.drawable.icon_dressup_miccircle_bg)
                        } else {
                            view!!.findViewById<ImageView>(R.id.iv_my_dressup_bg)?.setImageResource(R.drawable.my_dressup_topbg)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })

                // Runs after the adapter and strip are attached, so the strip has tab indices to
                // put dots on.
                showRemind()
            }
        }, { _, msg -> ToastUtils3.show(msg) })
    }

    /**
     * A record counts only when it exists and its status is exactly 1; a missing record reads as
     * false.
     */
    private fun isHasRemind(model: String): Boolean {
        val remind = NewsRemindManager.getInstance().findRemind(model)
        if (remind != null && remind.status == 1) {
            return true
        }
        return false
    }

    private fun deleteRemind(i: Int) {
        if (dressUpTabs != null) {
            // Indexes dressUpTabs directly, so i must be a valid position in that list.
            val dressUpTab = dressUpTabs!![i]
            isCheckRemind = true
            // Names outside the eight known ones match no branch, so no record is touched, though
            // the flag is still set to true.
            when (dressUpTab.name) {
                "头像框" -> setPoint("mine_head_frame_dress_up_new", i)
                "座驾" -> setPoint("mine_car_dress_up_new", i)
                "勋章" -> setPoint("mine_badge_dress_up_new", i)
                "发言气泡" -> setPoint("mine_speech_bubble_dress_up_new", i)
                "麦位光圈" -> setPoint("mine_aperture_dress_up_new", i)
                "进房特效" -> setPoint("mine_special_effects_dress_up_new", i)
                "进场特效" -> setPoint("mine_enter_field_dress_up_new", i)
                "资料卡" -> setPoint("mine_nameplate_dress_up_new", i)
            }
        }
    }

    /**
     * In clearing mode this deletes the record, hides the dot at index, and then checks all eight
     * keys; the aggregate record goes only when every key is inactive. For example, with records
     * active for the head frame and the car, clearing the head frame leaves the car's record, so
     * "mine_dressup" stays.
     */
    private fun setPoint(model: String, index: Int) {
        if (isCheckRemind) {
            NewsRemindManager.getInstance().delete(model)
            view!!.findViewById<PagerTipsTabStrip>(R.id.tab_my_dressup)?.hideTabPoint(index)
            if (!isHasRemind("mine_head_frame_dress_up_new") && !isHasRemind("mine_car_dress_up_new") && !isHasRemind("mine_badge_dress_up_new") && !isHasRemind("mine_speech_bubble_dress_up_new") && !isHasRemind("mine_aperture_dress_up_new") && !isHasRemind("mine_nameplate_dress_up_new") && !isHasRemind("mine_special_effects_dress_up_new") && !isHasRemind("mine_enter_field_dress_up_new")) {
                NewsRemindManager.getInstance().delete("mine_dressup")
                EventBus.getDefault().post(BaseEvent("event_mine_dress", ""))
            }
        } else {
            if (isHasRemind(model)) {
                view!!.findViewById<PagerTipsTabStrip>(R.id.tab_my_dressup)?.showTabPoint(index)
            } else {
                view!!.findViewById<PagerTipsTabStrip>(R.id.tab_my_dressup)?.hideTabPoint(index)
            }
        }
    }

    /**
     * Called once the tabs load: each known tab's dot is set from its stored record, then the
     * first tab is cleared because it is the page shown first.
     */
    fun showRemind() {
        if (dressUpTabs != null) {
            isCheckRemind = false
            // Example: tabs [head frame, car] with only the car record active shows a dot at index
            // 1, hides index 0, and then deleteRemind(0) deletes the head frame record.
            for (i in dressUpTabs!!.indices) {
                val dressUpTab = dressUpTabs!![i]
                when (dressUpTab.name) {
                    "头像框" -> setPoint("mine_head_frame_dress_up_new", i)
                    "座驾" -> setPoint("mine_car_dress_up_new", i)
                    "勋章" -> setPoint("mine_badge_dress_up_new", i)
                    "发言气泡" -> setPoint("mine_speech_bubble_dress_up_new", i)
                    "麦位光圈" -> setPoint("mine_aperture_dress_up_new", i)
                    "进房特效" -> setPoint("mine_special_effects_dress_up_new", i)
                    "进场特效" -> setPoint("mine_enter_field_dress_up_new", i)
                    "资料卡" -> setPoint("mine_nameplate_dress_up_new", i)
                }
            }
            if (dressUpTabs!!.isNotEmpty()) {
                // Leaves isCheckRemind true afterwards, so later page selections clear records
                // rather than re-evaluating them.
                deleteRemind(0)
            }
        }

    }

    private fun showMedalRuleStatus() {
        StoreApi.getBadgeLinkStatus({ userMedalRuleBean ->
            if (view == null) {
                return@getBadgeLinkStatus
            }
            // Any showStatus other than 1, or missing data, hides the rule icon.
            if (userMedalRuleBean.data != null && userMedalRuleBean.data!!.showStatus == 1) {
                view!!.findViewById<ImageView>(R.id.iv_right)?.visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_right)?.setImageResource(R.drawable.icon_my_dress_rule_desc)
                // An empty link from the server falls back to a default rule page whose address is
                // resolved through DomainConfigManager.
                medalRuleLink = if (!TextUtils.isEmpty(userMedalRuleBean.data?.link)) {
                    userMedalRuleBean.data?.link
                } else {
                    DomainConfigManager.getInstance().resolveWebUrl("https://www.site.example/mobileapp/mobile_load/honorRule")
                }
            } else {
                view!!.findViewById<ImageView>(R.id.iv_right)?.visibility = View.GONE
            }
        }, { _, msg ->
            ToastUtils3.show(msg)
        })
    }

    /**
     * Downloads the file into the app's zip folder on a new background thread; failures are
     * printed and not reported to the caller.
     */
    private fun reDownloadHighGrade(url: String, fileName: String) {
        // Returns at once when no activity is attached, because the activity is needed to locate
        // the zip folder.
        if (activity == null) {
            return
        }
        Thread {
            try {
                AppUtils.downloadFile(AppUtils.getZipFolder(activity), url, fileName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

    }

}
