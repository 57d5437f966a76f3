/*
 * Stores one JSON QueueExecuteInfo record per user and queue flag in a PreferenceStore; the shown
 * callers use the flags "home" and "live". Every read and update goes through loadQueueInfo, which
 * first runs resetDailyFlag. When the saved yyyyMMdd stamp differs from today, that step deletes
 * the record, so all of its fields start over each local day. Each update method loads the full
 * record, changes some fields and writes the whole record back with saveQueueInfo, which skips the
 * daily check.
 */
package unnamed

import android.annotation.SuppressLint
import app.util.PreferenceStore
import com.google.gson.Gson
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel
import com.ixvavel.sixninexiu.manager.dialog.ExecuteInfo
import com.ixvavel.sixninexiu.manager.dialog.QueueExecuteInfo
import com.ixvavel.sixninexiu.manager.dialog.UserActivityInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 活动队列管理器 - 处理队列操作
 *
 * 负责管理家主播和女神两个队列的状态持久化、恢复和操作。
 * 提供队列加载、保存、更新、重置等功能。
 * 队列间相互独立，各自管理自己的执行列表和完成时间。
 */
object ActivityQueueStore {
    /**
     * The first placeholder is the flag and the second is the userId, so "home" with user 12345
     * gives "home_queue_execute_info_12345".
     */
    const val queueExecuteKey = "%s_queue_execute_info_%s"
    const val dailyResetFlagKey =
        "daily_reset_flag_%s_%s" // 例如 "daily_reset_flag_home_12345"


    /**
     * 按天重置队列标志的内部方法
     * 检查标志是否过期，如果过期则重置队列并更新标志
     *
     * @param sp 偏好存储
     * @param userInfo 用户信息
     * @param flag 标志
     */
    @SuppressLint("SimpleDateFormat")
    private fun resetDailyFlag(sp: PreferenceStore, userInfo: UserActivityInfo, flag: String) {
        // 获取当前时间和格式化为 yyyyMMdd 后的时间
        val currentTime = Date()
        // The pattern uses the device's default time zone, so a new day starts at local midnight.
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        val formattedDate = dateFormat.format(currentTime)

        // 构建复合键：flag + userId
        val dailyResetKey = String.format(dailyResetFlagKey, flag, userInfo.userId)
        // A missing stamp reads as "", which never equals a date, so the first load for a user and
        // flag always deletes and restamps.
        val dailyResetFlag = sp.getString(dailyResetKey, "") ?: ""

        // 构建队列键
        val queueExecuteFinishKey = String.format(queueExecuteKey, flag, userInfo.userId)

        // 如果现在时间格式化后与已存储时间不一致，则进行重置和修改标识
        if (dailyResetFlag != formattedDate) {
            // The whole record goes, including executeCount, nextLiveStyle and the lastHome
            // fields, not just the execute list.
            sp.delete(queueExecuteFinishKey)
            sp.putString2(dailyResetKey, formattedDate)
        }
    }

    /**
     * 清空队列的待执行状态
     */
    fun clearPending(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        flag: String
    ): Boolean {
        // The record is loaded first so the daily reset applies and the non-pending fields survive
        // the save.
        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        queueInfo.pendingActivityId = ""
        // A style of -1 marks that no activity is pending.
        queueInfo.pendingActivityStyle = -1
        queueInfo.pendingDelay = 0L
        queueInfo.pendingExecutedTime = 0L
        queueInfo.pendingStartTime = 0L
        return saveQueueInfo(sp, userInfo, flag, queueInfo)
    }

    /**
     * 返回队列的执行次数
     */
    fun getExecuteCount(sp: PreferenceStore, userInfo: UserActivityInfo, flag: String): Int {
        // The daily reset inside loadQueueInfo means this is today's count only.
        return loadQueueInfo(sp, userInfo, flag).executeCount
    }

    /**
     * 获取队列数据
     */
    fun loadQueueInfo(sp: PreferenceStore, userInfo: UserActivityInfo, flag: String): QueueExecuteInfo {
        // 首先检查是否需要按天重置
        resetDailyFlag(sp, userInfo, flag)

        val queueExecuteFinishKey = String.format(queueExecuteKey, flag, userInfo.userId)
        var finishRecord = sp.getString(queueExecuteFinishKey, "")
        // An empty string means there is no stored record yet, so a default is built.
        val queueInfo = if (finishRecord.length > 0) {
            // 使用Gson解析完成记录
            val gson = Gson()
            try {
                gson.fromJson(finishRecord, QueueExecuteInfo::class.java)
            } catch (e: Exception) {
                // On malformed JSON the load falls back to an empty default: the userId, count 0,
                // finishTime 0 and an empty list. The bad text stays stored until the next save
                // replaces it.
                QueueExecuteInfo(userInfo.userId, 0, 0L, ArrayList())
            }
        } else {
            QueueExecuteInfo(userInfo.userId, 0, 0L, ArrayList())
        }
        return queueInfo
    }

