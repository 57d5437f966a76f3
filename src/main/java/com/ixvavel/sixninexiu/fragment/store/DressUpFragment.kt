/*
 * Builds the dress-up store screen: a title bar with a button that opens the user's own dress-up
 * page, and a ViewPager of one content page per goods type fetched from StoreApi, with a tab strip
 * above it. Red dots on tabs and on the button come from NewsRemindManager records, where each
 * known tab name maps to one remind key. isCheckRemind switches setPoint between clearing a remind
 * and only showing its stored state. selectPosition, set by the page listener, tells onReceive and
 * havePushRemind which tab is on screen. EventBus events and a medal-upgrade broadcast refresh
 * dots or show a popup after the view exists.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.im.db.NewsRemind
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.core.AppGlobals
import app.pass.view.NewMedalPopup
import app.event.BaseEvent
import app.topic.api.StoreApi
import app.live.callback.NotificationSwitchManager
import app.util.DensityUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import n.f0.a.im.NewsRemindManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DressUpFragment : BaseFragment() {
    val TAG = "DressUpFragment"
    private var rootView: View? = null
    private var dressUpTabs: List<DressUpTab>? = null
    /**
     * Read only by setPoint. true makes it delete the remind and hide the dot, false makes it just
     * mirror the stored state. deleteRemind sets it to true, while showRemind and havePushRemind
     * set it to false before their setPoint calls.
     */
    private var isCheckRemind = false
    /**
     * Index of the tab on screen, kept in step by onPageSelected. It starts at 0, which matches
     * the first page shown once the adapter is set.
     */
    private var selectPosition = 0
    override fun getFragmentTag(): String {
        return TAG;
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun inflate(inflater: LayoutInflater?): View? {
       // Inflates without a parent and keeps the result in rootView as well as returning it.
       return inflater?.inflate(R.layout.fragment_dressup_user, null).also {
            rootView = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so events keep arriving between
        // onDestroyView and here, which is why refreshReMind checks for a null view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only when the selected tab's name is one of the two names below. It takes the first
     * queued entry for the current user's uid and shows it in a NewMedalPopup. pollFirst removes
     * the entry, so each one shows at most once; a missing or empty queue shows nothing.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if("action_user_medal_upgrade" == action){
            if(dressUpTabs?.getOrNull(selectPosition)?.name == "头像框" || dressUpTabs?.getOrNull(selectPosition)?.name == "座驾"){
                val list = ZalvoTiaApplication.getNewUserPaySuccessMap()[AppGlobals.currentUser?.uid.toString()]
                list?.pollFirst()?.let {
                    activity?.let { act ->
                        NewMedalPopup(act, ).apply {
                            updateBean(it)
                            showPopup()
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the action that onReceive checks, so the medal-upgrade broadcast is delivered to this
     * fragment.
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.run {
            addAction("action_user_medal_upgrade")
        }
    }

    override fun onResume() {
        super.onResume()
        NotificationSwitchManager.getInstance().refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again when the view is recreated while the fragment lives on, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        requireView().findViewById<TextView>(R.id.title).apply {
            text = "个性装扮"
        }
        requireView().findViewById<RoundTextView>(R.id.right_tv).apply {
            text = "我的装扮"
            visibility = View.VISIBLE
            textSize = 13f
            this@DressUpFragment.context?.also {
                setTextColor(ContextCompat.getColor(it, R.color.white))
                // Colour and corner radius go through the RoundTextView delegate instead of a
                // plain background.
                delegate.setBackgroundColor(ContextCompat.getColor(it, R.color.color_ff567b))
                delegate.setCornerRadius(it.dpIntToPx(12))
                layoutParams.height = it.dpToPx(24f)
                setPadding(DensityUtil.dip2px(it, 8f), 0, DensityUtil.dip2px(it, 8f), 0)
                // The cast assumes the button sits in a RelativeLayout; it leaves an 8dp gap on
                // the right.
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(0, 0, it.dpToPx(8f), 0)
                }
            }
        }


        // Positions the red dot near the button's top-right using 8dp top and 7dp right margins.
        requireView().findViewById<View>(R.id.right_v_point).apply {
            this@DressUpFragment.context?.also {
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    it.dpIntToPx(8),
                    it.dpIntToPx(7), 0
                )
            }
        }
        // Only the strip styling below happens now; the strip is bound to the pager inside the
        // success callback.
        getStoreTab()
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).apply {
            this.setTabBottomMargin(0,10,0)
            setTextColorResources(R.color.zodiac_history_black, R.color.sign_title_line)
            this.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            this.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            this.pageChangeListener = object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Selecting a tab counts as seeing it, so its remind is cleared at once through
                // deleteRemind.
                override fun onPageSelected(position: Int) {
                    selectPosition = position
                    deleteRemind(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            }
        }
        // Sets the button's dot from the stored record: status 1 shows it, and anything else, or
        // no record, hides it.
        NewsRemindManager.getInstance().findRemind("mine_dressup").let { remind ->
            if (remind != null && remind.status == 1) requireView().findViewById<View>(R.id.right_v_point)?.visibility = View.VISIBLE else  requireView().findViewById<View>(R.id.right_v_point)?.visibility = View.GONE
        }


        requireView().findViewById<RoundTextView>(R.id.right_tv)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Passes the fragment class under "CLASSFRAMENT" for SubPageActivity to host.
                startActivity(Intent(activity, SubPageActivity::class.java).apply {
                    putExtra("CLASSFRAMENT",
                        MyDressUpParentFragment::class.java
                    )
                })
            }

        })
    }

    /**
     * Fetches the goods types and builds fragments, titles and dressUpTabs in the same order, so
     * index i means the same tab everywhere. setPoint and the tab strip rely on that shared index.
     */
    private fun getStoreTab() {
        StoreApi.fetchGoodsTypes({
            // The result can arrive after the activity or the view has gone; touching the view
            // then would fail.
            if (activity == null || activity!!.isFinishing || view == null) return@fetchGoodsTypes
            dressUpTabs = it
            val fragments: MutableList<Fragment?> = ArrayList()
            for (tab in it) {
                fragments.add(DressUpContentFragment().newInstance(tab))
            }
            val titles = arrayOfNulls<String>(it.size)
            for (i in titles.indices) {
                titles[i] = it[i].name
            }
            val vp = requireView().findViewById<ViewPager>(R.id.personal_dressup_viewpager)
            // Keeps every page alive. With 7 tabs the limit is 7, so no page is destroyed while
            // swiping.
            vp?.offscreenPageLimit = it.size
            val mQuickAdapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
            requireView().findViewById<ViewPager>(R.id.personal_dressup_viewpager)?.adapter = mQuickAdapter
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.setViewPager(requireView().findViewById(R.id.personal_dressup_viewpager))

            // Runs after setViewPager so the dots land on tabs that now exist.
            showRemind()
        }, { code, msg ->
            ToastUtil.showToast(msg)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshReMind(baseEvent: BaseEvent<*>){
        // Events can arrive after onDestroyView, and requireView would then throw.
        if (view == null) return
        when(baseEvent.eventType){
            "event_personality_dress_up_new" -> {
                // The event data is cast to String and compared against tab names.
                havePushRemind(baseEvent.data as String)
            }
            "event_mine_dress" -> {
                requireView().findViewById<View>(R.id.right_v_point)?.apply {
                    this.visibility =  if(isHasRemind("mine_dressup")) View.VISIBLE else View.GONE
                }
            }

        }
    }

    /**
     * Maps the tab name at position to its remind key and clears it. Names outside the seven
     * handled ones change nothing.
     */
    private fun deleteRemind(position : Int){
        dressUpTabs?.get(position)?.also {
            isCheckRemind = true
            it.name?.also {
                when(it){
                    "发言气泡" -> setPoint("speech_bubble_dress_up_new", position)
                    "头像框" -> setPoint("head_frame_dress_up_new",position)
                    "座驾" -> setPoint("car_dress_up_new", position)
                    "徽章" -> setPoint("badge_dress_up_new", position)
                    "麦位光圈" -> setPoint("aperture_dress_up_new", position)
                    "进房特效" -> setPoint("special_effects_dress_up_new", position)
                    "资料卡" -> setPoint("data_card_dress_up_new", position)
                }
            }

        }
    }

    /**
     * If the pushed name belongs to the tab on screen, its remind is cleared immediately;
     * otherwise the tab's dot is shown or hidden from the stored record. singleOrNull skips the
     * update when no tab, or more than one tab, has that name.
     */
    private fun havePushRemind(pushCount: String){
        dressUpTabs?.also { tabs ->
            isCheckRemind = false
            var dressUpName = ""
            when(pushCount){
                "发言气泡" -> dressUpName = "speech_bubble_dress_up_new"
                "头像框" -> dressUpName = "head_frame_dress_up_new"
                "座驾" -> dressUpName = "car_dress_up_new"
                "徽章" -> dressUpName = "badge_dress_up_new"
                "麦位光圈" -> dressUpName = "aperture_dress_up_new"
                "进房特效" -> dressUpName = "special_effects_dress_up_new"
                "资料卡" -> dressUpName = "data_card_dress_up_new"
            }
            tabs.singleOrNull { it.name == pushCount }?.also {
                if (selectPosition == tabs.indexOf(it)) {
                    deleteRemind(selectPosition)
                } else {
                    setPoint(dressUpName, tabs.indexOf(it))
                }
            }

        }
    }

    /**
     * Only a record with status 1 counts, and a missing record means no remind.
     */
    private fun isHasRemind(model : String): Boolean {
        val newsRemind: NewsRemind? = NewsRemindManager.getInstance().findRemind(model)
        return newsRemind != null && newsRemind.status == 1
    }

    /**
     * index is the tab position built in getStoreTab, used to show or hide that tab's dot.
     */
    private fun setPoint(model: String,index: Int){
        if (isCheckRemind) {
            NewsRemindManager.getInstance().delete(model)
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)
                ?.hideTabPoint(index)
            // Once none of the seven per-tab keys is active, the combined
            // "personality_dress_up_new" record is deleted too, so it can't outlive its tabs.
            if (!(isHasRemind("head_frame_dress_up_new")    ||
                        isHasRemind("car_dress_up_new")||
                        isHasRemind("badge_dress_up_new")||
                        isHasRemind("speech_bubble_dress_up_new")||
                        isHasRemind("data_card_dress_up_new")||
                        isHasRemind("aperture_dress_up_new")||
                        isHasRemind("special_effects_dress_up_new"))) NewsRemindManager.getInstance().delete("personality_dress_up_new")
        } else {
            if (isHasRemind(model)) {
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.showTabPoint(index)
            } else {
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.hideTabPoint(index)
            }
        }
    }

    /**
     * Mirrors every tab's stored remind onto the strip, then clears the first tab, because page 0
     * is the one on screen right after binding. For tabs [A, B], B keeps its dot if stored, and
     * A's remind is deleted.
     */
    private fun showRemind(){
        dressUpTabs?.also {
            isCheckRemind = false
            it.forEachIndexed { index, dressUpTab ->
                dressUpTab.name?.also {
                    when(it){
                        "发言气泡" -> setPoint("speech_bubble_dress_up_new", index)
                        "头像框" -> setPoint("head_frame_dress_up_new",index)
                        "座驾" -> setPoint("car_dress_up_new", index)
                        "徽章" -> setPoint("badge_dress_up_new", index)
                        "麦位光圈" -> setPoint("aperture_dress_up_new", index)
                        "进房特效" -> setPoint("special_effects_dress_up_new", index)
                        "资料卡" -> setPoint("data_card_dress_up_new", index)
                    }
                }

            }
            // The guard is needed because deleteRemind reads index 0 with get, which would throw
            // on an empty list.
            if(it.isNotEmpty()) deleteRemind(0)
            }

    }
}
