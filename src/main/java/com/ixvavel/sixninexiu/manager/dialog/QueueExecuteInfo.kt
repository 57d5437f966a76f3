/*
 * Holds one user's queue execution state: an execute count, a finish time, a list of ExecuteInfo
 * entries, pending activity timing and the last home activity.
 */
package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable

/**
 * Unset values default to an empty pending id, a pending style of -1, zero times and session id,
 * and a next live style of 1.
 */
data class QueueExecuteInfo(
    val userId: String,
    var executeCount: Int,
    var finishTime: Long,
    var executeList: MutableList<ExecuteInfo> = mutableListOf(),
    var pendingActivityId: String = "",
    var pendingActivityStyle: Int = -1,
    var pendingDelay: Long = 0L,
    var pendingExecutedTime: Long = 0L,
    var pendingStartTime: Long = 0L,
    var processSessionId: Long = 0L,
    //风格，默认 1
    var nextLiveStyle: Int = 1,
    //上次的首页活动ID
    var lastHomeActivityId: String? = "",
    var lastHomeActivityStyle: Int = 0
) : Serializable
