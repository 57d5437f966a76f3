package com.ixvavel.sixninexiu.view.liveroom

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.banner.BannerController
import app.core.AppGlobals
import app.event.EventManager
import app.liveroom.banner.LiveBannerManager
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.LiveRoomHeadManager
import app.util.LiveBaseInterface
import app.util.PartyDialogState
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.LuckyBagInfo
import com.ixvavel.sixninexiu.bean.RedBagBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.WatchTask
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.wish.TalmeTorBannerView
import com.ixvavel.sixninexiu.databinding.ViewMbLiveRoomHeadThirdBinding
import com.ixvavel.sixninexiu.view.LoveRevelationEnvelopeView
import com.ixvavel.sixninexiu.view.NewUserTotalWatchView
import com.ixvavel.sixninexiu.view.WeekStartBoxLayout
import com.ixvavel.sixninexiu.view.banner.live.IBanner
import com.ixvavel.sixninexiu.view.dpIntToPx
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * Third row of the live-room head: the banner card (first recharge, gift bags, activities), the
 * strip of room widgets (watch task, red packets, lucky bags, envelope gifts, week-star box) and
 * the anchor wish / gift exhibition banner.
 *
 * The strip is a carousel: when its widgets are wider than the row, it moves on to the next
 * widget every [ROTATE_INTERVAL] ms. A widget that arrives while the room is open first pops up
 * in the middle of the screen and then flies into its place in the strip ([startFlyAnimationForView]);
 * fly-ins run one at a time, the others wait in [pendingAnimQueue].
 */
class LiveRoomHeadThirdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A widget of the strip. showView() reveals it (a scale-in from GONE) once its fly-in ends.
     */
    interface ShowViewCallback {
        fun showView()
    }

    private val binding: ViewMbLiveRoomHeadThirdBinding =
        ViewMbLiveRoomHeadThirdBinding.inflate(LayoutInflater.from(context), this, true)

    /** The horizontal scroll row of the widgets; VoiceManager moves it into the game layout. */
    val scrollContainer: HorizontalScrollView?
        get() = binding.scrollContainer

    var roomInfo: RoomInfo? = null
        private set

    private var activity: FragmentActivity? = null
    private var headManager: LiveRoomHeadManager? = null
    private var chatFragment: LiveBaseInterface? = null
    private var liveRootView: View? = null
    private var isVideoRoom = true
    private var isLand = false

    /** True while a widget flies into the strip. */
    var isAnimating = false

    /** The widget of the running fly-in, while [isAnimating]. */
    private var flyTarget: ShowViewCallback? = null

    /** Fly-ins waiting for the running one: each entry maps the flying view to its widget. */
    val pendingAnimQueue = LinkedList<Map<View, ShowViewCallback>>()

    var watchTaskView: NewUserTotalWatchView? = null
        private set
    var redPacketView: LiveRedPacketView? = null
        private set
    var luckyBagView: LiveLuckyBagView? = null
        private set
    var weekStarBoxView: WeekStartBoxLayout? = null
        private set
    private var bossRedPacketView: BossRequirementRedPacketView? = null
    private var summerBagView: SummerRequirementRedPacketView? = null
    private var envelopeView: LoveRevelationEnvelopeView? = null
    private var lastTimeView: LastTimeRedPacketIconView? = null

    /** Order of the widgets in the strip, left to right. */
    private val widgetOrder = mutableMapOf<View, Int>()

    private val bannerManager = LiveBannerManager()
    private val flyingViews = mutableListOf<WeakReference<View>>()

    /** 1 anchor wish, 2 gift exhibition (TalmeTorBannerView types). */
    private var showType = TalmeTorBannerView.TYPE_ANCHOR_WISH
    private var childMarginDp = CHILD_MARGIN_DP
    private var rotating = false

    private val rotateTask = object : Runnable {
        override fun run() {
            if (!rotating) return
            // The carousel holds still while a widget is flying in.
            if (!isAnimating) {
                showNextWidget()
            }
            postDelayed(this, ROTATE_INTERVAL)
        }
    }

    init {
        binding.wishGiftView.visibility = View.GONE
        binding.bannerLayout.visibility = View.GONE
        binding.dynamicWidgetContainer.orientation = LinearLayout.HORIZONTAL
    }

    // ---------------------------------------------------------------- binding

    fun initHeadManager(
        headManager: LiveRoomHeadManager,
        liveChatFragment: LiveBaseInterface?,
        rootView: View?,
        isVideoRoom: Boolean,
        isLand: Boolean
    ) {
        this.headManager = headManager
        this.chatFragment = liveChatFragment
        this.liveRootView = rootView
        this.isVideoRoom = isVideoRoom
        this.isLand = isLand
    }

    fun setRoomAndActivity(roomInfo: RoomInfo, activity: FragmentActivity?) {
        val roomChanged = this.roomInfo?.rid != roomInfo.rid
        this.roomInfo = roomInfo
        this.activity = activity
        binding.wishGiftView.rid = roomInfo.rid
        binding.wishGiftView.anchorUid = if (roomInfo.artistuid > 0) roomInfo.artistuid else roomInfo.uid
        if (roomChanged || bannerManager.bannerView == null) {
            val clickHandler = BannerClickHandler(binding.rechargeBanner, roomInfo, this)
            bannerManager.initBanner(context, roomInfo, binding.rechargeBanner) { clickHandler.invoke(it) }
        }
        updateBannerVisibility()
        startRotateAnimation()
    }

    // ---------------------------------------------------------------- banners

    private fun updateBannerVisibility() {
        val hasBanners = bannerManager.banners.isNotEmpty()
        binding.bannerLayout.visibility = if (hasBanners) View.VISIBLE else View.GONE
        binding.rechargeBanner.visibility = if (hasBanners) View.VISIBLE else View.GONE
        if (hasBanners) binding.rechargeBanner.startAutoPlay()
    }

    /** Drops the banner of the given type (2 first recharge, 4 pack bag, 11 fpack bag…). */
    fun refreshBannerType(type: Int) {
        bannerManager.removeBannersOfType(type)
        updateBannerVisibility()
    }

    /** Builds the banners again from the current user (e.g. after a first-recharge update). */
    fun refreshBanners() {
        bannerManager.refreshBanners()
        updateBannerVisibility()
    }

    fun stopBanners() {
        binding.rechargeBanner.stopAutoPlay()
        stopRotateAnimation()
    }

    fun setActivityBannersAndUpdateAll(banners: List<ActivityInformation?>?) {
        bannerManager.setActivityBanners(banners)
        updateBannerVisibility()
    }

    fun setActivityInformation(information: ActivityInformation?) {
        bannerManager.updateActivityBanner(information)
        updateBannerVisibility()
    }

    /**
     * Opens what a banner stands for: the first-recharge dialog (2), the pack bag (4, logged-in
     * users only), the fpack bag (11), the recharge task page (9), or an activity by its open type.
     */
    fun handleStaticBannerClick(banner: IBanner?) {
        if (banner == null) return
        val callback = chatFragment as? BannerController.BannerCallback
        when (banner.type) {
            2 -> callback?.onDialogShow(2)
            4 -> {
                if (AppGlobals.currentUser == null) {
                    callback?.onStartLogin()
                    return
                }
                PartyDialogState.reportPackBagStat(1)
                AppGlobals.sessionCount++
                callback?.onDialogShow(1)
            }
            11 -> callback?.onDialogShow(9)
            9 -> AppNavigator.openGameWebView(context, roomInfo, DomainConfigManager.getInstance()
                .resolveMainUrl("https://www.liveshow.example/mActive/index.html#/new-users"), "充值任务", 1)
            else -> if (banner is ActivityInformation) openActivity(banner, callback)
        }
    }

    private fun openActivity(info: ActivityInformation, callback: BannerController.BannerCallback?) {
        when (info.newOpenType) {
            0 -> callback?.onShowWebActivityDialog(info)
            1 -> {
                val intent = Intent(context, AdvertiseActivity::class.java)
                intent.putExtra("url", info.posterurl)
                context.startActivity(intent)
            }
            3 -> if (!TextUtils.isEmpty(info.rid)) {
                val anchorInfo = AnchorInfo()
                anchorInfo.rid = info.rid
                anchorInfo.status = 0
                anchorInfo.roomType = 0
                AppNavigator.openRoom(context, anchorInfo)
            }
            4 -> if (callback != null) {
                val bundle = Bundle()
                bundle.putSerializable("roomInfo", roomInfo)
                bundle.putInt("tab_id", info.tab_id)
                callback.onShowFloat(16, bundle)
            }
            5 -> {
                val bundle = Bundle()
                bundle.putString("activityId", info.activityId)
                EventManager.getInstance().sendAction("action_open_activity_center_and_select_tab", bundle)
            }
        }
    }

    // ---------------------------------------------------------------- wish / gift exhibition

    fun setShowType(type: Int) {
        showType = type
        activity?.let {
            binding.wishGiftView.addView(it, chatFragment as? Fragment, type, binding.wishGiftView)
        }
    }

    fun setType(type: Int) = setShowType(type)

    /** The anchor's wish was closed: its page leaves the wish banner. */
    fun refreshWishBanner(type: Int) {
        binding.wishGiftView.removeFragmentAndRefresh(type)
        if (binding.wishGiftView.fragmentList.isEmpty()) {
            binding.wishGiftView.visibility = View.GONE
        }
    }

    /** The anchor's wish gifts changed: the page fetches them again. */
    fun refreshTalmeTor(type: Int) {
        activity?.let {
            binding.wishGiftView.addView(it, chatFragment as? Fragment, type, binding.wishGiftView)
        }
    }

    fun refreshWishGift(type: Int) = refreshTalmeTor(type)

    // ---------------------------------------------------------------- clicks

    /**
     * Runs the click action of a head widget: 1 watch task, 2 week-star box, 3 red packet,
     * 4 banner (with the clicked banner), 5 lucky bag. Repeated taps are dropped.
     */
    fun dispatchViewClick(code: Int, banner: IBanner?, action: () -> Unit) {
        if (DensityUtil3.isFastDoubleClick()) return
        if (code == CLICK_BANNER && banner == null) return
        action()
    }

    /** Performs a click asked for from outside the room (a link that opens the room). */
    fun performHeadClick(code: Int, data: Serializable?) {
        when (code) {
            CLICK_WATCH_TASK -> watchTaskView?.takeIf { it.visibility == View.VISIBLE }?.performClick()
            CLICK_WEEK_STAR_BOX -> weekStarBoxView?.takeIf { it.visibility == View.VISIBLE }?.performClick()
            CLICK_RED_PACKET -> redPacketView?.takeIf { it.visibility == View.VISIBLE }?.performClick()
            CLICK_BANNER -> {
                val banner = data as? IBanner
                dispatchViewClick(CLICK_BANNER, banner) { handleStaticBannerClick(banner) }
            }
            CLICK_LUCKY_BAG -> luckyBagView?.takeIf { it.visibility == View.VISIBLE }?.performClick()
        }
    }

    // ---------------------------------------------------------------- widgets

    private fun addWidget(view: View, order: Int) {
        if (view.parent != null) return
        view.visibility = View.GONE
        widgetOrder[view] = order
        val container = binding.dynamicWidgetContainer
        var index = container.childCount
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if ((widgetOrder[child] ?: Int.MAX_VALUE) > order) {
                index = i
                break
            }
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL
        params.marginEnd = context.dpIntToPx(childMarginDp)
        container.addView(view, index, params)
    }

    private fun removeWidget(view: View?) {
        if (view == null) return
        widgetOrder.remove(view)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Widens the gaps between the widgets while the strip sits in the game layout. */
    fun setChildMargin(inGameLayout: Boolean) {
        childMarginDp = if (inGameLayout) GAME_CHILD_MARGIN_DP else CHILD_MARGIN_DP
        val container = binding.dynamicWidgetContainer
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            (child.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.marginEnd = context.dpIntToPx(childMarginDp)
                child.layoutParams = it
            }
        }
    }

    /** Shows the widget at once, or lets it fly in first when [type] is 2 (a push during the room). */
    private fun reveal(widget: View, type: Int, flyingView: () -> View) {
        if (widget.visibility == View.VISIBLE) return
        if (type == SHOW_FLY && !isLand) {
            startFlyAnimationForView(flyingView(), widget as ShowViewCallback)
        } else {
            (widget as ShowViewCallback).showView()
        }
    }

    private fun iconView(url: String?): View {
        val size = context.dpIntToPx(FLY_ICON_DP)
        val imageView = ImageView(context)
        imageView.layoutParams = LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        GlideImageLoader.loadNormalImg(context, url, imageView)
        return imageView
    }

    // watch task

    fun initWatchTask(task: WatchTask?) {
        updateWatchTask(task, roomInfo)
    }

    fun updateWatchTask(task: WatchTask?, roomInfo: RoomInfo?) {
        if (task == null) return
        if (roomInfo != null) this.roomInfo = roomInfo
        val view = watchTaskView ?: NewUserTotalWatchView(context).also {
            watchTaskView = it
            addWidget(it, ORDER_WATCH_TASK)
        }
        view.tag = task
        view.setOnClickListener(WatchTaskClickListener(this, task))
        view.show(task, this.roomInfo)
        view.showView()
    }

    /** The room shows no watch task: its widget leaves the strip. */
    fun reset() {
        watchTaskView?.release()
        removeWidget(watchTaskView)
        watchTaskView = null
    }

    // red packet (room red packets with a countdown)

    private fun obtainRedPacketView(): LiveRedPacketView {
        return redPacketView ?: LiveRedPacketView(context).also {
            redPacketView = it
            it.lastTimeCallBack = { time -> onRedPacketLastTime(time) }
            addWidget(it, ORDER_RED_PACKET)
        }
    }

    fun showRedBag(roomInfo: RoomInfo?) {
        initRedPacket(roomInfo)
    }

    fun initRedPacket(roomInfo: RoomInfo?) {
        if (roomInfo?.redbag == null) return
        this.roomInfo = roomInfo
        val view = obtainRedPacketView()
        view.setOnClickListener(RedPacketClickListener(this, roomInfo))
        view.setRedPacketData(roomInfo)
        view.showView()
    }

    fun updateRedPacket(roomInfo: RoomInfo?) {
        val packet = roomInfo?.redbag ?: return
        this.roomInfo = roomInfo
        val view = obtainRedPacketView()
        view.setOnClickListener(RedPacketClickListener(this, roomInfo))
        val flyPending = (isAnimating && flyTarget === view) || pendingAnimQueue.any { it.containsValue(view) }
        if (view.visibility == View.VISIBLE || flyPending) {
            view.enqueueRedPacket(packet)
        } else {
            view.setRedPacketData(roomInfo)
            reveal(view, SHOW_FLY) { RedThirdView(context).apply { setData(null) } }
        }
    }

    /**
     * The red packet's last seconds: 5…1 show a big countdown icon in the middle of the screen, 0
     * down to -10 show it as ready to grab, -11 (grabbed or expired) removes it.
     */
    private fun onRedPacketLastTime(time: Int) {
        if (time <= -11) {
            removeLastTimeView()
            return
        }
        if (isLand) return
        val view = lastTimeView ?: LastTimeRedPacketIconView(context).also { icon ->
            lastTimeView = icon
            icon.setOnClickListener(LastTimeRedPacketClickListener(this))
            val size = context.dpIntToPx(FLY_ICON_DP)
            icon.layoutParams = LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            redPacketView?.let { startFlyAnimationForView(icon, it) }
        }
        if (time > 0) view.setTime(time) else view.setText("待领取")
    }

    private fun removeLastTimeView() {
        lastTimeView?.let { icon ->
            (icon.parent as? ViewGroup)?.removeView(icon)
            // A countdown icon still waiting for its turn is dropped with it.
            pendingAnimQueue.removeAll { it.containsKey(icon) }
        }
        lastTimeView = null
    }

    /** The room's red packets are gone: the countdown icon goes and the strip moves on. */
    fun showRedPackageHint() {
        removeLastTimeView()
        startRotateAnimation()
    }

    // boss red packet (RedBagBean)

    fun showRedBag(bean: RedBagBean?, type: Int) {
        if (bean == null) return
        val view = bossRedPacketView ?: BossRequirementRedPacketView(context).also {
            bossRedPacketView = it
            it.setOnClickListener { _ -> dispatchViewClick(CLICK_RED_PACKET, null) { it.onBagClicked() } }
            addWidget(it, ORDER_BOSS_RED_PACKET)
        }
        view.setLuckyBagInfo(roomInfo, bean)
        if (bean.surplus_count > 0 && bean.end_seconds > 0) {
            reveal(view, type) { RedThirdView(context).apply { setData(bean.icon2) } }
        }
    }

    fun hideRedBag() {
        bossRedPacketView?.cancelAndHide()
    }

    /** The boss red packet ended: the room is asked whether another one is waiting. */
    fun showLuckyBagHintSecond() {
        val room = roomInfo ?: return
        HttpHelper.getInstance().getRoomRedPackInit(LiveRoomHeadThirdView::class.java, room.rid) { bean ->
            if (bean != null && bean.surplus_count > 0 && bean.end_seconds > 0 && roomInfo?.rid == room.rid) {
                showRedBag(bean, SHOW_DIRECT)
            }
        }
    }

    // lucky bag

    fun showLuckyBag(luckyBag: LuckyBagInfo?, type: Int) {
        if (luckyBag == null) return
        val view = luckyBagView ?: LiveLuckyBagView(context).also {
            luckyBagView = it
            addWidget(it, ORDER_LUCKY_BAG)
        }
        view.setOnClickListener(LuckyBagClickListener(this, luckyBag, binding.dynamicWidgetContainer.indexOfChild(view)))
        val wasVisible = view.visibility == View.VISIBLE
        view.bind(roomInfo, luckyBag)
        if (luckyBag.num > 0 && luckyBag.lastTime > 0 && !wasVisible) {
            reveal(view, type) { iconView(luckyBag.icon1) }
        }
    }

    /**
     * Refreshes the lucky bag. Without a type it is the room's summer bag: only its count and link
     * change while it shows.
     */
    @JvmOverloads
    fun updateLuckyBag(luckyBag: LuckyBagInfo?, type: Int = 0) {
        if (luckyBag == null) return
        if (type != 0) {
            showLuckyBag(luckyBag, type)
            return
        }
        val view = obtainSummerBagView()
        if (view.visibility == View.VISIBLE) {
            view.updateCountAndUrl(luckyBag.num, luckyBag.url)
        } else if (luckyBag.num > 0) {
            view.bind(roomInfo, luckyBag)
            reveal(view, SHOW_FLY) { iconView(luckyBag.icon1) }
        }
    }

    private fun obtainSummerBagView(): SummerRequirementRedPacketView {
        return summerBagView ?: SummerRequirementRedPacketView(context).also {
            summerBagView = it
            it.setOnClickListener { _ -> dispatchViewClick(CLICK_LUCKY_BAG, null) { it.openLuckyBagLink() } }
            addWidget(it, ORDER_SUMMER_BAG)
        }
    }

    /**
     * The room's summer bag as the tycoon-bag request gives it: [state] 2 (a push during the room)
     * lets it fly in, 1 (room entry) and -1 (asked again after a countdown) show it at once. The
     * widget counts from [luckyBag]; [bagList] is the request's list of bags.
     */
    fun showSummerLuckyBag(luckyBag: LuckyBagInfo, bagList: List<Int>?, state: Int) {
        val view = obtainSummerBagView()
        view.bind(roomInfo, luckyBag)
        view.updateCountAndUrl(luckyBag.num, luckyBag.url)
        if (luckyBag.num > 0 && luckyBag.lastTime > 0) {
            reveal(view, state) { iconView(luckyBag.icon1) }
        }
    }

    /** The room has no summer bag (any more): its widget hides and its countdown stops. */
    fun hideSummerLuckyBag() {
        summerBagView?.dismiss()
    }

    /** The lucky bag's countdown ended: the room is asked for its next bag. */
    fun showLuckyBagHint() {
        val room = roomInfo ?: return
        HttpHelper.getInstance().getRoomLuckyBagInfo(LiveRoomHeadThirdView::class.java, room.rid) { info ->
            if (info != null && info.num > 0 && info.lastTime > 0 && roomInfo?.rid == room.rid) {
                showLuckyBag(info, SHOW_DIRECT)
            }
        }
    }

    // envelope gifts

    fun showGiftCount(num: Int, url: String?) {
        if (num <= 0) {
            removeWidget(envelopeView)
            envelopeView = null
            return
        }
        val view = envelopeView ?: LoveRevelationEnvelopeView(context).also {
            envelopeView = it
            addWidget(it, ORDER_ENVELOPE)
        }
        view.setEnvelopeNum(num)
        if (!TextUtils.isEmpty(url)) {
            view.setOnClickListener(EnvelopeGiftClickListener(context, this, binding.dynamicWidgetContainer.indexOfChild(view), url!!))
        }
        view.showView()
    }

    // ---------------------------------------------------------------- carousel and fly-in

    /** (Re)starts the carousel of the widget strip. */
    fun startRotateAnimation() {
        removeCallbacks(rotateTask)
        rotating = true
        postDelayed(rotateTask, ROTATE_INTERVAL)
    }

    private fun stopRotateAnimation() {
        rotating = false
        removeCallbacks(rotateTask)
    }

    private fun showNextWidget() {
        val scroll = binding.scrollContainer
        val container = binding.dynamicWidgetContainer
        if (container.width <= scroll.width) {
            if (scroll.scrollX != 0) scroll.smoothScrollTo(0, 0)
            return
        }
        // The next visible widget whose left edge lies past the current scroll position, or the
        // first one again at the end.
        var target = 0
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.visibility == View.VISIBLE && child.left > scroll.scrollX) {
                target = child.left
                break
            }
        }
        val maxScroll = container.width - scroll.width
        scroll.smoothScrollTo(if (target > maxScroll) (if (scroll.scrollX >= maxScroll) 0 else maxScroll) else target, 0)
    }

    private fun scrollToWidget(widget: View?) {
        val child = widget ?: return
        if (child.parent !== binding.dynamicWidgetContainer) return
        binding.scrollContainer.smoothScrollTo(child.left, 0)
    }

    /**
     * Pops [view] up in the middle of the screen; FlyAnimatorListener then moves it onto [callback]
     * and reveals the widget. Only one fly-in runs at a time.
     */
    fun startFlyAnimationForView(view: View, callback: ShowViewCallback?) {
        if (callback == null) return
        if (isAnimating) {
            pendingAnimQueue.add(mapOf(view to callback))
            return
        }
        val host = flyHost()
        if (host == null) {
            callback.showView()
            return
        }
        isAnimating = true
        flyTarget = callback
        scrollToWidget(callback as? View)
        (view.parent as? ViewGroup)?.removeView(view)
        val size = context.dpIntToPx(FLY_ICON_DP)
        val params = LayoutParams(
            view.layoutParams?.width ?: size,
            view.layoutParams?.height ?: size,
            Gravity.CENTER
        )
        host.addView(view, params)
        flyingViews.add(WeakReference(view))
        val animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f)
        val animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = FLY_POP_DURATION
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.addListener(FlyAnimatorListener(this, WeakReference(view), view, callback))
        animatorSet.start()
    }

    private fun flyHost(): FrameLayout? {
        val fromActivity = activity?.window?.decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
        return fromActivity ?: liveRootView as? FrameLayout
    }

    // ---------------------------------------------------------------- release

    fun releaseAll() {
        stopRotateAnimation()
        binding.rechargeBanner.stopAutoPlay()
        bannerManager.releaseWebViews()
        binding.wishGiftView.release()
        pendingAnimQueue.clear()
        isAnimating = false
        flyTarget = null
        roomInfo = null
        flyingViews.forEach { ref -> ref.get()?.let { (it.parent as? ViewGroup)?.removeView(it) } }
        flyingViews.clear()
        removeLastTimeView()
        redPacketView?.cancelAll()
        redPacketView?.lastTimeCallBack = null
        luckyBagView?.reset()
        bossRedPacketView?.cancelAndHide()
        summerBagView?.dismiss()
        watchTaskView?.release()
        weekStarBoxView?.release()
        binding.dynamicWidgetContainer.removeAllViews()
        widgetOrder.clear()
        redPacketView = null
        luckyBagView = null
        bossRedPacketView = null
        summerBagView = null
        watchTaskView = null
        weekStarBoxView = null
        envelopeView = null
        headManager = null
        chatFragment = null
        liveRootView = null
        activity = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(rotateTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rotating) postDelayed(rotateTask, ROTATE_INTERVAL)
    }

    companion object {
        const val CLICK_WATCH_TASK = 1
        const val CLICK_WEEK_STAR_BOX = 2
        const val CLICK_RED_PACKET = 3
        const val CLICK_BANNER = 4
        const val CLICK_LUCKY_BAG = 5

        /** Show a widget at once. */
        private const val SHOW_DIRECT = 1
        /** Let a widget fly in (it arrived while the room was open). */
        private const val SHOW_FLY = 2

        private const val ORDER_WATCH_TASK = 0
        private const val ORDER_RED_PACKET = 1
        private const val ORDER_BOSS_RED_PACKET = 2
        private const val ORDER_LUCKY_BAG = 3
        private const val ORDER_SUMMER_BAG = 4
        private const val ORDER_ENVELOPE = 5

        private const val ROTATE_INTERVAL = 3000L
        private const val FLY_POP_DURATION = 400L
        private const val FLY_ICON_DP = 120
        private const val CHILD_MARGIN_DP = 4
        private const val GAME_CHILD_MARGIN_DP = 8
    }
}