    /**
     * 返回队列的完成时间
     */
    fun getFinishTime2(sp: PreferenceStore, userInfo: UserActivityInfo, flag: String): Long {
        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        // The value is seconds since the epoch, as set by updateFinishTime. It is 0 when the queue
        // never finished, after resetQueue or after the daily reset.
        return queueInfo.finishTime;
    }

    /**
     * 返回可用于家主播下一次打开的最近弹窗执行记录
     * 优先读取家主播弹窗打开后维护的 lastHomeActivityId。
     */
    fun findLastHomeExecute(
        sp: PreferenceStore,
        userInfo: UserActivityInfo
    ): ExecuteInfo? {
        val queueInfo = loadQueueInfo(
            sp,
            userInfo,
            "home"
        )

        val lastHomeActivityId = queueInfo.lastHomeActivityId
        // lastHomeActivityId wins when present. Only when it is null or empty does the method fall
        // back to the last executeList entry, and it returns null if that list is empty.
        if (!lastHomeActivityId.isNullOrEmpty()) {
            return ExecuteInfo(lastHomeActivityId, queueInfo.lastHomeActivityStyle)
        }

        return queueInfo.executeList.lastOrNull()
    }

    /**
     * 返回女神当前可使用的直播样式。
     * 不在 1-5 范围内时返回 1。
     *
     * @param sp 偏好存储
     * @param userInfo 用户信息
     * @return 1-5 直播样式编号
     */
    fun getNextLiveStyle2(
        sp: PreferenceStore,
        userInfo: UserActivityInfo
    ): Int {
        val queueInfo = loadQueueInfo(sp, userInfo, "live")
        // Reads are range-checked because the stored value may be null or never clamped. For
        // example, null or 7 gives 1, while 3 gives 3.
        return queueInfo.nextLiveStyle?.takeIf { it in 1..5 } ?: 1
    }

    /**
     * 重置队列 - 清空执行列表、完成时间和待执行状态（保留执行次数）
     */
    fun resetQueue(
        sp: PreferenceStore,
        userInfo: UserActivityInfo, flag: String
    ): Boolean {

        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        queueInfo.finishTime = 0L
        queueInfo.executeList = ArrayList()
        queueInfo.pendingActivityId = ""  // 清空pending状态
        queueInfo.pendingActivityStyle = -1
        queueInfo.pendingDelay = 0L
        queueInfo.pendingExecutedTime = 0L
        queueInfo.pendingStartTime = 0L
        // Unlike clearPending, this also zeroes processSessionId. executeCount, nextLiveStyle and
        // the lastHome fields are kept.
        queueInfo.processSessionId = 0L

        return saveQueueInfo(sp, userInfo, flag, queueInfo)
    }


    /**
     * 女神直播流程重置。
     * 保留累计执行次数和 finishTime，清空执行列表和待执行状态，可选将直播样式恢复为默认。
     */
    fun resetLiveQueue(
        sp: PreferenceStore,
        userInfo: UserActivityInfo, flag: String,
        isResetNextLiveStyle: Boolean = false
    ): Boolean {

        // This differs from resetQueue only in keeping finishTime and in optionally resetting
        // nextLiveStyle.
        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        queueInfo.executeList = ArrayList()
        queueInfo.pendingActivityId = ""
        queueInfo.pendingActivityStyle = -1
        queueInfo.pendingDelay = 0L
        queueInfo.pendingExecutedTime = 0L
        queueInfo.pendingStartTime = 0L
        queueInfo.processSessionId = 0L

        if (isResetNextLiveStyle) {
            // 1 is the same default that getNextLiveStyle2 falls back to.
            queueInfo.nextLiveStyle = 1
        }

        return saveQueueInfo(sp, userInfo, flag, queueInfo)
    }


