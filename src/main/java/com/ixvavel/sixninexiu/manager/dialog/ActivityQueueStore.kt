package com.ixvavel.sixninexiu.manager.dialog

import app.util.PreferenceStore
import com.google.gson.Gson

/**
 * Keeps, per user and scene ("home" or "live"), what the popup managers executed: the
 * [QueueExecuteInfo] of the running round (executed activities and their styles, the pending
 * one, when the round finished, how many rounds ran) and, for the home page, the last activity
 * shown so the next push follows it. Stored as JSON in the managers' [PreferenceStore].
 */
object ActivityQueueStore {

    private val gson = Gson()

    /** The same store, for the callers that reach it through an instance. */
    @JvmStatic
    val instance: ActivityQueueStore
        get() = this

    private fun key(info: UserActivityInfo, scene: String) = "activity_queue_${scene}_${info.userId}"

    fun loadQueueInfo(sp: PreferenceStore, info: UserActivityInfo, scene: String): QueueExecuteInfo {
        val json = sp.getString(key(info, scene), "")
        if (!json.isNullOrEmpty()) {
            val stored = runCatching { gson.fromJson(json, QueueExecuteInfo::class.java) }.getOrNull()
            if (stored != null) {
                // Gson leaves a list that was absent from the JSON null.
                @Suppress("SENSELESS_COMPARISON")
                if (stored.executeList == null) stored.executeList = mutableListOf()
                return stored
            }
        }
        return QueueExecuteInfo(info.userId, 0, 0L)
    }

    private fun save(sp: PreferenceStore, info: UserActivityInfo, scene: String, queueInfo: QueueExecuteInfo) {
        sp.putString2(key(info, scene), gson.toJson(queueInfo))
    }

    /**
     * Records that [activityId] was shown in [style]. A round whose queue has no activity left
     * unexecuted gets its finish time (seconds).
     */
    @JvmOverloads
    fun recordExecute(
        sp: PreferenceStore,
        info: UserActivityInfo,
        scene: String,
        activityId: String,
        style: Int,
        queue: MutableList<ActivityModel>,
        processSessionId: Long = 0L
    ) {
        val queueInfo = loadQueueInfo(sp, info, scene)
        if (queueInfo.executeList.none { it.activityId == activityId }) {
            queueInfo.executeList.add(ExecuteInfo(activityId, style))
        }
        if (queueInfo.pendingActivityId == activityId) {
            clearPending(queueInfo)
        }
        queueInfo.processSessionId = processSessionId
        queueInfo.finishTime = 0L
        val executed = queueInfo.executeList.map { it.activityId }.toSet()
        if (queue.isNotEmpty() && queue.all { it.ignoreRule || executed.contains(it.activityId) }) {
            queueInfo.finishTime = System.currentTimeMillis() / 1000
        }
        save(sp, info, scene, queueInfo)
    }

    /** The home page remembers the last activity it showed and in which style. */
    fun recordHomeActivity(sp: PreferenceStore, info: UserActivityInfo, activityId: String, style: Int) {
        val queueInfo = loadQueueInfo(sp, info, "home")
        queueInfo.lastHomeActivityId = activityId
        queueInfo.lastHomeActivityStyle = style
        save(sp, info, "home", queueInfo)
    }

    /** The style the next live room round starts with. */
    fun recordHomeActivity(sp: PreferenceStore, info: UserActivityInfo, nextStyle: Int) {
        val queueInfo = loadQueueInfo(sp, info, "live")
        queueInfo.nextLiveStyle = nextStyle
        save(sp, info, "live", queueInfo)
    }

    /** The last activity the home page showed, or null before the first. */
    fun findLastHomeExecute(sp: PreferenceStore, info: UserActivityInfo): ExecuteInfo? {
        val queueInfo = loadQueueInfo(sp, info, "home")
        val id = queueInfo.lastHomeActivityId
        return if (id.isNullOrEmpty()) null else ExecuteInfo(id, queueInfo.lastHomeActivityStyle)
    }

    fun getLiveStyle(sp: PreferenceStore, info: UserActivityInfo): Int = loadQueueInfo(sp, info, "live").nextLiveStyle

    fun clearPendingActivity(sp: PreferenceStore, info: UserActivityInfo, scene: String) {
        val queueInfo = loadQueueInfo(sp, info, scene)
        clearPending(queueInfo)
        save(sp, info, scene, queueInfo)
    }

    private fun clearPending(queueInfo: QueueExecuteInfo) {
        queueInfo.pendingActivityId = ""
        queueInfo.pendingActivityStyle = -1
        queueInfo.pendingDelay = 0L
        queueInfo.pendingExecutedTime = 0L
        queueInfo.pendingStartTime = 0L
    }

    /** Drops the executed list of an unfinished round; [resetReport] also restarts the round count. */
    fun resetLiveQueue(sp: PreferenceStore, info: UserActivityInfo, scene: String, resetReport: Boolean) {
        val queueInfo = loadQueueInfo(sp, info, scene)
        queueInfo.executeList = mutableListOf()
        queueInfo.finishTime = 0L
        clearPending(queueInfo)
        if (resetReport) queueInfo.executeCount = 0
        save(sp, info, scene, queueInfo)
    }

    /**
     * Starts a new round of the scene's queue (the retry window has passed, or another process
     * wrote the finish time): what was shown and pending is forgotten; the executed rounds count stays.
     */
    fun resetQueue(sp: PreferenceStore, info: UserActivityInfo, scene: String) {
        resetLiveQueue(sp, info, scene, false)
    }

    /** When the last round finished, in seconds; 0 while one runs or before the first. */
    fun getFinishTime(sp: PreferenceStore, info: UserActivityInfo, scene: String): Long =
        loadQueueInfo(sp, info, scene).finishTime

    fun updateFinishTime(sp: PreferenceStore, info: UserActivityInfo, scene: String, processSessionId: Long) {
        val queueInfo = loadQueueInfo(sp, info, scene)
        queueInfo.finishTime = System.currentTimeMillis() / 1000
        queueInfo.processSessionId = processSessionId
        save(sp, info, scene, queueInfo)
    }

    fun incrementExecuteCount(sp: PreferenceStore, info: UserActivityInfo, scene: String) {
        val queueInfo = loadQueueInfo(sp, info, scene)
        queueInfo.executeCount = queueInfo.executeCount + 1
        save(sp, info, scene, queueInfo)
    }

    fun getExecuteCount(sp: PreferenceStore, info: UserActivityInfo, scene: String): Int =
        loadQueueInfo(sp, info, scene).executeCount
}
