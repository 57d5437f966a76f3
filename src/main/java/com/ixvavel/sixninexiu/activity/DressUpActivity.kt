/*
 * Shows the dress-up tabs returned by StoreApi in a ViewPager with a tab strip, and keeps a red
 * dot on each tab in step with the reminder records held by NewsRemindManager. initViews registers
 * for EventBus, styles the title bar and starts the fetch. The success callback stores the tabs,
 * binds the pager and strip, and calls showRemind. Page changes, pushed EventBus events and the
 * medal-upgrade broadcast then feed deleteRemind, havePushRemind and onReceive. All of these route
 * through setPoint, whose behaviour depends on the shared isCheckRemind flag, so each caller sets
 * that flag before calling it.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DressUpContentAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.store.MyDressUpParentFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.core.AppGlobals
import app.live.callback.NotificationSwitchManager
import app.pass.view.NewMedalPopup
import app.topic.api.StoreApi
import app.util.DensityUtil3
import app.util.ToastUtil2
import n.f0.a.im.NewsRemindManager
import app.event.BaseEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DressUpActivity : BaseActivity() {
    /**
     * Mode switch read by setPoint: true means clear the tab's reminder, false means only show or
     * hide its dot. showRemind and havePushRemind set it false, and deleteRemind sets it true.
     */
    private var isCheckRemind = false
    /**
     * Stays null until the store fetch succeeds, so every reader checks it first and does nothing
     * before the tabs arrive.
     */
    private var dressUpTabs: List<DressUpTab>? = null
    /**
     * Index of the page on screen, starting at 0 for the first page; onReceive and havePushRemind
     * index dressUpTabs with it.
     */
    private var selectPosition = 0
    /**
     * Unregisters from EventBus here as well as in onDestroy; the isRegistered guard turns the
     * second call into a no-op. It also cancels pending HttpHelper requests keyed by this class.
     */
    override fun finish() {
        super.finish()
        if(EventBus.getDefault().isRegistered(this@DressUpActivity)){
            EventBus.getDefault().unregister(this@DressUpActivity)
        }
        HttpHelper.getInstance().cancelRequests(DressUpActivity::class.java)
    }

    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this@DressUpActivity)){
            EventBus.getDefault().unregister(this@DressUpActivity)
        }
        super.onDestroy()
    }

    override fun setContentView() {
        setContentView(R.layout.fragment_dressup_user)
    }

    override fun initViews() {
        super.initViews()
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this@DressUpActivity)){
            EventBus.getDefault().register(this@DressUpActivity)
        }
        (findViewById<View>(R.id.personal_dressup_title).findViewById<View>(R.id.title) as TextView).text = "个性装扮"
        findViewById<RoundTextView>(R.id.right_tv).text = "我的装扮"
        findViewById<RoundTextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<RoundTextView>(R.id.right_tv).textSize = 13f
        findViewById<RoundTextView>(R.id.right_tv).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<RoundTextView>(R.id.right_tv).delegate.setBackgroundColor(ContextCompat.getColor(this,R.color.color_ff567b))
        findViewById<RoundTextView>(R.id.right_tv).delegate.setCornerRadius(dpIntToPx(this,12))
        findViewById<RoundTextView>(R.id.right_tv).layoutParams.height = dpToPx(this,24f)
        findViewById<RoundTextView>(R.id.right_tv).setPadding(DensityUtil3.dpToPx(this,8f),0,DensityUtil3.dpToPx(this,8f),0)
        // The margin is set on the existing params, which are then assigned back so the view picks
        // up the change.
        val params = findViewById<RoundTextView>(R.id.right_tv).layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0,0, dpToPx(this, 8f),0)
        findViewById<RoundTextView>(R.id.right_tv).layoutParams = params
        (findViewById<View>(R.id.right_v_point).layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, dpIntToPx(this, 8), dpIntToPx(this, 7),0)
        // The fetch is asynchronous, so the strip below is styled before it gets its pager in the
        // success callback.
        getStoreTab()
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTabBottomMargin(0, 10, 0) //设置margin值
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTextColorResources(R.color.zodiac_history_black, R.color.sign_title_line)
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).pageChangeListener = object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Records the page first, because deleteRemind and later events rely on selectPosition
            // matching the page on screen.
            override fun onPageSelected(position: Int) {
                selectPosition = position
                deleteRemind(position)
            }
        }

        // Status 1 marks an active reminder, the same rule isHasRemind uses; it decides the dot on
        // the right-hand button.
        val remind = NewsRemindManager.getInstance().findRemind("mine_dressup")
        if (remind != null && remind.status == 1) {
            val console = findViewById<View>(R.id.right_v_point)
            console?.visibility = View.VISIBLE
        }else{
            val console = findViewById<View>(R.id.right_v_point)
            console?.visibility = View.GONE
        }
        findViewById<RoundTextView>(R.id.right_tv).setOnClickListener {
            val intent = Intent(this, SubPageActivity::class.java)
            // SubPageActivity receives the fragment class to host through the "CLASSFRAMENT"
            // extra.
            intent.putExtra("CLASSFRAMENT", MyDressUpParentFragment::class.java)
            startActivity(intent)
        }

    }

    /**
     * Display pass: each tab whose name is one of the seven known names has its dot shown or
     * hidden by its key; other names are skipped. The first tab is then cleared, because it is on
     * screen without any page change. Example: for tabs [A, B] where only B's key has status 1,
     * index 1 shows a dot and index 0 is cleared.
     */
    private fun showRemind() {
        if (dressUpTabs != null) {
            var i = 0
            isCheckRemind = false
            while (i < dressUpTabs!!.size) {
                when (dressUpTabs!![i].name) {
                    "头像框" -> {
                        setPoint("head_frame_dress_up_new", i)
                    }
                    "座驾" -> {
                        setPoint("car_dress_up_new", i)
                    }
                    "徽章" -> {
                        setPoint("badge_dress_up_new", i)
                    }
                    "发言气泡" -> {
                        setPoint("speech_bubble_dress_up_new", i)
                    }
                    "资料卡" -> {
                        setPoint("data_card_dress_up_new", i)
                    }
                    "进房特效" -> {
                        setPoint("special_effects_dress_up_new", i)
                    }
                    "麦位光圈" -> {
                        setPoint("aperture_dress_up_new", i)
                    }
                }
                i++
            }
            //选中第一个时， 默认 deleteRemind 一次
            if (dressUpTabs!!.isNotEmpty()) {
                deleteRemind(0)
            }
        }
    }

    /**
     * 清除指定位置 tab 的红点提醒
     */
    private fun deleteRemind(position: Int) {
        // position must be a valid index into dressUpTabs, or the lookup below throws.
        if (dressUpTabs != null) {

            val tab = dressUpTabs!![position]
            // Setting clear mode makes every setPoint call in this method delete the tab's
            // reminder.
            isCheckRemind = true
            when (tab.name) {
                "头像框" -> {

                    setPoint("head_frame_dress_up_new", position)
                }
                "座驾" -> {
                    setPoint("car_dress_up_new", position)
                }
                "徽章" -> {
                    setPoint("badge_dress_up_new", position)
                }
                "发言气泡" -> {
                    setPoint("speech_bubble_dress_up_new", position)
                }
                "资料卡" -> {
                    setPoint("data_card_dress_up_new", position)
                }
                "进房特效" -> {
                    setPoint("special_effects_dress_up_new", position)
                }
                "麦位光圈" -> {
                    setPoint("aperture_dress_up_new", position)
                }
            }
        }
    }


    /**
     * In clear mode it deletes the key, hides the dot and, once none of the seven per-tab keys is
     * active, deletes the aggregate "personality_dress_up_new" key. In display mode it only
     * reflects the key's current status.
     */
    private fun setPoint(remind: String, position: Int) {
        //isCheckRemind 为 true 时清除提醒，否则按提醒状态显示或隐藏红点
        if (isCheckRemind) {

            NewsRemindManager.getInstance().delete(remind)
            findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.hideTabPoint(position)
            // This check runs after the delete, so clearing the last active tab also removes the
            // aggregate key. Example: if only car_dress_up_new was active, clearing it makes all
            // seven checks false and the aggregate is deleted.
            if (!isHasRemind("head_frame_dress_up_new") &&
                !isHasRemind("car_dress_up_new") &&
                !isHasRemind("badge_dress_up_new") &&
                !isHasRemind("speech_bubble_dress_up_new") &&
                !isHasRemind("data_card_dress_up_new") &&
                !isHasRemind("aperture_dress_up_new") && !isHasRemind("special_effects_dress_up_new")
            ) {
                NewsRemindManager.getInstance().delete("personality_dress_up_new")
            }
        } else {

            if (isHasRemind(remind))
                findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.showTabPoint(position)
            else
                findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.hideTabPoint(position)
        }
    }

    /**
     * 是否是新的消息
     */
    private fun isHasRemind(remind: String): Boolean {
        val novel = NewsRemindManager.getInstance().findRemind(remind)
        // A missing record or any status other than 1 counts as no reminder.
        return novel != null && novel.status == 1
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // The filter may be null, in which case nothing is added.
        filter?.addAction("action_user_medal_upgrade")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if ("action_user_medal_upgrade" == action) {
            if (dressUpTabs != null) {
                // Only those two tab names trigger the popup. The current user's uid becomes the
                // map key, and a null uid becomes the string "null".
                if (dressUpTabs!![selectPosition].name == "头像框" || dressUpTabs!![selectPosition].name == "座驾") {
                    val map = ZalvoTiaApplication.getNewUserPaySuccessMap()
                    val beanList = map[AppGlobals.currentUser?.uid.toString()]
                    // Takes the first queued bean for this user, so each bean produces at most one
                    // popup.
                    val bean = beanList?.pollFirst()
                    if (null != bean) {
                        val medalPopup = NewMedalPopup(this@DressUpActivity)
                        medalPopup.updateBean(bean)
                        medalPopup.showPopup()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only on first launch.
        NotificationSwitchManager.getInstance().refresh()
    }

    /**
     * 获取装扮tab ,之后判断消息
     */
    private fun getStoreTab() {
        StoreApi.fetchGoodsTypes(
            { data: List<DressUpTab> ->
                if (!isFinishing) {
                    dressUpTabs = data
                    // Keeping every page offscreen means no tab's fragment is destroyed while the
                    // user swipes.
                    findViewById<ViewPager>(R.id.personal_dressup_viewpager)?.offscreenPageLimit = data.size
                    val adapter = DressUpContentAdapter(supportFragmentManager, dressUpTabs)
                    findViewById<ViewPager>(R.id.personal_dressup_viewpager)?.adapter = adapter
                    // The strip is bound to the pager before showRemind, because the dots are set
                    // by tab position.
                    findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator)?.setViewPager(findViewById(R.id.personal_dressup_viewpager))
                    showRemind()
                }
            }
        ) { code: Int, msg: String? ->
            ToastUtil2.show(msg)
        }
    }

    /**
     * eventBus 收到推送消息，刷新红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshReMind(baseEvent: BaseEvent<*>) {

        when (baseEvent.type) {
            "event_personality_dress_up_new" -> {
                // Assumes the payload is a String tab name; any other type makes this cast throw.
                val remindName = baseEvent.data as String
                havePushRemind(remindName)
            }
            "event_mine_dress" -> {
                val console = findViewById<View>(R.id.right_v_point)
                if (console != null ) {
                    if (isHasRemind("mine_dressup")) {
                        console.visibility = View.VISIBLE
                    } else {
                        console.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The argument is matched against tab names. It maps the name to its reminder key, with
     * unknown names giving an empty key.
     */
    private fun havePushRemind(pushCount: String) {
        if (dressUpTabs != null) {
            // Display mode, so a pushed reminder on an unselected tab only shows its dot.
            isCheckRemind = false

            val remindName = when (pushCount) {
                "头像框" -> {
                    "head_frame_dress_up_new"
                }
                "座驾" -> {
                    "car_dress_up_new"
                }
                "徽章" -> {
                    "badge_dress_up_new"
                }
                "发言气泡" -> {
                    "speech_bubble_dress_up_new"
                }
                "资料卡" -> {
                    "data_card_dress_up_new"
                }
                "进房特效" -> {
                    "special_effects_dress_up_new"
                }
                "麦位光圈" -> {
                    "aperture_dress_up_new"
                }
                else -> ""
            }

            var count = 0
            var tab: DressUpTab? = null


            // 只有唯一匹配的 tab 才处理，出现多个同名 tab 时直接返回
            dressUpTabs!!.forEach {
                if (it.name == pushCount) {
                    count += 1
                    tab = it
                    if (count != 1) {
                        // This return leaves havePushRemind itself, not just the lambda, because
                        // forEach is inline. Example: with tabs [X, Y, X] and a push for X, the
                        // second match makes count 2 and nothing is changed.
                        return
                    }
                }
            }

            if (null != tab) {
                // If the pushed tab is the one on screen, its reminder is cleared at once instead
                // of showing a dot. Otherwise the dot appears at the tab's index.
                if (selectPosition == dressUpTabs!!.indexOf(tab)) {
                    deleteRemind(selectPosition)
                } else {
                    setPoint(remindName, dressUpTabs!!.indexOf(tab))
                }
            }
        }
    }


    companion object {
        /**
         * Launches the screen without any extras.
         */
        fun startActivity(context: Context) {
            val i = Intent(context, DressUpActivity::class.java)
            context.startActivity(i)
        }
    }
}
