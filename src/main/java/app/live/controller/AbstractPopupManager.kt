package app.live.controller

import android.content.Context
import app.core.AppGlobals
import app.util.PreferenceStore
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel
import com.ixvavel.sixninexiu.manager.dialog.ActivityQueueStore
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager
import com.ixvavel.sixninexiu.manager.dialog.PopupConfig
import com.ixvavel.sixninexiu.manager.dialog.UserActivityInfo
import io.reactivex.disposables.Disposable

/**
 * 全局弹窗管理器
 */
abstract class AbstractPopupManager(mContext: Context) {
    /**
     * Nothing in this class reads context.
     */
    var context: Context = mContext // 弹窗上下文
    var spHelper: PreferenceStore =
        PreferenceStore(mContext, "global_dialog_config_sp")
    /**
     * Kept out of activityQueue, and closeActivity removes only from activityQueue, so these stay
     * and can show again.
     */
    val ignoreRuleActivities: MutableList<ActivityModel> = mutableListOf() // 无视规则
    val activityQueue: MutableList<ActivityModel> = mutableListOf() // 使用优先级队列
    var currentActivity: ActivityModel? = null
    var disposable: Disposable? = null
    var config: PopupConfig? = null
    /**
     * With no current user, the uid becomes the string "null".
     */
    var userActivityInfo: UserActivityInfo =
        UserActivityInfo(AppGlobals.currentUser?.uid.toString(), "new_users")

    var onActivityCallback: ((ActivityModel) -> Unit)? = null // 弹窗执行的回调
    var onDismissCallback: (() -> Unit)? = null // 弹窗结束的回调

    /** The store of the queue records ([spHelper]), under the name the live room manager uses. */
    val preferenceStore: PreferenceStore
        get() = spHelper

    /** The popup settings ([config]), under the name the live room manager uses. */
    var mConfig: PopupConfig?
        get() = config
        set(value) {
            config = value
        }

    /** Takes the queue settings (intervals, delays, counts) that the popup list sends as tanConf. */
    open fun setConfigFromTan(tanConf: PopupConfig) {
        config = tanConf
    }

    /** Puts an activity ahead of the queue, so it is the next one shown. */
    open fun addActivityToFirst(act: ActivityModel) {
        if (act.ignoreRule) {
            ignoreRuleActivities.add(0, act)
        } else {
            activityQueue.add(0, act)
        }
    }

    abstract fun showNextPopup()

    /**
     * 按优先级升序排序活动队列
     */
    open fun sortByPriority() {
        // Lower priority values come first. Lists of 0 or 1 items need no sort.
        if (activityQueue.size > 1) {
            activityQueue.sortWith(compareBy { it.priority })
        }
    }

    /**
     * 添加活动到队列
     */
    open fun addActivities(activities: List<ActivityModel>) {
        // 无视场次规则（忽略后，将重复展示）
        ignoreRuleActivities.addAll(activities.filter { it.ignoreRule })
        activityQueue.addAll(activities.filter { !it.ignoreRule })
    }

    /**
     * 添加活动到队列
     */
    open fun addActivity(act: ActivityModel) {
        if (act.ignoreRule) {
            ignoreRuleActivities.add(act)
        } else {
            activityQueue.add(act)
        }
    }

    /**
     * 取消当前的订阅
     */
    open fun cancelDisposable() {
        disposable?.dispose()
        // Nulled so that a second call is a no-op.
        disposable = null
    }

    /**
     * 重置当前活动状态，停止轮询定时器
     */
    open fun reset() {
        cancelDisposable()
        activityQueue.clear()
        ignoreRuleActivities.clear()
        currentActivity = null
    }

    /**
     * 安排下一个弹窗
     */
    open fun reschedule() {
        cancelDisposable()
        showNextPopup()
    }

    /**
     * 关闭活动
     */
    open fun closeActivity(activityId: String) {
        // 记录此活动已执行
        ActivityQueueStore.recordExecute(
            spHelper,
            userActivityInfo,
            if (this is LiveRoomPopupManager) "live" else "home",
            activityId,
            1,
            activityQueue
        )
        // Removed only after recording, so recordExecute still receives a queue that holds the
        // closed activity.
        activityQueue.removeIf { it.activityId == activityId }
        cancelDisposable()
    }

    /**
     * Like reset, but also drops both callbacks, so the owner gets no further notifications.
     */
    open fun clearAll() {
        cancelDisposable()
        activityQueue.clear()
        ignoreRuleActivities.clear()
        currentActivity = null
        onActivityCallback = null
        onDismissCallback = null
    }

}