    /**
     * 记录活动执行信息（包含processSessionId）
     *
     * @param sp 偏好存储
     * @param userInfo 用户信息
     * @param flag 标志
     * @param activityId 活动ID
     * @param activityStyle 活动样式
     * @param dataList 数据列表
     * @param processSessionId 当前普通流程会话ID，0 表示不记录
     */
    fun recordExecute(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        flag: String,
        activityId: String,
        activityStyle: Int,
        dataList: MutableList<ActivityModel>,
        processSessionId: Long = 0L,
    ): Boolean {
        // 从队列中移除该活动ID对应的活动项
        dataList.removeIf(ActivityIdMatcher(activityId))
        // The matching entries leave the caller's list before the record is saved, and they stay
        // removed even if the save fails.
        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        // A record parsed from JSON without executeList can leave the list null, so it is replaced
        // before adding.
        if (queueInfo.executeList == null) {
            queueInfo.executeList = ArrayList()
        }

        // 添加新记录，同时记记录样式
        val executeInfo = ExecuteInfo(activityId, activityStyle)
        // The entry is added only if the list has no equal ExecuteInfo, as that class's equals
        // defines it.
        if (!queueInfo.executeList.contains(executeInfo)) {
            queueInfo.executeList.add(executeInfo)
        }

        // 更新processSessionId
        if (processSessionId > 0) {
            // A session id of 0 or below leaves the stored one unchanged, whereas updateFinishTime
            // always overwrites it.
            queueInfo.processSessionId = processSessionId
        }

        return saveQueueInfo(sp, userInfo, flag, queueInfo)
    }

    /**
     * 本地累加队列执行次数。
     */
    fun incrementExecuteCount(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        flag: String
    ): Boolean {
        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        // The count survives resetQueue and resetLiveQueue but not the daily reset.
        queueInfo.executeCount = queueInfo.executeCount + 1
        return saveQueueInfo(sp, userInfo, flag, queueInfo)
    }


    /**
     * 保存队列数据到偏好存储
     */
    fun saveQueueInfo(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        flag: String,
        executeInfo: QueueExecuteInfo
    ): Boolean {

        val queueExecuteFinishKey = String.format(queueExecuteKey, flag, userInfo.userId)
        // The whole record is serialized and replaces the stored one, and the method returns
        // putString2's result.
        return sp.putString2(queueExecuteFinishKey, Gson().toJson(executeInfo))
    }

    /**
     * 更新队列完成时间（包含processSessionId）
     *
     * @param sp 偏好存储
     * @param userInfo 用户信息
     * @param flag 标志
     * @param processSessionId 当前普通流程会话ID
     */
    fun updateFinishTime(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        flag: String,
        processSessionId: Long = 0L,
    ): Boolean {

        val queueInfo = loadQueueInfo(sp, userInfo, flag)
        // Milliseconds are truncated to whole seconds, so 1234567 ms becomes 1234.
        queueInfo.finishTime = (System.currentTimeMillis()) / 1000

        // 更新processSessionId
        queueInfo.processSessionId = processSessionId

        // processSessionId is written even when it is 0, so the default argument clears the stored
        // session id.
        return saveQueueInfo(sp, userInfo, flag, queueInfo)
    }

    /**
     * 记录家主播队列展示过的最后一个弹窗（lastHomeActivityId 和样式）。
     */
    fun recordHomeActivity(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        activityId: String,
        activityStyle: Int
    ): Boolean {
        val queueInfo = loadQueueInfo(
            sp,
            userInfo,
            "home"
        )
        // These fields are always written to the "home" record and survive resetQueue, but the
        // daily reset clears them.
        queueInfo.lastHomeActivityId = activityId
        queueInfo.lastHomeActivityStyle = activityStyle
        return saveQueueInfo(
            sp,
            userInfo,
            "home",
            queueInfo
        )
    }


    /**
     * 保存女神下一次应使用的直播样式。
     * 超出 1-5 的值会被限制在该范围内。
     */
    fun saveNextLiveStyle(
        sp: PreferenceStore,
        userInfo: UserActivityInfo,
        nextLiveStyle: Int
    ): Boolean {
        val queueInfo = loadQueueInfo(sp, userInfo, "live")
        // Out-of-range values are clamped, so 0 becomes 1, 9 becomes 5 and 3 stays 3.
        queueInfo.nextLiveStyle = nextLiveStyle.coerceIn(1, 5)
        return saveQueueInfo(sp, userInfo, "live", queueInfo)
    }

}
