/*
 * Extends BaseResultInfo with a nullable WatchTask carried in data.
 */
package com.ixvavel.sixninexiu.bean

data class TotalWatchTaskResultBean(
    val data: WatchTask?
) : BaseResultInfo()
