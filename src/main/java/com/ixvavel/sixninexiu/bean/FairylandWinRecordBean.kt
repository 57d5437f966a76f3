/*
 * Wraps a list of FairylandWinRecord rows as data and extends BaseResultInfo, so one response
 * carries many records.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandWinRecordBean(
    val data: List<FairylandWinRecord>
) : BaseResultInfo()
