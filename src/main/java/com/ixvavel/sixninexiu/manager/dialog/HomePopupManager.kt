/*
 * Runs the home-screen popup chain. A fixed startup queue (privacy check, app update, teens mode,
 * and an optional notification prompt) is built first. The home H5 pendant popup and the pushes
 * from the popup-config request are then added to popupQueue, handed to the base-class queues, and
 * shown one at a time. Control flows from init through requestPendantPopup, continuePopupChain and
 * requestAllPopups into enqueueAndShow or sortByPriority. Every display goes through
 * onActivityCallback, which marks the item shown, stamps lastDismissTime, records it, and
 * dispatches by assignedStyle. The suspended, requesting and canShowPopup gates control
 * scheduling, and per-push limits are kept as in-memory session keys and per-day preference key
 * sets.
 */
package com.ixvavel.sixninexiu.manager.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata
import com.ixvavel.sixninexiu.bean.HomePagePendantInfoBean
import com.ixvavel.sixninexiu.bean.MainDialogActivity
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper

import app.core.AppGlobals
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.JsonResponseHandler
import app.topic.api.TopicApi
import app.util.CommonUtils
import app.util.TeensModeManager
import app.util.ViewUtils2
import app.live.callback.ServerApi
import app.home.pendant.HomePendantState
import app.login2.LoginManager
import app.live.controller.AbstractPopupManager

/**
 * 首页弹窗活动管理器
 *
 * 负责从推送配置接口(tanList)获取活动列表，管理弹窗队列和展示逻辑。
 * 支持两种调度模式：
 * 1. 冷启动：上一次展示记录为空时，接口返回后立即入队展示
 * 2. 延迟调度：上一次展示后过 [config.retryDurations] 秒再请求接口并展示
 */
