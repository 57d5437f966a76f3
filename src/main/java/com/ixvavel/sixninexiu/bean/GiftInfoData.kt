/*
 * Holds gift tab names, one gift list per tab, a flower_index string, and two string-keyed gift
 * maps.
 */
package com.ixvavel.sixninexiu.bean

data class GiftInfoData(
    val tabNameList: List<String>? = null,
    val giftList: List<List<GiftInfo>>? = null,
    val flower_index: String? = null,
    val subgiftlist: HashMap<String, List<GiftInfo>>? = null,
    val doubledenier: HashMap<String, List<GiftInfo>>? = null
)
