/*
 * Holds a list of Record entries under lists and extends no base class, unlike the response beans.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandRecord(
    val lists: List<Record>
)
