/*
 * Pairs a list of anchor entries with a list of uid strings; either list may be null.
 */
package com.ixvavel.sixninexiu.bean

data class LoveRevelationFlowersCarBean(
    val trainList: List<LoveRevelationFlowersCar>?,
    val uids: List<String>?
)
