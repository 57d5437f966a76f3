/*
 * A bottom-sheet dialog for starting PK matches that loads three things: the PK switch and banner
 * data, the user's team info, and a paged list of anchors from either the recommend or the friend
 * sub-tab. It switches between a launch tab (tabStatus 0) and a friend-party tab (tabStatus 1).
 * Views are bound and adapters are created in initViews, listeners are wired in initEvents, and
 * the network calls start in initDatas. Their callbacks write straight into the view fields.
 * defaultType, requestType and page are shared state: tab clicks, team info and the party layout's
 * typeChange callback set them, and every getRecommendList call reads them. onDismiss cancels the
 * requests tagged with this class, unregisters the receiver and resets the tab and banner
 * counters.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BlackHouseConfig
import com.ixvavel.sixninexiu.bean.PkItemTimeBean
import com.ixvavel.sixninexiu.bean.PkSwitch
import com.ixvavel.sixninexiu.bean.TeamInfoData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.pk.newpk.adapter.PKSearchAnchorAdapter
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.BlackRuleDialog
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetFragmentDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.core.AppGlobals
import app.banner.AppSettings
import app.util.AppNavigator
import app.util.DomainConfigManager
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.StateViewHelper
import app.util.ToastUtil2
import app.event.EventManager
import app.event.EventBroadcaster.BroadcastListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader.BannerLoader as RequestTracker

class LaunchPkFragment : BaseBottomSheetFragmentDialog(), View.OnClickListener, OnRefreshViewListener,
    BroadcastListener {

    /**
     * Sub-tab selector sent with each list request and copied to the adapter's searchType: 0 for
     * the recommend list, 1 for the friend list.
     */
    private var requestType = 0
    /**
     * List type sent with each recommend request: 113 on the launch tab, and 123, 124 or the
     * team's own type on the friend-party tab.
     */
    private var defaultType = 113
    /**
     * Zero-based index of the next page to request. A refresh resets it to 0, each response
     * increments it, and an empty load-more steps it back.
     */
    private var page = 0
    /**
     * Tab last chosen by checkTab, 0 or 1. A tab click returns early when its tab is already
     * selected, and onDismiss resets it to 0.
     */
    private var tabStatus = 0
    var mTimeAdapter: PkTimeAdapter? = null
    private var rotation: ObjectAnimator? = null
    var mAdapter: PKSearchAnchorAdapter? = null
    var teamInfoData: TeamInfoData? = null
    /**
     * Read once on first access: "-1" when the key is missing, null when the fragment has no
     * arguments bundle.
     */
    val rid: String? by lazy {
        arguments?.getString("rid", "-1")
    }

    /**
     * Main-looper handler that receives the switch result posted by getPkSwitch, so banner and
     * icon updates run on the UI thread. Only what 0 is handled, and a null or non-PkSwitch object
     * hides both the banner and the black-house icon.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                if (msg.obj != null && msg.obj is PkSwitch) {
                    // The same data fills two banner pages: win streak first, shield count second
                    val bannerList = ArrayList<PkSwitch>()
                    val bannerData = msg.obj as PkSwitch
                    bannerList.add(bannerData)
                    bannerList.add(bannerData)
                    // Auto-play starts with a 3000 ms interval and a 500 ms scroll. The page
                    // callback registered in initViews later lengthens the interval and then turns
                    // looping off.
                    vpPk?.setData(bannerList, 3)
                        ?.setCanLoop(true)
                        ?.setStartPosition(1)
                        ?.setHolder(PkBannerHolder())
                        ?.setIndicatorMode(0)
                        ?.setAutoPlay(true)?.setLoopEnabled(true)
                        ?.setInterval(3000)?.setScrollDuration(500)
                        ?.start()

                    vpPk?.setVisibleOrInvisible(true)
                    // The icon shows only when an entry of type 113 has status 1. If several
                    // entries have type 113, the last one decides, and a null list leaves the icon
                    // hidden.
                    var status = false
                    bannerData.bhouse_list?.forEachIndexed { index, any ->
                        any as BlackHouseConfig
                        if (any.type == 113) {
                            status = any.status == 1
                        }
                    }
                    ivPkBlackHouse?.setVisibleOrHidden(status)
                    consLaunchPk?.setBlackHouseStatus(bannerData)
                } else {
                    vpPk?.setVisibleOrInvisible(false)
                    ivPkBlackHouse?.setVisibleOrHidden(false)
                }
            }
        }
    }

    /**
     * Fetches team info with -1 as the second argument; a null response or null teamInfo changes
     * nothing. Team type 123 or 124 selects the party tab and reloads the list. Any other type is
     * replaced by 113 and selects the launch tab without a reload. For example, type 0 gives
     * defaultType 113 and the launch tab.
     */
    fun getFriendTeamInfo() {
        NewPkHttpManager.getInstance().getTeamInitInfo(
            LaunchPkFragment::class.java, -1, {
                val teamData = it?.teamInfo
                teamData?.let { info ->
                    this.teamInfoData = info
                    defaultType = teamData.type
                    if (defaultType != 123 && defaultType != 124) {
                        defaultType = 113
                        ivSearch.setVisibleOrHidden(true)
                        checkTab(tvLaunchPk, tvFriendParty, 0)
                        mAdapter?.type = -1
                        rcSelectPkTime?.setVisibleOrHidden(false)
                    } else {
                        ivSearch.setVisibleOrHidden(false)
                        checkTab(tvFriendParty, tvLaunchPk, 1)
                        mAdapter?.type = info.type
                        // The creator is the current user, or "0" as createUid. Creators get the
                        // time picker and the start label, and everyone else gets the leave label
                        // with no picker. The same test appears in onClick.
                        if (TextUtils.equals(teamInfoData?.createUid, "${AppGlobals.currentUser?.uid}")
                            || TextUtils.equals(teamInfoData?.createUid, "0")
                        ) {
                            rcSelectPkTime?.setVisibleOrHidden(true)
                            tvPkTime?.setVisibleOrHidden(true)
                            rcPkTime?.setVisibleOrHidden(true)
                            tvFreeBattle2?.text = "开始PK"
                        } else {
                            rcSelectPkTime?.setVisibleOrHidden(true)
                            tvPkTime?.setVisibleOrHidden(false)
                            rcPkTime?.setVisibleOrHidden(false)
                            tvFreeBattle2?.text = "退出好友派对"
                        }
                        consFriendParty?.setTeamInfo(info)
                        // initDatas has already started a refresh with 113. This second refresh
                        // reloads the list with the party type.
                        getRecommendList(true)
                    }
                }
            }
        )
    }

    /**
     * Starts the switch and team-info requests, resets the sub-tab to recommend (requestType 0,
     * load-more on, recommend highlighted) and begins the first refresh with the current
     * defaultType. It also fills the time grid, where selectPosition 0 marks the 5-minute option.
     */
    override fun initDatas() {
        super.initDatas()
        getPkSwitch()
        getFriendTeamInfo()
        mRefreshLayout?.setEnableLoadMore(true)
        tvFriendList?.setTextColor(Color.parseColor("#666666"))
        tvRecommendList?.setTextColor(Color.parseColor("#FF567B"))
        requestType = 0
        getRecommendList(true)
        mTimeAdapter?.setNewData(getTimeData())
    }

    override fun initEvents() {
        super.initEvents()
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        tvLaunchPk?.setOnClickListener(this)
        tvFriendParty?.setOnClickListener(this)
        tvRecommendList?.setOnClickListener(this)
        tvFriendList?.setOnClickListener(this)
        ivSearch?.setOnClickListener(this)
        ivSetting?.setOnClickListener(this)
        ivRecord?.setOnClickListener(this)
        tvFreeBattle2?.setOnClickListener(this)
        ivPkBlackHouse?.setOnClickListener(this)
        // A click only moves the highlight. The chosen time is read when the start button is
        // pressed.
        mTimeAdapter?.setOnItemClickListener { _, _, position ->
            mTimeAdapter?.setSelect(position)
        }
        // Tapping the launch layout broadcasts the random-match action before closing the dialog.
        consLaunchPk?.onViewClick = {
            EventManager.getInstance().sendActionWithBundle("action_notify_random_match", null)
            dismiss()
        }
        consLaunchPk?.onTeamViewClick = {
            ToastUtil2.show("请前往pc端参与")
        }
        // Keeps the adapter and defaultType in step with the party layout's type. upTeamType is
        // sent only when isInit is true, and the list is not reloaded here.
        consFriendParty?.typeChange = { type, isInit ->
            mAdapter?.type = type
            defaultType = type
            if (isInit) updateTeamType()
        }
    }

    private var receiver: BroadcastReceiver? = null

    override fun initViews(view: View?) {
        // Created and registered here and unregistered in onDismiss. The filter carries only the
        // invite-friend action.
        receiver = EventManager.getInstance().broadcaster.createReceiver(this)
        val filter = IntentFilter()
        filter.addAction("action_notify_invite_friend")
        EventManager.getInstance().broadcaster.registerReceiver(receiver, filter)
        val appSettings = AppSettings.getInstance()
        // The persisted flag is cleared before the rules page opens, so the guide appears only on
        // the first open after the flag was set.
        if (appSettings.isMbplayPkGuideShow) {
            AppSettings.getInstance().isMbplayPkGuideShow = false
            AppNavigator.openGameActivity(
                activity,
                DomainConfigManager.getInstance().resolveMainUrl("https://www.liveshow.example/mobileapp/newPkAnchor/playPk.html?isLive=true"),
                "pk规则",
                2
            )
        }
        vpPk = view?.findViewById(R.id.vpPk)
        tvLaunchPk = view?.findViewById(R.id.tvLaunchPk)
        ivHeadBg = view?.findViewById(R.id.ivHeadBg)
        tvFriendParty = view?.findViewById(R.id.tvFriendParty)
        ivSetting = view?.findViewById(R.id.ivSetting)
        ivRecord = view?.findViewById(R.id.ivRecord)
        ivSearch = view?.findViewById(R.id.ivSearch)
        consLaunchPk = view?.findViewById(R.id.consLaunchPk)
        consFriendParty = view?.findViewById(R.id.consFriendParty)
        tvRecommendList = view?.findViewById(R.id.tvRecommendList)
        tvFriendList = view?.findViewById(R.id.tvFriendList)
        ivPkBlackHouse = view?.findViewById(R.id.ivPkBlackHouse)
        mRefreshLayout = view?.findViewById(R.id.mRefreshLayout)
        rcRecommend = view?.findViewById(R.id.rcRecommend)
        emptyLayout = view?.findViewById(R.id.emptyLayout)
        loadingLayout = view?.findViewById(R.id.loadingLayout)
        loadingIv = view?.findViewById(R.id.loadingIv)

        rcSelectPkTime = view?.findViewById(R.id.rcSelectPkTime)
        tvPkTime = view?.findViewById(R.id.tvPkTime)
        rcPkTime = view?.findViewById(R.id.rcPkTime)
        tvFreeBattle2 = view?.findViewById(R.id.tvFreeBattle2)

        // Slow the banner down after the first page turn and stop looping after the second
        vpPk?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Counts page selections until dismissal. The first call changes nothing, the
                // second sets a 10000 ms interval and the third disables looping. For example,
                // loopCount 0 → 1 → 2 triggers the interval change at 1 and the loop stop at 2,
                // and later calls only increment the count.
                if (loopCount < 3) {
                    if (loopCount == 1) {
                        vpPk?.setInterval(10000)
                    }
                    if (loopCount == 2) {
                        vpPk?.setLoopEnabled(false)
                    }
                }
                loopCount++
            }
        })

        rcRecommend?.layoutManager = LinearLayoutManager(context)
        rcRecommend?.isNestedScrollingEnabled = false
        // The adapter's callback starts a full refresh with the current types.
        mAdapter = PKSearchAnchorAdapter(LaunchPkFragment::class.java) {
            getRecommendList(true)
        }
        rcRecommend?.adapter = mAdapter
        // The time picker hides while the list scrolls. On idle it reappears only when defaultType
        // is 123 or 124.
        rcRecommend?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    rcSelectPkTime?.setVisibleOrHidden(defaultType == 123 || defaultType == 124)
                } else {
                    rcSelectPkTime?.setVisibleOrHidden(false)
                }
            }
        })
        // Four columns hold the four time options in a single row.
        rcPkTime?.layoutManager = GridLayoutManager(context, 4)
        mTimeAdapter = PkTimeAdapter()
        rcPkTime?.adapter = mTimeAdapter
        // The animator is built once. Each refresh starts it, and a response or onDestroyView
        // cancels it.
        rotation = rota(loadingIv)
    }

    /**
     * Sends the room id from the arguments and forwards the result to the handler as what 0. A
     * null result hides the banner.
     */
    private fun getPkSwitch() {
        NewPkHttpManager.getInstance()
            .getPkSwitch(LaunchPkFragment::class.java, rid) {
                val message = handler.obtainMessage()
                message.what = 0
                message.obj = it
                handler.sendMessage(message)
            }
    }

    /**
     * Loads one page into the anchor list. A refresh first sets page to 0 and shows the spinner.
     * For example, a refresh requests page 0 and the response raises page to 1. A load-more then
     * requests page 1, and an empty reply shows the no-more toast and sets page back to 1. A null
     * load-more reply adds nothing and keeps the raised page.
     */
    private fun getRecommendList(isRefresh: Boolean) {
        if (isRefresh) {
            page = 0
            loadingLayout?.setVisibleOrHidden(true)
            loadingIv?.setVisibleOrHidden(true)
            emptyLayout?.setVisibleOrHidden(false)
            rotation?.start()
        }
        // Set before the request, so rows bound from this response match the sub-tab that
        // requested them.
        mAdapter?.searchType = requestType
        NewPkHttpManager.getInstance()
            .getRecommendList(LaunchPkFragment::class.java, page, defaultType, requestType) {
                StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false)
                page++
                rotation?.cancel()
                loadingIv?.setVisibleOrHidden(false)
                if (!isRefresh) {
                    if (it?.size == 0) {
                        ToastUtil2.show("没有更多的推荐啦~")
                        // Called again with true only when load-more returns an empty list.
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true)
                        page--
                    } else {
                        it?.let { it1 -> mAdapter?.addData(it1) }
                    }
                } else {
                    // A null or empty refresh clears the adapter and shows the empty view. Only a
                    // non-empty refresh hides loadingLayout.
                    if (it.isNullOrEmpty()) {
                        mAdapter?.setNewData(null)
                        emptyLayout?.setVisibleOrHidden(true)
                    } else {
                        emptyLayout?.setVisibleOrHidden(false)
                        loadingLayout?.setVisibleOrHidden(false)
                        mAdapter?.setNewData(it)
                    }
                }
            }

    }

    /**
     * Counts banner page selections. It is read by the callback in initViews and reset in
     * onDismiss.
     */
    private var loopCount = 0

    /**
     * Cancels every request tagged with this class. It also resets tabStatus and loopCount, so a
     * reused instance starts on tab 0 with the full banner sequence.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        NewPkHttpManager.getInstance().cancelByClass(LaunchPkFragment::class.java)
        EventManager.getInstance().broadcaster.unregisterReceiver(receiver)
        mAdapter?.release()
        tabStatus = 0
        loopCount = 0
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getRecommendList(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getRecommendList(false)
    }

    /**
     * Closes the dialog when a friend invite is announced. dismissAllowingStateLoss lets it close
     * even after the state has been saved.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        if ("action_notify_invite_friend" == action) {
            dismissAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the recommend sub-tab allows load-more, so the friend list loads a single page
            // per refresh.
            R.id.tvRecommendList -> {
                mRefreshLayout?.setEnableLoadMore(true)
                tvFriendList?.setTextColor(Color.parseColor("#666666"))
                tvRecommendList?.setTextColor(Color.parseColor("#FF567B"))
                requestType = 0
                getRecommendList(true)
            }
            R.id.tvFriendList -> {
                mRefreshLayout?.setEnableLoadMore(false)
                tvRecommendList?.setTextColor(Color.parseColor("#666666"))
                tvFriendList?.setTextColor(Color.parseColor("#FF567B"))
                requestType = 1
                getRecommendList(true)
            }
            R.id.ivPkBlackHouse -> {
                if (DensityUtil3.isFastDoubleClick()) return
                context?.apply {
                    val content = getString(R.string.new_pk_black_house_dialog_rule)
                    BlackRuleDialog(this, "小黑屋规则", content).show()
                }
            }
            R.id.tvLaunchPk -> {
                if (DensityUtil3.isFastDoubleClick()) return
                // Returns if the launch tab is already selected. Otherwise it restores the launch
                // layout, search and type 113, then reloads.
                if (tabStatus == 0) return
                ivSearch.setVisibleOrHidden(true)
                checkTab(tvLaunchPk, tvFriendParty, 0)
                mAdapter?.type = -1
                rcSelectPkTime?.setVisibleOrHidden(false)
                defaultType = 113
                getRecommendList(true)
            }
            R.id.tvFriendParty -> {
                if (DensityUtil3.isFastDoubleClick()) return
                if (tabStatus == 1) return
                ivSearch.setVisibleOrHidden(false)
                checkTab(tvFriendParty, tvLaunchPk, 1)
                if (TextUtils.equals(teamInfoData?.createUid, "${AppGlobals.currentUser?.uid}")
                    || TextUtils.equals(teamInfoData?.createUid, "0")
                ) {
                    rcSelectPkTime?.setVisibleOrHidden(true)
                    tvPkTime?.setVisibleOrHidden(true)
                    rcPkTime?.setVisibleOrHidden(true)
                    tvFreeBattle2?.text = "开始PK"
                } else {
                    rcSelectPkTime?.setVisibleOrHidden(true)
                    tvPkTime?.setVisibleOrHidden(false)
                    rcPkTime?.setVisibleOrHidden(false)
                    tvFreeBattle2?.text = "退出好友派对"
                }
                // Takes the team type, with 0 or missing team info falling back to 123. Type 124
                // stays 124, type 0 becomes 123, and no team gives 123.
                defaultType = teamInfoData?.run {
                    if (type == 0) 123 else type
                } ?: 123
                mAdapter?.type = defaultType
                teamInfoData?.let { consFriendParty?.setTeamInfo(it) }
                getRecommendList(true)
            }
            R.id.ivSetting -> {
                if (DensityUtil3.isFastDoubleClick()) return
                PkSettingFragment.newInstance().show(childFragmentManager, PkSettingFragment::class.java.simpleName)
            }
            R.id.ivRecord -> {
                if (DensityUtil3.isFastDoubleClick()) return
                PkRecordFragment.newInstance().show(childFragmentManager, PkRecordFragment::class.java.simpleName)
            }
            R.id.ivSearch -> {
                if (DensityUtil3.isFastDoubleClick()) return
                // The search dialog always opens with false and type 113, whichever tab is
                // showing.
                SearchAnchorFragment.newInstance(false, 113).show(
                    childFragmentManager, SearchAnchorFragment::class.java.simpleName
                )
            }
            // Creators need at least 3 team members to start. A null team list counts as empty,
            // and the time lookup throws when the adapter or the selected item is missing.
            // Non-creators leave the team by sending their own uid. Without team info only the
            // minimum-member toast is shown.
            R.id.tvFreeBattle2 -> {
                if (DensityUtil3.isFastDoubleClick()) return
                teamInfoData?.let { data ->
                    if (TextUtils.equals(data.createUid, "${AppGlobals.currentUser?.uid}")
                        || TextUtils.equals(data.createUid, "0")
                    ) {
                        if ((data.teamList?.size ?: 0) < 3) {
                            ToastUtil2.show("最少3名主播才可开启PK")
                            return
                        }
                        NewPkHttpManager.getInstance()
                            .setPkStart(LaunchPkFragment::class.java, mTimeAdapter?.run {
                                getItem(selectPosition)?.time
                            }!!) {
                                dismissAllowingStateLoss()
                            }
                    } else {
                        NewPkHttpManager.getInstance()
                            .deleteTeamMemberRequest(LaunchPkFragment::class.java, "${AppGlobals.currentUser?.uid}") {
                                dismissAllowingStateLoss()
                            }
                    }
                } ?: ToastUtil2.show("最少3名主播才可开启PK")
            }
        }
    }

    /**
     * Colors the chosen tab text, shows only the matching header layout and re-anchors both
     * sub-tab labels under it. It then records the choice in tabStatus. The new WRAP_CONTENT
     * params replace the ones from the layout file, so margins set there are not kept.
     */
    private fun checkTab(nowTv: TextView?, lastTv: TextView?, type: Int) {
        nowTv?.setTextColor(Color.parseColor("#333333"))
        lastTv?.setTextColor(Color.parseColor("#99333333"))
        consFriendParty.setVisibleOrHidden(type == 1)
        consLaunchPk.setVisibleOrHidden(type == 0)

        // This local rid is a view id, and inside this method it hides the fragment's rid
        // property.
        val rid = if (type == 0) R.id.consLaunchPk else R.id.consFriendParty
        val cons = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.clTab
            topToBottom = rid
        }
        val cons2 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = R.id.tvRecommendList
            topToBottom = rid
        }
        tvRecommendList?.layoutParams = cons
        tvFriendList?.layoutParams = cons2
        tabStatus = type
    }

    /**
     * Sends no type value. It is called only when typeChange reports isInit.
     */
    private fun updateTeamType() {
        NewPkHttpManager.getInstance().upTeamType(LaunchPkFragment::class.java)
    }

    override fun setDialogHeight(): Float {
        return 0.8f
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun getContentView(): Int {
        return R.layout.fragment_launch_pk
    }

    override fun setKeyBoard(): Boolean {
        return false
    }

    /**
     * The four match lengths in minutes: 5, 10, 15 and 45. Only the first item has 1 as its second
     * value. The order must match selectPosition's default of 0.
     */
    private fun getTimeData(): List<PkItemTimeBean> {
        val data = ArrayList<PkItemTimeBean>()
        data.add(PkItemTimeBean(5, 1))
        data.add(PkItemTimeBean(10, 0))
        data.add(PkItemTimeBean(15, 0))
        data.add(PkItemTimeBean(45, 0))
        return data
    }

    /**
     * A linear spin from 0 to 359 degrees every 500 ms that repeats until cancelled.
     */
    private fun rota(v: View?): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 359f)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.duration = 500
        return animator
    }

    companion object {
        /**
         * Stores rid in the arguments, where the lazy rid property reads it back.
         */
        fun newInstance(rid: String): LaunchPkFragment {
            val args = Bundle()
            val fragment = LaunchPkFragment()
            args.putString("rid", rid)
            fragment.arguments = args
            return fragment
        }
    }

    var vpPk: MVPager2? = null
    var tvLaunchPk: TextView? = null
    var tvFriendParty: TextView? = null
    var ivHeadBg: ImageView? = null
    var ivSetting: ImageView? = null
    var ivRecord: ImageView? = null
    var ivSearch: ImageView? = null
    var consLaunchPk: NormalPkLayout? = null
    var consFriendParty: FriendPkLayout? = null
    var tvRecommendList: TextView? = null
    var tvFriendList: TextView? = null
    var rcRecommend: RecyclerView? = null
    var mRefreshLayout: SmartRefreshLayout? = null
    var loadingLayout: FrameLayout? = null
    var loadingIv: ImageView? = null
    var emptyLayout: LinearLayout? = null
    var rcSelectPkTime: RoundConstraintLayout? = null
    var tvPkTime: TextView? = null
    var rcPkTime: RecyclerView? = null
    var tvFreeBattle2: RoundTextView? = null
    var ivPkBlackHouse: ImageView? = null

    /**
     * Cancels the endlessly repeating animator before the view is torn down.
     */
    override fun onDestroyView() {
        rotation?.cancel()
        super.onDestroyView()

    }

    /**
     * An inner class, so it can reach the fragment's context and ivHeadBg. Both banner pages
     * receive the same PkSwitch: position 0 shows the weekly streak and rank, and any other
     * position shows the shield count and image. Each bind reloads the header image when
     * activity_icon has status 1.
     */
    inner class PkBannerHolder: RequestTracker() {
        override fun onCreateView(parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.item_banner_pk, parent, false)
        }

        override fun onBindView(itemView: View, content: Any, position: Int) {
            val tv1 = itemView.findViewById<TextView>(R.id.tvHint)
            val tv2 = itemView.findViewById<TextView>(R.id.tvTitle)
            val rankNum = itemView.findViewById<TextView>(R.id.rankNum)
            val rankView = itemView.findViewById<ImageView>(R.id.rankView)
            val pkSwitch = (content as PkSwitch)
            pkSwitch.activity_icon?.apply {
                if (status == 1) {
                    ImageLoader.loadNormalImg(context, img, ivHeadBg)
                    ivHeadBg?.setOnClickListener {
                        AppNavigator.openGameActivity(
                            context,
                            pkSwitch.activity_icon?.url,
                            "",
                            1
                        )
                    }
                }
            }
            if (position == 0) {
                // The color span covers the number plus its trailing space. With succ_week 7, the
                // text is "7 连胜" and the span runs from 0 to 2.
                val builder = SpannableStringBuilder("${pkSwitch.succ_week} 连胜")
                context?.let {
                    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_ff567b)), 0, "${pkSwitch.succ_week} ".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tv1?.text = "本周最高"
                tv2?.text = builder
                rankNum?.text = pkSwitch.succ_week_rank
                rankNum?.setVisibleOrHidden(true)
                rankView?.setVisibleOrHidden(false)

                itemView.setOnClickListener {
                    if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
                    // Without a URL the click does nothing. The shield page below follows the same
                    // rule.
                    if (TextUtils.isEmpty(pkSwitch.succ_week_url)) return@setOnClickListener
                    AppNavigator.openGameActivity(
                        context,
                        pkSwitch.succ_week_url,
                        "连胜排行榜",
                        5
                    )
                }
            } else {
                tv1?.text = "剩余数量"
                tv2?.text = "${pkSwitch.shield_num}个"
                rankNum?.setVisibleOrHidden(false)
                rankView?.setVisibleOrHidden(true)
                ImageLoader.loadCircleImg(context, pkSwitch.shield_img, rankView)
                itemView.setOnClickListener {
                    if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
                    if (TextUtils.isEmpty(pkSwitch.shield_url)) return@setOnClickListener
                    AppNavigator.openGameActivity(
                        context,
                        pkSwitch.shield_url,
                        "PK互动规则页面",
                        5
                    )
                }
            }
        }
    }

    /**
     * A single-choice grid of PK lengths. selectPosition starts at 0, and convert styles each row
     * by comparing its layout position with selectPosition.
     */
    class PkTimeAdapter : BaseQuickAdapter<PkItemTimeBean, BaseViewHolder>(R.layout.item_pk_time) {

        var selectPosition = 0

        /**
         * Rebinds only the old and new rows. A value of -1 means no row and skips that refresh,
         * and selecting the same row rebinds it twice.
         */
        fun setSelect(position: Int) {
            val lastPosition = selectPosition
            selectPosition = position
            if (lastPosition != -1) notifyItemChanged(lastPosition)
            if (selectPosition != -1) notifyItemChanged(selectPosition)
        }

        override fun convert(helper: BaseViewHolder?, item: PkItemTimeBean?) {
            helper?.run {
                item?.run {
                    setText(R.id.tvDesc, "${time}分钟")
                    // The row's check mark, text color, fill and 1-pixel stroke all follow the
                    // same test against selectPosition.
                    getView<View>(R.id.ivSelect).setVisibleOrHidden(selectPosition == helper.layoutPosition)
                    val tvDesc = getView<RoundTextView>(R.id.tvDesc)
                    tvDesc.setTextColor(Color.parseColor(if (selectPosition == helper.layoutPosition) "#FF567B" else "#969696"))
                    tvDesc.delegate.setBackgroundColor(Color.parseColor(if (selectPosition == helper.layoutPosition) "#FFFFFF" else "#33979797"))
                    tvDesc.delegate.setStrokeWidth(if (selectPosition == helper.layoutPosition) 1 else 0)
                }
            }
        }
    }
}
