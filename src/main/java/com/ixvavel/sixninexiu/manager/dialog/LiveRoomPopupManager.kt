/*
 * Runs the live room's queue of activity popups. After a five second delay it fetches the room's
 * popup list. Fast-open entries go to the rule-exempt list. Every other entry joins a priority
 * queue, and each gets a display style that rotates from a persisted start style. Entries are then
 * shown one at a time on Rx timers. The two lists, currentActivity and the base-class disposable
 * are shared by every dispatch path, and progress under the "live" key is persisted through
 * ActivityQueueStore. A finished popup, or the next-tips broadcast, calls reschedule(), which
 * returns to showNextPopup(). While a blocking dialog is open, a one second poll stands in for
 * that dispatch. Only the most recently constructed instance acts on timers and callbacks, and
 * clearAll() ends that.
 */
package com.ixvavel.sixninexiu.manager.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster
import app.util.AppNavigator
import app.util.LiveBaseInterface
import app.util.PartyDialogState
import app.live.controller.AbstractPopupManager as BasePopupManager
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.TouristsManager
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * 直播页弹窗管理类
 */
class LiveRoomPopupManager constructor(
    context: Context,
    var roomId: String,
    val roomType: Int,
    private val liveFragment: LiveBaseInterface? = null
) : BasePopupManager(context),
    EventBroadcaster.BroadcastListener {

    /**
     * Holds the rule-bound entries built from the server list. They are kept apart from
     * activityQueue so that setAutoOpenUrl can prune them too.
     */
    private var requestedActivities = mutableListOf<ActivityModel>()
    /**
     * Holds the id of the activity that was current when a next-tips broadcast arrived while
     * popups were blocked. The polling tick reschedules only if that activity is still current.
     */
    private var pendingMessageActivityId = ""
    /**
     * Holds the id the pending timer will show. It stops showNextPopup from re-arming the same
     * entry, and it lets an auto-open URL removal cancel that timer.
     */
    private var scheduledActivityId = ""
    /**
     * Holds the id that reschedule last advanced from. A second reschedule for the same current
     * activity does not cancel and advance again.
     */
    private var lastActivityId = ""
    /**
     * Holds the persisted style the current round starts rotating from, loaded by assignStyles.
     */
    private var startStyle = 1
    /**
     * Holds the queue length at the last style assignment. reportPopupStats adds it to startStyle
     * to compute the next round's start style.
     */
    private var queueSize = 0
    private var queueRunning = false
    /**
     * Becomes true once a rule-bound activity has been shown or closed. Round-completion stats are
     * reported only when it is set.
     */
    private var popupActive = false
    /**
     * Limits reportPopupStats to one call per round; resetPopupState clears it.
     */
    private var statsReported = false
    /**
     * Holds the trimmed URL that is being opened directly. Any activity whose trimmed URL equals
     * it is never queued.
     */
    private var autoOpenUrl = ""
    /**
     * Acts as a re-entrancy guard while an activity is picked from a list. Dispatch calls made
     * during that window return immediately.
     */
    private var dispatching = false
    private var pendingRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Identifies this instance. isSessionActive compares it with the shared activeSessionStart.
     */
    private val sessionStartNanos = SystemClock.elapsedRealtimeNanos()
    private var broadcastReceiver: BroadcastReceiver? = null

    companion object {
        private const val TAG = "LiveRoomPopupManager"

        // =========================================================================
        // ID 常量定义
        // =========================================================================

        /**
         * 自定义进场大头
         */
        const val CUSTOM_ENTER_BIG_HEAD_ID = "CustomEnterBigHead"

        /**
         * 戳一戳
         */
        const val SHOW_POKE_DIALOG_ID = "ShowPokeDialog"

        /**
         *  加载网页
         */
        const val ROOM_WEB_SOCKET_ID = "RoomWebSocket"

        /**
         *  福袋中奖弹窗
         */
        const val LUCKY_BAG_PRIZE_ID = "LuckyBagPrize"

        /**
         * Sets the delay in milliseconds before the popup list is requested.
         */
        private const val AUTO_OPEN_DELAY_MS = 5000L
        /**
         * Serves both as the one second polling delay and as the take count of each timer.
         */
        private const val UNIT_VALUE = 1L
        /**
         * Is fixed once per class load, so it identifies the process. It is stored with execute
         * records so that a record left by an earlier process can be spotted and reset.
         */
        private val processSessionId = SystemClock.elapsedRealtimeNanos()
        /**
         * Is shared by all instances, and the newest constructed one overwrites it. Instances
         * created earlier then fail isSessionActive and ignore their pending callbacks.
         */
        private var activeSessionStart = 0L

        // =========================================================================
        // 活动类型常量
        // =========================================================================
        const val DAILY_GIFT_BOX = "每日礼盒"
        const val LIVE_CUSTOM_GIFT_PACK = "直播内自定义礼包"
        const val RECHARGE_RETENTION = "充值次留"
        const val VALUE_FIRST_RECHARGE = "超值首充"
        const val SELECTED_GIFT = "甄选好礼"
        const val EXCLUSIVE_OFFER = "专属特惠"
        const val ONE_YUAN_AR = "1元Ar"
        const val SKY_GIFT = "天降好礼"
        const val SEVEN_DAY_WELFARE = "7天福利"
        const val NEW_USER_RECHARGE_CLAIM = "新用户累充领取"
    }

    init {
        // Claims the session first, so that every later guard in this instance passes.
        activeSessionStart = sessionStartNanos
        broadcastReceiver = AppBroadcastHelper.getInstance().broadcastManager.createReceiver(this)
        val filter = IntentFilter()
        filter.addAction("action_common_show_liveroom_next_msg_tips")

        AppBroadcastHelper.getInstance().broadcastManager.registerReceiver(broadcastReceiver, filter)

        // Receives each picked activity. If a blocking dialog appeared since it was picked, it
        // goes back to the head of its list and polling resumes.
        onActivityCallback = { activity ->
            if (activity != null) {
                if (isPopupBlocked()) {
                    requeueActivity(activity)
                } else {
                    // Fast-open activities skip execute recording and style rotation; only
                    // rule-bound ones count toward the persisted round.
                    if (!activity.ignoreRule) {
                        popupActive = true
                        if (activity.assignedStyle == 1) {
                            reportPopupShow(1)
                        }
                        // Records the execution before display with this process's id, so that
                        // removeExecutedActivities and hasRunningActivity see it on the next sort.
                        ActivityQueueStore.instance.recordExecute(
                            preferenceStore, userActivityInfo, "live", activity.activityId, activity.assignedStyle, activityQueue, processSessionId
                        )
                        reportActivityStyle(activity)
                        completeIfAllShown()
                    }
                    showPopupActivity(activity)
                }
            }
        }
        // Defers the list request by AUTO_OPEN_DELAY_MS on the main thread.
        scheduleAutoOpen(roomId)
    }

    /**
     * Fetches the room's popup list, splits it and starts a round through sortByPriority. A
     * response that arrives after this session ended is dropped.
     */
    private fun requestLiveAllPopupList(rid: String) {
        HttpHelper.getInstance().getLiveAllPopupList(rid, { data: PushConfigData? ->
            if (!isSessionActive()) return@getLiveAllPopupList
            val list = data?.data
            if (list != null) {
                list.tanConf?.let {
                    userActivityInfo.user_login_level = it.user_login_level
                    // Sets the config from the server, so that the intervals and limits read later
                    // via mConfig come from this response.
                    setConfigFromTan(it)
                }
                for (i in 0 until list.tanList.size) {
                    val item = list.tanList[i]
                    // Fast-open entries get priority 0, style 1 and ignoreRule. The other entries
                    // take their list index as priority, so the queue keeps server order.
                    if (item.is_fast_open == 1) {
                        val model = ActivityModel(item.title, item.title, 0, assignedStyle = 1, ignoreRule = true, data = item)
                        // Entries that match the auto-open URL are skipped, so the page being
                        // opened directly is not shown again as a popup.
                        if (!matchesAutoOpenUrl(model)) {
                            ignoreRuleActivities.add(model)
                        }
                    } else {
                        val model = ActivityModel(item.title, item.title, i, data = item)
                        if (!matchesAutoOpenUrl(model)) {
                            requestedActivities.add(model)
                        }
                    }
                }
                addActivities(requestedActivities)
                sortByPriority()
            } else {
                // Without data it still sorts with whatever requestedActivities holds. On an empty
                // queue this ends the round through onDismissCallback.
                addActivities(requestedActivities)
                sortByPriority()
            }
        }, LiveRoomPopupManager::class.java)
    }

    /**
     * Decides whether a round runs. It first clears persisted records that are stale or expired,
     * and if neither was reset it drops already executed entries. It then restyles the queue and
     * either starts dispatch or ends the round through onDismissCallback.
     */
    override fun sortByPriority() {
        if (!isSessionActive()) {
            return
        }
        lastActivityId = ""
        activityQueue.sortBy { it.priority }
        // An unfinished record from another process is reset. A finished one is reset when it
        // comes from another process or its retry window has passed. Either reset makes the
        // executed-list filter pointless, so it is skipped.
        val resetFromExecuting = resetStaleExecutingQueue()
        val resetFromFinish = resetExpiredQueue()
        if (!resetFromExecuting && !resetFromFinish) {
            removeExecutedActivities()
        }
        assignStyles(activityQueue)
        // Fast-open entries always run. Only the rule-bound queue is emptied when the retry window
        // is open or the execute limit is reached.
        if (ignoreRuleActivities.isNotEmpty()) {
            if (isRetryWindowActive() || hasReachedExecuteLimit()) {
                activityQueue.clear()
            }
            queueRunning = true
            showNextPopup()
            return
        }
        // Suppresses the round while the retry window is open. For example, finish time 1000 s,
        // retry 600 s and now 1300 s gives 300 < 600, so nothing is shown.
        if (isRetryWindowActive()) {
            queueRunning = false
            onDismissCallback?.invoke()
            return
        }
        if (hasReachedExecuteLimit()) {
            // The limit is already met, so the persisted pending entry is cleared before the round
            // ends.
            ActivityQueueStore.instance.clearPendingActivity(preferenceStore, userActivityInfo, "live")
            queueRunning = false
            onDismissCallback?.invoke()
            return
        }
        if (activityQueue.isEmpty()) {
            queueRunning = false
            onDismissCallback?.invoke()
            return
        }
        queueRunning = true
        showNextPopup()
    }

    /**
     * Replaces the whole rule-bound queue. Fast-open and auto-open-matching entries are filtered
     * out, the rest are sorted by priority and restyled.
     */
    override fun addActivities(activities: List<ActivityModel>) {
        val list = activities.filter { !it.ignoreRule && !matchesAutoOpenUrl(it) }.sortedBy { it.priority }
        activityQueue.clear()
        activityQueue.addAll(list)
        assignStyles(activityQueue)
    }

    /**
     * Pushes an activity to the head of its list and drops any earlier entry with the same id from
     * both lists. A style of -1 becomes 1 and the shown flag is cleared so that it can be picked.
     */
    override fun addActivityToFirst(act: ActivityModel) {
        if (matchesAutoOpenUrl(act)) {
            return
        }
        activityQueue.removeAll { it.activityId == act.activityId }
        ignoreRuleActivities.removeAll { it.activityId == act.activityId }
        if (act.assignedStyle == -1) {
            act.assignedStyle = 1
        }
        act.isShowed = false
        if (act.ignoreRule) {
            ignoreRuleActivities.add(0, act)
        } else {
            activityQueue.add(0, act)
        }
        // While something is showing, nothing is interrupted. If the queue is idle, the persisted
        // round is reset so that a later reschedule picks this entry up.
        if (currentActivity != null) {
            if (!queueRunning && isSessionActive()) {
                resetPopupState(false)
            }
            return
        }
        if (queueRunning) {
            // A running queue is only cut short for a fast-open entry when nothing is showing and
            // a timer is pending; in that case the timer is cancelled and dispatch runs now.
            if (act.ignoreRule && currentActivity == null && disposable != null && !disposable!!.isDisposed) {
                cancelDisposable()
                showNextPopup()
            }
            return
        }
        if (!isSessionActive()) {
            return
        }
        // With an idle queue, a fresh round starts at once: stats are re-enabled, the current
        // activity is dropped and the persisted queue is reset.
        resetPopupState(true)
        showNextPopup()
    }

    /**
     * Handles an activity closed from outside the queue. It records the execution and removes the
     * activity from the queue. If it was queued but not current, it becomes the current, shown
     * activity, so that the next reschedule advances past it.
     */
    override fun closeActivity(activityId: String) {
        val removeData = activityQueue.firstOrNull { it.activityId == activityId }
        val currentStyle = currentActivity?.assignedStyle
        // The recorded style comes from the queued entry, else from the current activity, else 1.
        var style = removeData?.assignedStyle
        if (style == null) style = currentStyle
        if (style == null) style = 1
        ActivityQueueStore.instance.recordExecute(
            preferenceStore, userActivityInfo, "live", activityId, style, activityQueue, processSessionId
        )
        activityQueue.removeIf { it.activityId == activityId }
        cancelDisposable()
        // The current activity closing needs no more bookkeeping here; its own reschedule advances
        // the queue.
        if (currentActivity?.activityId == activityId) {
            return
        }
        if (removeData != null) {
            removeData.isShowed = true
            currentActivity = removeData
            popupActive = true
            lastActivityId = ""
            reportActivityStyle(removeData)
            completeIfAllShown()
            return
        }
        // An unknown id still becomes current, as a placeholder carrying the current style or 1,
        // so that reschedule treats it like a shown popup.
        val fallback = ActivityModel(activityId, activityId, 0, true, currentActivity?.assignedStyle ?: 1)
        currentActivity = fallback
        popupActive = true
        lastActivityId = ""
    }

    /**
     * Is called when a popup finishes, and it moves the queue on. The first call for a given
     * current id cancels the timer and dispatches the next activity, or ends the round when both
     * lists are empty.
     */
    override fun reschedule() {
        if (!isSessionActive()) {
            return
        }
        pendingMessageActivityId = ""
        val id = currentActivity?.activityId.orEmpty()
        if (id.isEmpty()) {
            if (queueRunning && (ignoreRuleActivities.isNotEmpty() || activityQueue.isNotEmpty()) && (disposable == null || disposable?.isDisposed == true)) {
                showNextPopup()
            }
            return
        }
        // A repeated call for the same id only advances if entries remain and no timer is pending.
        // This prevents a double reschedule from skipping an activity.
        if (lastActivityId == id) {
            if (queueRunning && (ignoreRuleActivities.isNotEmpty() || activityQueue.isNotEmpty()) && (disposable == null || disposable?.isDisposed == true)) {
                currentActivity = null
                showNextPopup()
            }
            return
        }
        lastActivityId = id
        cancelDisposable()
        if (activityQueue.isEmpty() && ignoreRuleActivities.isEmpty()) {
            // Stats are reported only if a rule-bound popup was actually shown this round.
            if (popupActive) {
                reportPopupStats()
            }
            queueRunning = false
            currentActivity = null
            onDismissCallback?.invoke()
            return
        }
        currentActivity = null
        showNextPopup()
    }

    /**
     * Tears the manager down. The delayed request and the timer are cancelled before the session
     * is released, so callbacks still in flight return early. The HTTP calls tagged with this
     * class are cancelled and the receiver is unregistered.
     */
    override fun clearAll() {
        cancelPendingRunnable()
        cancelDisposable()
        queueRunning = false
        // The shared session is only cleared while it still belongs to this instance, so a newer
        // instance keeps running.
        if (activeSessionStart == sessionStartNanos) {
            activeSessionStart = 0L
        }
        activityQueue.clear()
        ignoreRuleActivities.clear()
        currentActivity = null
        onActivityCallback = null
        onDismissCallback = null
        HttpHelper.getInstance().cancelByClass(LiveRoomPopupManager::class.java)
        AppBroadcastHelper.getInstance().broadcastManager.unregisterReceiver(broadcastReceiver)
    }

    fun reportCustomTypeShow(type: Int) {
        HttpHelper.getInstance().reportActivityPopup(roomId, type)
    }

    fun reportPopupShow(type: Int) {
        HttpHelper.getInstance().reportPopupShow(1, type)
    }

    fun reportEnterBigHeadShow() {
        HttpHelper.getInstance().reportEnterBigHead(roomId)
    }

    /**
     * Stores the trimmed URL and at once prunes matching entries from all three lists.
     */
    fun setAutoOpenUrl(url: String?) {
        autoOpenUrl = trimUrl(url)
        removeAutoOpenUrlActivitiesFromQueue()
    }

    /**
     * Returns true if any entry was removed. It neither restyles nor reschedules.
     */
    fun removeQueuedActivitiesByStyle(assignedStyle: Int): Boolean {
        return activityQueue.removeAll { it.assignedStyle == assignedStyle }
    }

    /**
     * Is the central dispatcher. Fast-open entries go first and show immediately once nothing is
     * current. Rule-bound entries wait a delay in seconds, after which showNextQueuedActivity
     * runs. While blocked it polls instead.
     */
    override fun showNextPopup() {
        if (!isSessionActive()) {
            return
        }
        if (dispatching) {
            return
        }
        if ((ignoreRuleActivities.isNotEmpty() || activityQueue.isNotEmpty()) && startPollingIfBlocked()) {
            return
        }
        // A fast-open entry waits for the current popup to finish; reschedule will call back in
        // here.
        if (ignoreRuleActivities.isNotEmpty() && currentActivity != null) {
            return
        }
        if (ignoreRuleActivities.isNotEmpty()) {
            queueRunning = true
            showNextIgnoreRuleActivity()
            return
        }
        if (activityQueue.isEmpty()) {
            if (popupActive) {
                reportPopupStats()
            }
            queueRunning = false
            onDismissCallback?.invoke()
            return
        }
        // The closing interval (default 30 s) applies once anything in this round has run,
        // counting a current activity or an unfinished persisted record. Otherwise the first-show
        // delay (default 10 s) applies.
        val interval = if (hasRunningActivity()) {
            // 弹窗关闭时间间隔
            mConfig?.closePopupInterval ?: 30L
        } else {
            mConfig?.firstShowDelay ?: 10L
        }
        val activity = activityQueue.first()
        // The same head entry with a live timer is left alone, so repeated calls do not restart
        // its countdown.
        if (scheduledActivityId == activity.activityId && disposable != null && !disposable!!.isDisposed) {
            return
        }
        queueRunning = true
        scheduleActivity(activity, interval)
    }

    /**
     * Arms a single timer that replaces any previous one. On the main thread it clears the timer
     * state and then picks the next queued activity. An error only clears the state.
     */
    private fun scheduleActivity(activity: ActivityModel, delaySeconds: Long) {
        disposable?.dispose()
        scheduledActivityId = activity.activityId
        disposable = Observable.timer(delaySeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .take(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                if (!isSessionActive()) return@Consumer
                clearQueueState()
                showNextQueuedActivity()
            }, Consumer<Throwable> {
                if (!isSessionActive()) return@Consumer
                clearQueueState()
            })
    }

    /**
     * Ticks once after one second. If still blocked, it re-arms. If a next-tips broadcast was
     * deferred, it reschedules only when that activity is still current. Otherwise, when idle with
     * unshown entries, it dispatches.
     */
    private fun startPollingTimer() {
        disposable = Observable.timer(UNIT_VALUE, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).take(UNIT_VALUE).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
            if (!isSessionActive()) return@Consumer
            clearQueueState()
            if (isPopupBlocked()) {
                startPollingIfBlocked()
            } else if (pendingMessageActivityId.isNotEmpty()) {
                val triggeredId = pendingMessageActivityId
                pendingMessageActivityId = ""
                if (currentActivity?.activityId == triggeredId) {
                    reschedule()
                }
            } else if (currentActivity == null && hasPendingActivities()) {
                showNextPopup()
            }
        }, Consumer<Throwable> {
            if (!isSessionActive()) return@Consumer
            clearQueueState()
        })
    }

    /**
     * Returns true and starts polling when a blocking dialog or a hidden chat area prevents
     * popups. The queue counts as running meanwhile.
     */
    private fun startPollingIfBlocked(): Boolean {
        if (!isPopupBlocked()) {
            return false
        }
        queueRunning = true
        clearQueueState()
        startPollingTimer()
        return true
    }

    /**
     * Takes the first unshown rule-bound entry out of the queue and makes it current. When none is
     * left, it reports stats, stops the queue and dismisses.
     */
    private fun showNextQueuedActivity() {
        if (!isSessionActive()) {
            return
        }
        if (dispatching) {
            return
        }
        if (activityQueue.any { !it.isShowed } && startPollingIfBlocked()) {
            return
        }
        // The finally block resets the guard even if selection throws. The callback runs
        // afterwards, so it can call back into dispatch.
        dispatching = true
        val activity = try {
            val candidate = activityQueue.firstOrNull { !it.isShowed }
            if (candidate == null) {
                cancelDisposable()
                reportPopupStats()
                queueRunning = false
            } else {
                activityQueue.remove(candidate)
                currentActivity = candidate
                scheduledActivityId = ""
                lastActivityId = ""
            }
            candidate
        } finally {
            dispatching = false
        }
        if (activity == null) {
            onDismissCallback?.invoke()
            return
        }
        onActivityCallback?.invoke(activity)
    }

    /**
     * Does the same as showNextQueuedActivity for the fast-open list. When no fast-open entry
     * qualifies, control falls back to showNextPopup for the rule-bound queue.
     */
    private fun showNextIgnoreRuleActivity() {
        if (!isSessionActive()) {
            return
        }
        if (dispatching) {
            return
        }
        if (ignoreRuleActivities.any { !it.isShowed && it.ignoreRule } && startPollingIfBlocked()) {
            return
        }
        dispatching = true
        val activity = try {
            val candidate = ignoreRuleActivities.firstOrNull { !it.isShowed && it.ignoreRule }
            if (candidate != null) {
                ignoreRuleActivities.remove(candidate)
                currentActivity = candidate
                scheduledActivityId = ""
                lastActivityId = ""
            }
            candidate
        } finally {
            dispatching = false
        }
        if (activity == null) {
            showNextPopup()
            return
        }
        onActivityCallback?.invoke(activity)
    }

    /**
     * 弹窗被拦截时，把活动放回队首并重新等待
     */
    private fun requeueActivity(activity: ActivityModel) {
        // Re-inserts only if the id is absent, so repeated blocking never duplicates an entry.
        // Clearing lastActivityId keeps a later reschedule from treating it as a repeat.
        activity.isShowed = false
        if (currentActivity?.activityId == activity.activityId) {
            currentActivity = null
        }
        if (activity.ignoreRule) {
            if (ignoreRuleActivities.none { it.activityId == activity.activityId }) {
                ignoreRuleActivities.add(0, activity)
            }
        } else {
            if (activityQueue.none { it.activityId == activity.activityId }) {
                activityQueue.add(0, activity)
            }
        }
        lastActivityId = ""
        startPollingIfBlocked()
    }

    /**
     * Routes an activity to its display channel. Special ids come first; any of them that cannot
     * be shown calls reschedule so that the queue keeps moving. Channels that do not stay on
     * screen, the chat-tip big head and style 4, also reschedule at once.
     */
    private fun showPopupActivity(model: ActivityModel?) {
        if (model != null) {
            val data = model.data
            // Any PushMessageModel data reports its custom type, whatever route follows.
            if (data is PushMessageModel) {
                reportCustomTypeShow(data.customType)
            }
        }
        when (model?.activityId) {
            CUSTOM_ENTER_BIG_HEAD_ID -> {
                val data = model?.data
                if (data is ChatMessage) {
                    val bundle = Bundle()
                    bundle.putSerializable("chatMessage", data)
                    AppBroadcastHelper.getInstance().sendBroadcast("action_add_common_msg_tips", bundle)
                    reportEnterBigHeadShow()
                    reschedule()
                }
                return
            }
            LUCKY_BAG_PRIZE_ID -> {
                val prizeModel = model?.data as? LiveRoomLuckyBagPrizePopupModel
                if (prizeModel?.luckyBagPrizeInfo != null && !prizeModel.msgType.isNullOrEmpty() && liveFragment != null) {
                    // The dialog's dismiss callback drives the next reschedule.
                    LuckyBagPrizeDialog(context, liveFragment, prizeModel.msgType, prizeModel.luckyBagPrizeInfo) {
                        reschedule()
                    }.show()
                    return
                }
                reschedule()
                return
            }
            ROOM_WEB_SOCKET_ID -> {
                val webModel = model?.data as? LiveRoomWebPopupModel
                if (webModel != null) {
                    AppNavigator.openRoomWebPopup(
                        context,
                        webModel.roomInfo,
                        webModel.url,
                        webModel.gameName,
                        webModel.showType,
                        webModel.jsonStr,
                        webModel.downloadSource
                    )
                    return
                }
                reschedule()
                return
            }
        }
        // Other activities are routed by assigned style: 2 is an in-site pop, 3 and 5 are
        // smart-tip broadcasts, 4 is a chat tip, and anything else opens the activity dialog by
        // broadcast.
        when (model?.assignedStyle) {
            2 -> {
                CommonInSiteMessagePop(context, model, false).show()
            }
            3, 5 -> {
                val bundle = Bundle()
                bundle.putSerializable("data", model)
                AppBroadcastHelper.getInstance().sendBroadcast("action_show_smart_msg_tips", bundle)
            }
            4 -> {
                val bundle = Bundle()
                val message = ChatMessage()
                message.setMsgId(-25123)
                message.setActivityModel(model)
                bundle.putSerializable("chatMessage", message)
                AppBroadcastHelper.getInstance().sendBroadcast("action_add_common_msg_tips", bundle)
                reportPopupShow(7)
                reschedule()
            }
            else -> {
                val bundle = Bundle()
                bundle.putSerializable("data", model)
                bundle.putString("openDialogType", model?.activityId)
                bundle.putString("fromSource", "TaskQueue")
                AppBroadcastHelper.getInstance().sendBroadcast("action_open_live_room_activity_dialog", bundle)
            }
        }
    }

    /**
     * Returns true while any of the listed party dialog flags, the treasure chest dialog or teen
     * mode is active.
     */
    private fun isDialogBlocking(): Boolean {
        return PartyDialogState.isPackBagDismissed || PartyDialogState.isChargeDismissed || PartyDialogState.isOneArDismissed ||
            liveFragment?.isTreasureChestDialogShowing() == true || PartyDialogState.isGashaponDismissed ||
            PartyDialogState.isSharePopupShown() || PartyDialogState.isRechargeGuideShown() || PartyDialogState.isGiftBoxShown() ||
            PartyDialogState.isFirstLoginShown() || PartyDialogState.isWebDialogOpen() || PartyDialogState.isVipGuideShown() ||
            TouristsManager.instance.teenModeShown
    }

    /**
     * Returns true when the fragment reports the chat and footer as not visible. With no fragment
     * it returns false.
     */
    private fun hasChatAndHeadVisible(): Boolean {
        return !(liveFragment?.isChatAndFooterVisible() ?: true)
    }

    private fun hasBlockingFlags(): Boolean {
        return PartyDialogState.isDialogBusy() || PartyDialogState.isWebDialogShowing() ||
            PartyDialogState.isPartyActive() || PartyDialogState.isPartyPending()
    }

    private fun isPopupBlocked(): Boolean {
        return isBlockedByDialogs() || hasChatAndHeadVisible()
    }

    private fun hasPendingActivities(): Boolean {
        if (ignoreRuleActivities.any { !it.isShowed && it.ignoreRule }) {
            return true
        }
        return activityQueue.any { !it.isShowed }
    }

    private fun isSessionActive(): Boolean {
        return activeSessionStart == sessionStartNanos
    }

    /**
     * Returns true if an activity is current, or if the persisted round has executed entries but
     * no finish time yet.
     */
    private fun hasRunningActivity(): Boolean {
        val queueInfo = ActivityQueueStore.instance.loadQueueInfo(preferenceStore, userActivityInfo, "live")
        return currentActivity != null || (queueInfo.finishTime == 0L && queueInfo.executeList.isNotEmpty())
    }

    /**
     * Resets an unfinished record written by another process and returns true. The reset flag is
     * passed as true when that record's execute count is zero or less.
     */
    private fun resetStaleExecutingQueue(): Boolean {
        val queueInfo = ActivityQueueStore.instance.loadQueueInfo(preferenceStore, userActivityInfo, "live")
        if (queueInfo.finishTime != 0L) {
            return false
        }
        if (queueInfo.executeList.isEmpty()) {
            return false
        }
        if (queueInfo.processSessionId == processSessionId) {
            return false
        }
        val resetReport = queueInfo.executeCount <= 0
        ActivityQueueStore.instance.resetLiveQueue(preferenceStore, userActivityInfo, "live", resetReport)
        return true
    }

    /**
     * Compares times in seconds. It returns false when there is no finish time or no positive
     * retry duration.
     */
    private fun isRetryWindowActive(): Boolean {
        val finishTime = ActivityQueueStore.instance.getFinishTime(preferenceStore, userActivityInfo, "live")
        val retryDurations = mConfig?.retryDurations ?: 0L
        return finishTime != 0L && retryDurations > 0 && System.currentTimeMillis() / 1000 - finishTime < retryDurations
    }

    /**
     * Rotates styles in priority order from the persisted start style. An activity whose data
     * cannot support its turn gets style 1. For example, start 4 with three entries gives 4, 5 and
     * 1.
     */
    private fun assignStyles(queue: MutableList<ActivityModel>) {
        startStyle = ActivityQueueStore.instance.getLiveStyle(preferenceStore, userActivityInfo)
        val sorted = queue.sortedBy { it.priority }
        queueSize = sorted.size
        for ((index, activity) in sorted.withIndex()) {
            val data = activity.data as? PushMessageModel
            val nextStyle = computeNextStyle(startStyle, index)
            activity.assignedStyle = if (isStyleApplicable(data, nextStyle)) {
                nextStyle
            } else {
                1
            }
        }
    }

    /**
     * Data that is not a PushMessageModel only allows style 1. Style 2 needs top_url. Styles 3, 4
     * and 5 each need their own URL plus non-empty contents or html_contents.
     */
    private fun isStyleApplicable(data: PushMessageModel?, style: Int): Boolean {
        if (data == null) {
            return style == 1
        }
        return when (style) {
            1 -> true
            2 -> !TextUtils.isEmpty(data.top_url)
            3 -> !TextUtils.isEmpty(data.quict_url) && (data.contents.isNotEmpty() || data.html_contents.isNotEmpty())
            4 -> !TextUtils.isEmpty(data.icon_url) && (data.contents.isNotEmpty() || data.html_contents.isNotEmpty())
            5 -> !TextUtils.isEmpty(data.scroll_url) && (data.contents.isNotEmpty() || data.html_contents.isNotEmpty())
            else -> false
        }
    }

    /**
     * Clamps the start to 1..5 and wraps around. For example, start 7 becomes 5, and with index 2
     * that gives ((4+2)%5)+1 = 2.
     */
    private fun computeNextStyle(startStyle: Int, index: Int): Int {
        val clamped = startStyle.coerceIn(1, 5)
        return ((clamped - 1 + index) % 5) + 1
    }

    /**
     * Persists the style after the shown one, so that a later round continues the rotation. For
     * example, 5 becomes 1.
     */
    private fun reportActivityStyle(activity: ActivityModel) {
        val nextStyle = computeNextStyle(activity.assignedStyle, 1)
        ActivityQueueStore.instance.recordHomeActivity(preferenceStore, userActivityInfo, nextStyle)
    }

    /**
     * Closes a round once. It persists the start style advanced by queueSize (start 2 with 4
     * entries gives 1), clears the pending entry, stamps the finish time with this process id and
     * increments the execute count.
     */
    private fun reportPopupStats() {
        if (statsReported) {
            return
        }
        statsReported = true
        val nextStyle = computeNextStyle(startStyle, queueSize)
        ActivityQueueStore.instance.recordHomeActivity(preferenceStore, userActivityInfo, nextStyle)
        ActivityQueueStore.instance.clearPendingActivity(preferenceStore, userActivityInfo, "live")
        ActivityQueueStore.instance.updateFinishTime(preferenceStore, userActivityInfo, "live", processSessionId)
        ActivityQueueStore.instance.incrementExecuteCount(preferenceStore, userActivityInfo, "live")
    }

    /**
     * Shown entries are removed from activityQueue, so all() holds on an empty queue. The round
     * therefore completes when both lists are drained or every remaining entry is marked shown.
     */
    private fun completeIfAllShown() {
        if (!popupActive) {
            return
        }
        val allShown = ignoreRuleActivities.isEmpty() && activityQueue.all { it.isShowed }
        if (allShown) {
            reportPopupStats()
        }
    }

    /**
     * A configured count of 0 means no limit; a missing config defaults to one round.
     */
    private fun hasReachedExecuteLimit(): Boolean {
        val queueExecuteCount = mConfig?.queueExecuteCount ?: 1
        if (queueExecuteCount == 0) {
            return false
        }
        return ActivityQueueStore.instance.getExecuteCount(preferenceStore, userActivityInfo, "live") >= queueExecuteCount
    }

    /**
     * Drops queued entries whose ids appear in the persisted execute list.
     */
    private fun removeExecutedActivities() {
        val queueInfo = ActivityQueueStore.instance.loadQueueInfo(preferenceStore, userActivityInfo, "live")
        val executedIds = queueInfo.executeList.map { it.activityId }.toSet()
        if (executedIds.isEmpty()) {
            return
        }
        activityQueue.removeAll { executedIds.contains(it.activityId) }
    }

    private fun isBlockedByDialogs(): Boolean {
        return hasBlockingFlags() || isDialogBlocking()
    }

    /**
     * An empty auto-open URL matches nothing. Otherwise the activity's trimmed URL must be equal
     * to it.
     */
    private fun matchesAutoOpenUrl(activity: ActivityModel): Boolean {
        if (TextUtils.isEmpty(autoOpenUrl)) {
            return false
        }
        return TextUtils.equals(trimUrl(getActivityUrl(activity)), autoOpenUrl)
    }

    private fun getActivityUrl(activity: ActivityModel): String? {
        return when (val data = activity.data) {
            is PushMessageModel -> data.url
            is LiveRoomWebPopupModel -> data.url
            else -> null
        }
    }

    private fun trimUrl(url: String?): String {
        return url?.trim().orEmpty()
    }

    /**
     * Serves as a removeAll predicate that also collects the ids it removed.
     */
    private fun removeIfAutoOpenUrl(activity: ActivityModel, removedActivityIds: MutableSet<String>): Boolean {
        val matched = matchesAutoOpenUrl(activity)
        if (matched) {
            removedActivityIds.add(activity.activityId)
        }
        return matched
    }

    /**
     * Prunes matching entries from all three lists and restyles the remaining queue. A timer armed
     * for a removed id is cancelled. Dispatch restarts if the queue runs with nothing current and
     * no live timer.
     */
    private fun removeAutoOpenUrlActivitiesFromQueue() {
        if (TextUtils.isEmpty(autoOpenUrl)) {
            return
        }
        val removedIds = mutableSetOf<String>()

        requestedActivities.removeAll { removeIfAutoOpenUrl(it, removedIds) }
        ignoreRuleActivities.removeAll { removeIfAutoOpenUrl(it, removedIds) }
        activityQueue.removeAll { removeIfAutoOpenUrl(it, removedIds) }
        if (removedIds.isEmpty()) {
            return
        }
        assignStyles(activityQueue)
        val removedCurrent = scheduledActivityId.isNotEmpty() && removedIds.contains(scheduledActivityId)
        if (removedCurrent) {
            cancelDisposable()
        }
        if (queueRunning && currentActivity == null && (removedCurrent || disposable == null || disposable!!.isDisposed)) {
            showNextPopup()
        }
    }

    /**
     * A finished record from another process is always reset. One from this process is reset only
     * after the retry window has passed. Returns true when it reset.
     */
    private fun resetExpiredQueue(): Boolean {
        val queueInfo = ActivityQueueStore.instance.loadQueueInfo(preferenceStore, userActivityInfo, "live")
        val finishTime = queueInfo.finishTime
        val retryDurations = mConfig?.retryDurations ?: 0L
        if (finishTime == 0L || retryDurations <= 0) {
            return false
        }
        if (queueInfo.processSessionId != processSessionId) {
            ActivityQueueStore.instance.resetQueue(preferenceStore, userActivityInfo, "live")
            return true
        }
        val nowSeconds = System.currentTimeMillis() / 1000
        if (nowSeconds - finishTime >= retryDurations) {
            ActivityQueueStore.instance.resetQueue(preferenceStore, userActivityInfo, "live")
            return true
        }
        return false
    }

    /**
     * Starts a new round: stats are allowed again, the current activity is optionally dropped, the
     * timer and persisted queue are cleared and the queue is marked running.
     */
    private fun resetPopupState(removeCurrent: Boolean) {
        statsReported = false
        if (removeCurrent) {
            popupActive = false
            currentActivity = null
        }
        lastActivityId = ""
        scheduledActivityId = ""
        clearQueueState()
        ActivityQueueStore.instance.resetQueue(preferenceStore, userActivityInfo, "live")
        queueRunning = true
    }

    /**
     * Disposes the timer and clears the scheduled id and the persisted pending entry. It runs
     * before every new timer is armed.
     */
    private fun clearQueueState() {
        disposable?.dispose()
        disposable = null
        scheduledActivityId = ""
        ActivityQueueStore.instance.clearPendingActivity(preferenceStore, userActivityInfo, "live")
    }

    /**
     * 延迟请求直播间弹窗列表
     * @param rid       房间id
     */
    private fun scheduleAutoOpen(rid: String) {
        // Replaces any earlier pending request. The runnable clears its own reference before the
        // session check.
        cancelPendingRunnable()
        val runnable = Runnable {
            pendingRunnable = null
            if (!isSessionActive()) {
                return@Runnable
            }
            requestLiveAllPopupList(rid)
        }
        pendingRunnable = runnable
        handler.postDelayed(runnable, AUTO_OPEN_DELAY_MS)
    }

    private fun cancelPendingRunnable() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
    }

    /**
     * Also forgets the scheduled id, so that showNextPopup's duplicate guard does not suppress the
     * next arm.
     */
    override fun cancelDisposable() {
        super.cancelDisposable()
        scheduledActivityId = ""
    }

    /**
     * On the next-tips broadcast it reschedules. If popups are blocked, it remembers the current
     * id and polls, and the polling tick does the reschedule later.
     */
    override fun onReceive(action: String?, type: Int, extras: Bundle?) {
        if (!isSessionActive()) {
            return
        }
        if (action == "action_common_show_liveroom_next_msg_tips") {
            if (isPopupBlocked()) {
                pendingMessageActivityId = currentActivity?.activityId.orEmpty()
                startPollingIfBlocked()
                return
            }
            reschedule()
        }
    }

}
