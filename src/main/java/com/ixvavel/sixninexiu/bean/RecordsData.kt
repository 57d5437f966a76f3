/*
 * Wraps a nullable, mutable list of RecordData entries.
 */
package com.ixvavel.sixninexiu.bean

data class RecordsData(
    val lists: MutableList<RecordData>?
)
