/*
 * Holds a list of LiveResDown items in a result type extending BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class LiveResDownBean(
    val data : List<LiveResDown>
) : BaseResultInfo() {
}
