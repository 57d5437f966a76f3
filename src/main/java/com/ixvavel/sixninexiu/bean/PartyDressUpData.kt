/*
 * Immutable holder of flags, string identifiers and an optional StreamRes list and WelcomeInfo;
 * only its nullable properties may be absent.
 */
package com.ixvavel.sixninexiu.bean

data class PartyDressUpData(
    val frame_show: Boolean,
    val party_id: String,
    val party_show: Boolean,
    val party_topic: String?,
    val party_type_int: Int,
    val party_type: String?,
    val pub_card_show: Boolean,
    val rid: String,
    val url: String?,
    val streamRes: List<StreamRes>?,
    val welcome_info: WelcomeInfo?
)