class HomePopupManager(
    context: Context
) : AbstractPopupManager(context), EventBroadcaster.BroadcastListener {

    /** 推送接口请求中标记 */
    private var requesting = false

    /**
     * 弹窗调度挂起标记。
     * true 时 [sortByPriority] 与 [showNextPopup] 不展示弹窗；
     * [resumePopups] 会清除该标记。
     */
    private var suspended = false

    /** 自定义广播接收器，用于监听"展示下一个弹窗"事件 */
    private lateinit var receiver: BroadcastReceiver

    /** 待加入展示队列的弹窗 */
    private var popupQueue = mutableListOf<ActivityModel>()

    /** 每次调度 [sortByPriority] 时触发的回调 */
    var onPopupsFinished: (() -> Unit)? = null

    /**
     * 最后一次关闭弹窗的时间戳（秒）。
     * 0 表示尚未展示过弹窗（含冷启动）。
     */
    var lastDismissTime: Long = 0L

    /** 弹窗展示前的自定义过滤条件，返回 false 则跳过展示 */
    var canShowPopup: (() -> Boolean)? = null

    /** 弹窗展示成功时的扩展回调，在 [showActivityModel] 之前触发 */
    var activityListener: ((ActivityModel?) -> Unit)? = null

    /** 本次会话内已展示的推送 Key（ad_show_mode 为单次展示） */
    private val sessionShownKeys = mutableSetOf<String>()

    /**
     * 用户标识，用于检测账号切换后重置已展示记录。
     */
    private var userKey: String = getUserKey()

    /** 标记已有 fast_open 推送入队，补充普通推送时据此跳过 */
    var hasPushItems = false

    /**
     * Seconds. The fallback of 300 applies until a config arrives in requestAllPopups, and it is
     * compared with second-based timestamps in shouldRefreshPopups.
     */
    private fun getRetryDuration(): Long = config?.retryDurations ?: 300L

    /**
     * The uid of the logged-in user, or userActivityInfo.userId when nobody is logged in. It is
     * part of every shown-record key, and a change in it clears the session keys.
     */
    private fun getUserKey(): String {
        return AppGlobals.currentUser?.uid?.toString() ?: userActivityInfo.userId
    }

    init {
        // clearAll unregisters this same receiver instance.
        receiver = AppBroadcastHelper.getInstance().broadcaster.createReceiver(this)
        val filter = IntentFilter().apply {
            addAction("action_common_show_home_next_msg_tips")
        }
        AppBroadcastHelper.getInstance().broadcaster.registerReceiver(receiver, filter)

        // 初始化启动队列并请求首页 H5 弹窗
        buildStartupQueue()

        // The show helpers set currentActivity before invoking this callback. If the gate is
        // closed, nothing is shown and isShowed stays false, so the item remains queued and can be
        // picked up again later.
        onActivityCallback = { activity ->
            if (!canShowNow()) {
                currentActivity = null
            } else {
                currentActivity?.let { current ->
                    current.isShowed = true
                    // Seconds since epoch, which is the unit that shouldRefreshPopups and
                    // getRetryDuration use.
                    lastDismissTime = System.currentTimeMillis() / 1000
                    if (current.data is PushMessageModel) {
                        // Stores the ad_show_mode record so that filterAdvertisedPush rejects this
                        // push, or its adverts, the next time the list is fetched.
                        recordPushShown(current.data as PushMessageModel)
                    }
                    // Forced (ignoreRule) items and the login bubble do not reach the execute
                    // records below. Startup checks and fast_open pushes therefore never move the
                    // anchor that addNormalPopupIfNeeded reads.
                    if (!current.ignoreRule && current.activityId != "LoginBubble") {
                        if (current.assignedStyle == 1)
                            reportActivityStyle(1)
                        // Interstitial items get the style report above but are left out of both
                        // stored records.
                        if (current.activityId != INTERSTITIAL) {
                            // Stores the activityId and style. addNormalPopupIfNeeded later reads
                            // back an activityId and a style through findLastHomeExecute to choose
                            // the next normal push and its display style.
                            ActivityQueueStore.recordExecute(
                                spHelper, userActivityInfo,
                                "home", current.activityId, current.assignedStyle,
                                activityQueue
                            )
                            ActivityQueueStore.recordHomeActivity(
                                spHelper, userActivityInfo, current.activityId, current.assignedStyle
                            )
                        }
                    }
                }
                // Runs before display, after this item has been marked shown and recorded.
                activityListener?.invoke(currentActivity)
                showActivityModel(activity)
            }
        }
    }

    // ==================== 首页 H5 弹窗 ====================

    companion object {
        /**
         * Activity id shared by the pendant popup and removeHomeWebPopups, so that at most one
         * pendant popup is queued at a time.
         */
        const val HOME_WEB_POPUP = "HomeWebPopup"
        /**
         * The following values are compared with ActivityModel ids, so they must match the ids
         * exactly.
         */
        const val DAILY_SIGN = "每日一签"
        const val DAILY_TASK = "每日任务"
        const val CUSTOM_GIFT_PACK = "直播间外自定义礼包"
        const val SEVEN_DAY_ACTIVITY = "7日活动"
        const val BOSS_RECOMMEND = "大佬推荐"
        const val CELEBRATION_ACTIVITY = "庆典活动"
        const val NOBLE_POPUP = "贵族弹窗"
        const val RETURNING_USER_REUNION = "老用户重逢"
        const val RETURNING_USER_SIGN_IN = "老用户签到"
        const val INTERSTITIAL = "插屏"

        /** ad_show_mode：每日展示一次 */
        private const val AD_SHOW_MODE_DAILY = "1"

        /** ad_show_mode：本次会话展示一次 */
        private const val AD_SHOW_MODE_ONCE = "2"

        /**
         * A prefix to which the current date is appended, giving one preference key per day. A
         * previous day's set is never read again, so daily limits reset when the date changes.
         */
        private const val DAILY_SHOWN_KEY_PREFIX = "home_ad_daily_shown_"
    }

    /**
     * 请求首页 H5 弹窗，完成后继续请求推送接口。
     */
    private fun requestHomeWebPopup() {
        // true marks this as part of the startup chain, so the push request follows whatever the
        // pendant result is.
        requestPendantPopup(true)
    }

    /**
     * @param first 为 true 时作为启动链的一环，完成后继续请求推送接口；为 false 时直接加入展示队列
     */
    private fun requestPendantPopup(first: Boolean) {
        val user = AppGlobals.currentUser
        // With no user or in teens mode, the pendant is cleared without a request, and the chain
        // still continues to the push request.
        if (user == null || TeensModeManager.isTeensModeEnabled()) {
            HomePendantState.updatePendantInfo(null)
            continuePopupChain(first)
            return
        }
        ServerApi.getInstance().getHomePagePendant(object :
            JsonResponseHandler<HomePagePendantInfoBean>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: HomePagePendantInfoBean?
            ) {
                val data = response?.data
                // Only the first entry with a non-empty openUrl is used. A 200 status with no such
                // entry is treated the same as no data.
                val model = data?.firstOrNull { !TextUtils.isEmpty(it.openUrl) }
                if (statusCode == 200 && model != null) {
                    HomePendantState.updatePendantInfo(model)
                    // Drops any earlier pendant popup from all three lists before the fresh one is
                    // added.
                    removeHomeWebPopups()
                    // isForce == 1 turns this into a forced popup, which then goes through the
                    // ignoreRule path.
                    val activity = ActivityModel(
                        activityId = HOME_WEB_POPUP,
                        type = "首页H5弹窗",
                        priority = 5,
                        assignedStyle = 1,
                        ignoreRule = model.isForce == 1,
                        data = MainDialogActivity(
                            model.activityType ?: HOME_WEB_POPUP,
                            model.openUrl ?: "",
                            1
                            )
                    )
                    // Always added to popupQueue. In the startup chain it reaches the base queues
                    // later, through addActivities in requestAllPopups or enqueueAndShow.
                    popupQueue.add(activity)
                    if (!first) {
                        // Outside the startup chain, a forced pendant goes to index 0 of
                        // ignoreRuleActivities, so showIgnoreActivity picks it before any other
                        // forced item.
                        if (activity.ignoreRule) ignoreRuleActivities.add(0, activity)
                        else addActivity(activity)
                    }
                } else {
                    HomePendantState.updatePendantInfo(null)
                }
                // Both success and failure continue the chain, so a pendant error never blocks the
                // push request.
                continuePopupChain(first)
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                // On failure the pendant state is cleared, just as it is for an empty response.
                HomePendantState.updatePendantInfo(null)
                continuePopupChain(first)
            }
        })
    }

    private fun removeHomeWebPopups() {
        // Cleans all three lists, because the pendant may be waiting in any of them.
        popupQueue.removeAll { it.activityId == HOME_WEB_POPUP }
        activityQueue.removeAll { it.activityId == HOME_WEB_POPUP }
        ignoreRuleActivities.removeAll { it.activityId == HOME_WEB_POPUP }
    }

    /**
     * H5 弹窗处理完成后：
     * - first=true：继续请求推送接口
     * - first=false：首页可见且没有当前弹窗时调度展示
     */
    private fun continuePopupChain(first: Boolean) {
        // In the startup chain, the next step is the push-config request.
        if (first) {
            requestAllPopups()
        } else if (currentActivity == null && canShowNow() &&
            ViewUtils2.isTopActivity(AppGlobals.appContext, "com.ixvavel.sixninexiu.activity.MainTabActivity")
        ) {
            sortByPriority()
        }
    }

    // ==================== 公共入口 ====================

    /**
     * 移除已有的首页 H5 弹窗并重新请求，
     * 结果由 [continuePopupChain] 在 first=false 时直接入队。
     */
    fun resetAndRequest() {
        // Runs with first=false, so a result is queued directly and can be shown at once.
        removeHomeWebPopups()
        requestPendantPopup(false)
    }

    // ==================== 弹窗上报 ====================

    /**
     * 上报推送弹窗展示。
     *
     * @param type 推送的 customType
     */
    fun reportPushType(type: Int) {
        // Sends an empty string together with the push customType. It is called from
        // showActivityModel for every push popup.
        HttpHelper.getInstance().requestPushReport("", type)
    }

    /**
     * 上报弹窗样式。
     */
    fun reportActivityStyle(type: Int) {
        // Sends the fixed value 2 together with the style. onActivityCallback calls it with 1 for
        // style-1 items.
        HttpHelper.getInstance().requestActivityStyleReport(2, type)
    }

    // ==================== Config reschedule 钩子 ====================

    /**
     * 关闭当前弹窗，有当前弹窗时记录 lastDismissTime。
     */
    override fun reschedule() {
        // Stamps the dismiss time only when something was current, then clears it before the base
        // class reschedules.
        if (currentActivity != null) {
            lastDismissTime = System.currentTimeMillis() / 1000
        }
        currentActivity = null
        super.reschedule()
    }

    // ==================== 业务钩子实现 ====================

    /**
     * 弹窗队列耗尽后展示登录气泡并触发关闭回调。
     */
    private fun onQueueEmpty() {
        // 登录气泡
        showLoginBubble()
        // Invoked after the login bubble attempt each time the queue turns out empty.
        onDismissCallback?.invoke()
    }

    /**
     * 由 [canShowPopup] 决定当前是否可以展示弹窗，未设置时不展示。
     */
    private fun canShowNow(): Boolean {
        // A null filter counts as false. Nothing is requested or shown until the host sets
        // canShowPopup, and clearAll sets it back to null.
        return canShowPopup?.invoke() == true
    }

    // ==================== 广播 ====================

    /**
     * 监听"展示下一个弹窗"广播。
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        // The "show next" broadcast closes the current popup through reschedule.
        if (action == "action_common_show_home_next_msg_tips") {
            reschedule()
        }
    }

    override fun clearAll() {
        // Resets both flags so that a later resumePopups or request is not blocked by a stale
        // state.
        requesting = false
        suspended = false
        canShowPopup = null
        super.clearAll()
        // Must follow the registration in init, because it uses the same receiver field.
        AppBroadcastHelper.getInstance().broadcaster.unregisterReceiver(receiver)

        // Cancels requests tagged with this class, including the push-config request that
        // requestAllPopups tags this way.
        TopicApi.cancelByClass(HomePopupManager::class.java)
    }

    // ==================== 推送内部 ====================

    /**
     * The user opened the activity of [activityId] himself (its icon on the home page): the
     * queued popup of it counts as shown and is recorded, so it does not pop up again.
     */
    fun markClicked(activityId: String) {
        // An entry matches by either activityId or type, so a display title also matches.
        val match: (ActivityModel) -> Boolean = { it.activityId == activityId || it.type == activityId }
        // Snapshot of matching entries from both queues. Recording happens only if one is found,
        // always with style 1.
        val queued = activityQueue.filter(match) + ignoreRuleActivities.filter(match)
        queued.forEach { it.isShowed = true }
        if (queued.isNotEmpty()) {
            ActivityQueueStore.recordExecute(spHelper, userActivityInfo, "home", activityId, 1, activityQueue)
        }
        // Forced matches are dropped immediately. Normal matches stay flagged as shown until
        // showFirstActivity purges them.
        ignoreRuleActivities.removeAll(match)
        // A matching current popup only gets its dismiss time stamped; currentActivity itself is
        // left in place.
        if (currentActivity?.let(match) == true) {
            lastDismissTime = System.currentTimeMillis() / 1000
        }
    }

    /**
     * The page of [activityId] is being shown from elsewhere (the task centre of the me tab): it
     * is taken as this popup's showing, so the queue does not show it a second time.
     */
    fun showPopup(activityId: String) {
        markClicked(activityId)
        // In addition to the click handling, stores a home record with style 1, just as an actual
        // display would.
        ActivityQueueStore.recordHomeActivity(spHelper, userActivityInfo, activityId, 1)
    }

    /**
     * Closes what the manager itself has on screen: the bottom sheet message (style 2) and the
     * pending timer; dialogs and pages close themselves.
     */
    private fun dismissPopups() {
        // Cancels the base-class timer before closing the bottom sheet.
        cancelDisposable()
        AppBroadcastHelper.getInstance().sendAction("action_close_bottom_sheet_msg_tips")
    }

    /**
     * 挂起弹窗调度，并关闭当前已展示的弹窗。
     */
    fun pausePopups() {
        // Pausing always clears the current popup, unlike suspendPopups(false).
        suspendPopups(true)
    }

    /**
     * 挂起弹窗调度。
     *
     * @param clearShowingActivity 为 false 时只关闭底部样式(2)的当前弹窗
     */
    fun suspendPopups(clearShowingActivity: Boolean) {
        // Example: with clearShowingActivity false and a current style-2 item, clear is true. With
        // a current style-1 dialog it is false, and the dialog stays current.
        val clear = clearShowingActivity || currentActivity?.assignedStyle == 2
        if (clear) {
            val current = currentActivity
            // Only a popup that was already shown is cleared and time-stamped. A current item that
            // has not been shown yet keeps its slot.
            if (current != null && current.isShowed) {
                lastDismissTime = System.currentTimeMillis() / 1000
                currentActivity = null
            }
        }
        // Set before dismissPopups, so no scheduling runs until resumePopups clears it.
        suspended = true
        dismissPopups()
    }

    /**
     * 恢复推送弹窗链。
     *
     * 应在从其他页面（如直播间）返回首页时调用。
     *
     * 状态分支逻辑：
     * 1. currentActivity 不为 null：表示上一个弹窗尚未展示完毕，
     * 跳过后续处理让回调后续链自然推进
     * 2. 存在未展示弹窗（hasUnshownActivities）：直接调度展示，不请求接口
     * 3. 需要刷新（shouldRefreshPopups）：清空队列后重建启动队列，再请求推送接口
     * 4. 无需刷新：不做任何处理
     */
    fun resumePopups() {
        // Clears suspension first, so that even an early return below leaves scheduling enabled.
        suspended = false
        // A popup is still in progress, so its own dismiss broadcast will advance the chain.
        if (currentActivity != null) return

        if (hasUnshownActivities()) {
            // Leftover items are shown without a new request. With the gate closed they simply
            // wait.
            if (canShowNow()) sortByPriority()
            return
        }

        // Example: lastDismissTime 0 starts a refresh at once; otherwise a refresh needs the retry
        // duration to have passed.
        if (shouldRefreshPopups()) {
            // 清空队列
            activityQueue.clear()
            ignoreRuleActivities.clear()
            // 重建启动队列（不请求 H5 弹窗），再请求推送接口
            buildStartupQueue(withHomeWebPopup = false)
            requestAllPopups()
        }
    }

    /**
     * 是否需要刷新弹窗。
     * - lastDismissTime == 0：从未展示过任何弹窗（含推送），需清空队列并调接口
     * - 超过 retryDurations：上次已展示过，弹窗到期，需清空队列后重新弹
     */
    private fun shouldRefreshPopups(): Boolean {
        // No refresh while a request is in flight or while the gate is closed.
        if (requesting || !canShowNow()) return false
        if (lastDismissTime == 0L) return true
        // Example: lastDismissTime 1000 and retry 300 give a refresh at now = 1301 (301 > 300) but
        // not at 1300.
        return System.currentTimeMillis() / 1000 - lastDismissTime > getRetryDuration()
    }

    /**
     * 排序调度；挂起时不处理，依次尝试忽略规则弹窗、普通队列首个弹窗。
     */
    override fun sortByPriority() {
        // While suspended, neither the base sort nor onPopupsFinished runs.
        if (suspended) return
        super.sortByPriority()
        // Fires on every unsuspended sort, whether or not a popup is then shown.
        onPopupsFinished?.invoke()
        // Forced items go first, then the head of the normal queue. If both are empty, the login
        // bubble and the dismiss callback run.
        if (!showIgnoreActivity() && !showFirstActivity()) {
            onQueueEmpty()
        }
    }

    /**
     * 调度展示下一个弹窗（入口）。
     *
     * 相比基类多了对 [suspended] 标记的检查。
     */
    override fun showNextPopup() {
        // Unlike sortByPriority, this neither sorts nor fires onPopupsFinished.
        if (suspended) return
        if (showIgnoreActivity()) return
        // Normal items are taken in their current order; shown items are skipped, not removed.
        if (showNextUnshownActivity()) return
        onQueueEmpty()
    }

    /**
     * 展示忽略规则队列中第一个未展示的弹窗。
     */
    private fun showIgnoreActivity(): Boolean {
        // Purges shown items and any item that is no longer forced before picking the head.
        ignoreRuleActivities.removeAll { it.isShowed || !it.ignoreRule }
        val activity = ignoreRuleActivities.firstOrNull()
        if (activity != null) {
            currentActivity = activity
            onActivityCallback?.invoke(activity)
            // isShowed is true only when the callback actually displayed the item. A gated item
            // stays at the head for the next attempt.
            if (activity.isShowed) ignoreRuleActivities.remove(activity)
            return true
        }
        return false
    }

    /**
     * 展示普通队列中第一个未展示的弹窗，并将其移出队列。
     */
    private fun showFirstActivity(): Boolean {
        // Purges shown items so that the head is the first unshown one.
        activityQueue.removeAll { it.isShowed }
        val activity = activityQueue.firstOrNull()
        if (activity != null) {
            currentActivity = activity
            onActivityCallback?.invoke(activity)
            // Removed only after a real display, for the same reason as in showIgnoreActivity.
            if (activity.isShowed) activityQueue.remove(activity)
            return true
        }
        return false
    }

    /**
     * 展示普通队列中第一个未展示的弹窗（不移出队列）。
     */
    private fun showNextUnshownActivity(): Boolean {
        // Leaves shown items in activityQueue; they are removed later by showFirstActivity.
        val activity = activityQueue.firstOrNull { !it.isShowed }
        if (activity != null) {
            currentActivity = activity
            onActivityCallback?.invoke(activity)
            return true
        }
        return false
    }

    private fun showLoginBubble() {
        // A tab status of 0 means no bubble, which matches the check in enqueueAndShow.
        if (LoginManager.getTabStatus() == 0) return
        if (!canShowNow()) return
        // Shown directly, outside the queue and onActivityCallback, so nothing is marked or
        // recorded for it.
        showActivityModel(ActivityModel("LoginBubble", "登录气泡", 100))
    }

    /**
     * 按需入队登录气泡后，将待展示弹窗加入队列并调度。
     */
    private fun enqueueAndShow() {
        // 登录气泡
        if (LoginManager.getTabStatus() != 0) {
            // Priority 100, behind the startup items and pushes, whose priorities are small
            // positions.
            val activity = ActivityModel("LoginBubble", "登录气泡", 100)
            popupQueue.add(activity)
        }
        // Hands everything collected in popupQueue to the base queues. Scheduling happens only if
        // the gate is open.
        addActivities(popupQueue)
        if (canShowNow()) sortByPriority()
    }

    /**
     * 补充一条普通（非 fast_open）推送：
     * 从上次首页执行记录的下一条开始，选出第一条仍可展示的推送入队。
     */
    private fun addNormalPopupIfNeeded(pushList: List<PushMessageModel>) {
        // fast_open pushes are excluded, because they are handled by insertFastOpenPush.
        val normalList = pushList.filter { !isFastOpen(it) }
        if (normalList.isEmpty()) return
        val lastExecute = ActivityQueueStore.findLastHomeExecute(spHelper, userActivityInfo)
        // Example: titles [A, B, C] with last execute "C" resolve to A (index (2 + 1) % 3 = 0). An
        // unknown last id makes findNextAfter return null, so A is chosen as well.
        val nextPush = lastExecute?.let { last ->
            findNextAfter(normalList, last.activityId) { getPushTitle(it) }
        } ?: normalList[0]
        // Starting from that anchor, returns the first push that passes its show limits, wrapping
        // around the list once.
        val selected = pickNextPushItem(normalList, nextPush)
        if (selected != null) {
            val title = getPushTitle(selected)
            // With no execute record, lastStyle is 0, which resolves to style 1.
            val assignedStyle = resolveDisplayStyle(lastExecute?.style ?: 0, selected)
            // The title serves as both id and type, and the priority is the next position in
            // popupQueue.
            val activity = ActivityModel(title, title, popupQueue.size + 1, assignedStyle = assignedStyle, data = selected)
            popupQueue.add(activity)
        }
    }

    /**
     * 请求首页推送配置，处理 fast_open 与普通推送后入队并调度展示。
     */
    private fun requestAllPopups() {
        // Prevents overlapping requests. The flag is cleared at the start of the callback, before
        // the gate is checked again.
        if (requesting || !canShowNow()) return
        requesting = true
        HttpHelper.getInstance().getHomeAllPopupList(callback = { response ->
            requesting = false
            if (!canShowNow()) return@getHomeAllPopupList
            try {
                val data = response?.data
                data?.tanConf?.let { conf ->
                    // 同步 user_login_level 到 userActivityInfo
                    userActivityInfo.user_login_level = conf.user_login_level
                    // The config replaces any previous one and from then on drives
                    // getRetryDuration.
                    config = conf
                }
                if (data != null && data.tanList.isNotEmpty()) {
                    // Reset per response, so fast_open pushes from an earlier response do not
                    // suppress normal ones.
                    hasPushItems = false
                    // 1. fast_open 推送直接入队
                    data.tanList.filter { it.is_fast_open == 1 }.forEach {
                        insertFastOpenPush(it)
                    }
                    // 2. 没有 fast_open 推送入队时，补充普通推送
                    if (!hasPushItems) {
                        // A normal push is added only when no fast_open push passed its limits.
                        addNormalPopupIfNeeded(data.tanList)
                    }
                }
                // lastDismissTime 为 0 时附带登录气泡入队
                if (lastDismissTime == 0L) {
                    enqueueAndShow()
                } else {
                    addActivities(popupQueue)
                    if (canShowNow()) sortByPriority()
                }
            } catch (e: Exception) {
                // On a parse or processing error, only the cold-start path still queues what it
                // has. Otherwise popupQueue waits for the next request.
                if (lastDismissTime == 0L) enqueueAndShow()
            }
        }, tag = HomePopupManager::class.java)
    }

    // ==================== 推送列表内部 ====================

    /**
     * 将 fast_open 推送以忽略规则的方式入队。
     */
    private fun insertFastOpenPush(pushData: PushMessageModel) {
        // Returns early when the push, or all of its adverts, have reached their show limits.
        val finalData = filterAdvertisedPush(pushData) ?: return
        hasPushItems = true
        val title = getPushTitle(finalData)
        // Forced with style 1, so it enters the ignoreRule path and is never shown as a bottom
        // sheet or in-site message.
        val activity = ActivityModel(title, title, popupQueue.size + 1, ignoreRule = true, assignedStyle = 1, data = finalData)
        popupQueue.add(activity)
    }

    private fun isFastOpen(data: PushMessageModel?): Boolean = data?.is_fast_open == 1

    /**
     * Wraps to the first element after the last one. Returns null for an empty list or when no
     * element has the id.
     */
    private fun <T, ID> findNextAfter(list: List<T>, id: ID, idSelector: (T) -> ID): T? {
        if (list.isEmpty()) return null
        val idx = list.indexOfFirst { idSelector(it) == id }
        if (idx < 0) return null
        return list[(idx + 1) % list.size]
    }

    private fun pickNextPushItem(list: List<PushMessageModel>, anchor: PushMessageModel?): PushMessageModel? {
        if (list.isEmpty()) return null
        // The anchor is located by title, and the search falls back to index 0 if it is missing.
        val idx = if (anchor != null) list.indexOfFirst { getPushTitle(it) == getPushTitle(anchor) }.takeIf { it >= 0 } ?: 0 else 0
        return (0 until list.size).firstNotNullOfOrNull { offset ->
            filterAdvertisedPush(list[(idx + offset) % list.size])
        }
    }

    /**
     * Example: lastStyle 1 with a bottom_url gives 2. lastStyle 2 gives 3 if there is a top_url,
     * otherwise 1, so two bottom sheets never follow each other.
     */
    private fun resolveDisplayStyle(lastStyle: Int, nextItem: PushMessageModel): Int = when (lastStyle) {
        1 -> resolveStyle(nextItem)
        2 -> if (!TextUtils.isEmpty(nextItem.top_url)) 3 else 1
        else -> 1
    }

    // ==================== 推送广告展示状态管理 ====================

    private fun buildStartupQueue(withHomeWebPopup: Boolean = true) {
        // Cleared first, so both init and resumePopups start from the same fixed startup items.
        popupQueue.clear()
        popupQueue.add(ActivityModel("CheckPrivacy", "隐私政策更新检查", 1, ignoreRule = true))
        popupQueue.add(ActivityModel("CheckAppUpdate", "APP更新检查", 2, ignoreRule = true))
        popupQueue.add(ActivityModel("TeensModel", "青少年模式", 3, ignoreRule = true))
        val notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // 604800000 ms is the seven days named in the comment below.
        val isOverOneWeek = System.currentTimeMillis() - AppCnfSpHelper.getInstance().getLastPushTime() >= 604800000
        // 通知未开启时，每 7 天最多提示一次
        if (isOverOneWeek && !notificationEnabled) {
            // The time is stored when the prompt is queued, not when it is shown, so a prompt that
            // is queued but never shown still uses up the week.
            AppCnfSpHelper.getInstance().setLastPushTime(System.currentTimeMillis())
            val isAnchor = AppGlobals.currentUser?.is_anchor == 1
            if (isAnchor) popupQueue.add(ActivityModel("AnchorPushDialog", "主播通知弹窗", 4, ignoreRule = true))
            else popupQueue.add(ActivityModel("UserPushDialog", "用户通知弹窗", 4, ignoreRule = true))
        }
        if (withHomeWebPopup) {
            // Starts the asynchronous chain. Startup items are passed on only after the push
            // request.
            requestHomeWebPopup()
        }
    }

    /**
     * 根据推送的 ad_show_mode 与展示记录检查是否应展示此推送。
     */
    private fun shouldShowPushItem(pushData: PushMessageModel): Boolean {
        // Clears the session keys first if the account has changed.
        resetShownKeysIfUserChanged()
        val key = buildPushKey(pushData)
        return when (getPushAdShowMode(pushData)) {
            AD_SHOW_MODE_DAILY -> !isDailyShown(key)
            // Modes other than daily or once have no limit.
            AD_SHOW_MODE_ONCE -> key !in sessionShownKeys
            else -> true
        }
    }

    private fun filterAdvertisedPush(pushData: PushMessageModel): PushMessageModel? {
        val list = getAdvertList(pushData)
        // A push without adverts is judged as a whole. A push with adverts is judged advert by
        // advert.
        if (list.isEmpty()) return if (shouldShowPushItem(pushData)) pushData else null
        val filtered = list.filter { shouldShowAd(pushData, it) }
        // Returns a copy that keeps only the adverts still allowed. null means none are left.
        return if (filtered.isEmpty()) null else pushData.copy(ext_data = filtered.toMutableList())
    }

    /**
     * 根据推送信息生成已展示记录的存储 Key。
     */
    private fun buildPushKey(pushData: PushMessageModel): String {
        // Only the first advert's id enters the key, and it is left out when it is null or empty.
        val advertData = getAdvertList(pushData).firstOrNull()
        val key = advertData?.id
        val base = getPushTitle(pushData)
        return if (key.isNullOrEmpty()) {
            "${base}_${getUserKey()}"
        } else {
            "${base}_${key}_${getUserKey()}"
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 记录推送展示状态（根据 ad_show_mode 区分单次/每日一次）。
     */
    private fun recordPushShown(pushData: PushMessageModel) {
        resetShownKeysIfUserChanged()
        val advertList = getAdvertList(pushData)
        // A push with adverts is recorded once per advert, using the keys that shouldShowAd
        // checks.
        if (advertList.isNotEmpty()) {
            for (advert in advertList) {
                recordAdShown(pushData, advert)
            }
            return
        }
        val key = buildPushKey(pushData)
        when (getPushAdShowMode(pushData)) {
            AD_SHOW_MODE_ONCE -> sessionShownKeys.add(key)
            AD_SHOW_MODE_DAILY -> {
                // Stored as a new set rather than by changing the one that was read.
                val updated = getDailyShownSet().toMutableSet()
                updated.add(key)
                spHelper.putStringSet(getDailyShownKey(), updated)
            }
        }
    }

    /**
     * 获取推送的 ad_show_mode（优先取第一个广告项的模式，fallback 到 item 自身的模式）。
     */
    private fun getPushAdShowMode(pushData: PushMessageModel): String {
        val advertList = getAdvertList(pushData)
        val mode = if (advertList.isNotEmpty()) getAdShowMode(advertList[0]) else null
        // Uses the first advert's mode when it is non-empty, otherwise the push's own mode,
        // otherwise an empty string.
        return if (mode.isNullOrEmpty()) pushData.ad_show_mode ?: "" else mode
    }

    /**
     * 获取弹窗显示的标题。
     */
    private fun getPushTitle(pushData: PushMessageModel?): String {
        // A missing title yields "", so untitled pushes share a single anchor and key base.
        if (pushData == null) return ""
        return pushData.title ?: ""
    }

    private fun getDailyShownKey(): String {
        // The value of getCurrentDate decides when daily records roll over.
        return "$DAILY_SHOWN_KEY_PREFIX${CommonUtils.getCurrentDate()}"
    }

    /**
     * 获取 SP 存储的当日已展示 Key 集合。
     */
    private fun getDailyShownSet(): Set<String> {
        // A missing entry becomes an empty set, so nothing is counted as shown yet.
        return spHelper.getStringSet(getDailyShownKey(), null) ?: emptySet()
    }

    /**
     * 解析推送展示样式。
     *  - 有 bottom_url → 2（底部弹窗）
     *  - 有 top_url（无 bottom_url）→ 3（站内消息弹窗）
     *  - 都没有 → 1（默认弹窗）
     */
    private fun resolveStyle(nextItem: PushMessageModel?): Int {
        // bottom_url takes precedence over top_url.
        if (!TextUtils.isEmpty(nextItem?.bottom_url)) return 2
        if (!TextUtils.isEmpty(nextItem?.top_url)) return 3
        return 1
    }

    private fun showActivityModel(activity: ActivityModel?) {
        // Checks the gate again at display time, because the callback may run some time after
        // scheduling.
        if (!canShowNow()) {
            currentActivity = null
            return
        }
        // Any open bottom sheet is closed before the next popup is shown.
        AppBroadcastHelper.getInstance().sendAction("action_close_bottom_sheet_msg_tips")
        if (activity?.data is PushMessageModel) reportPushType((activity.data as PushMessageModel).customType)
        when (activity?.assignedStyle) {
            2 -> {
                val bundle = Bundle()
                bundle.putSerializable("data", activity)
                // The whole ActivityModel is passed in the bundle for the bottom sheet receiver.
                AppBroadcastHelper.getInstance().sendActionWithBundle("action_show_bottom_sheet_msg_tips", bundle)
            }
            3 -> {
                // Style 3 is shown directly by this manager.
                val popup = CommonInSiteMessagePop(context, activity, true)
                popup.show()
            }
            else -> {
                val bundle = Bundle()
                bundle.putSerializable("data", activity)
                // Styles 1, 0 and any unknown style go to the home activity dialog broadcast.
                AppBroadcastHelper.getInstance().sendActionWithBundle("action_open_home_activity_dialog", bundle)
            }
        }
    }

    private fun getAdvertList(pushData: PushMessageModel): MutableList<AdvertByPositiondata> {
        // Anything that is not a list gives an empty list.
        val raw = pushData.ext_data as? List<*> ?: return mutableListOf()
        val gson = Gson()
        return raw.mapNotNull { item ->
            when (item) {
                is AdvertByPositiondata -> item
                null -> null
                else -> runCatching { gson.fromJson(gson.toJson(item), AdvertByPositiondata::class.java) }.getOrNull()
            }
        }.toMutableList()
    }

    private fun getAdShowMode(advert: AdvertByPositiondata): String =
        advert.ad_show_mode ?: ""

    /**
     * Unlike buildPushKey, this always includes the advert id, even when the id is null.
     */
    private fun buildAdKey(pushData: PushMessageModel, advert: AdvertByPositiondata): String =
        "${getPushTitle(pushData)}_${advert.id}_${getUserKey()}"

    private fun shouldShowAd(pushData: PushMessageModel, advert: AdvertByPositiondata): Boolean {
        resetShownKeysIfUserChanged()
        val key = buildAdKey(pushData, advert)
        // Unknown modes mean no limit.
        return when (getAdShowMode(advert)) {
            AD_SHOW_MODE_ONCE -> key !in sessionShownKeys
            AD_SHOW_MODE_DAILY -> !isDailyShown(key)
            else -> true
        }
    }

    private fun recordAdShown(pushData: PushMessageModel, advert: AdvertByPositiondata) {
        // Called only from recordPushShown, which has already reset the keys on an account change.
        val key = buildAdKey(pushData, advert)
        when (getAdShowMode(advert)) {
            AD_SHOW_MODE_ONCE -> sessionShownKeys.add(key)
            AD_SHOW_MODE_DAILY -> {
                val updated = getDailyShownSet().toMutableSet()
                updated.add(key)
                spHelper.putStringSet(getDailyShownKey(), updated)
            }
        }
    }

    private fun isDailyShown(adKey: String): Boolean {
        // Reads the preferences on every call, so records from other instances on the same day are
        // included.
        return adKey in getDailyShownSet()
    }

    /**
     * True if any item in either queue has not been shown yet.
     */
    private fun hasUnshownActivities(): Boolean =
        ignoreRuleActivities.any { !it.isShowed } ||
        activityQueue.any { !it.isShowed }

    private fun resetShownKeysIfUserChanged() {
        val newUserKey = getUserKey()
        // Only the session keys are cleared. Daily keys contain the user key, so they separate
        // users anyway.
        if (userKey != newUserKey) {
            sessionShownKeys.clear()
            userKey = newUserKey
        }
    }
}
