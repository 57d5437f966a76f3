/*
 * Result wrapper carrying a non-null list of RecordData PK records.
 */
package com.ixvavel.sixninexiu.bean

data class PkRecordData(val data: List<RecordData>) : BaseResultInfo()
