/*
 * Holds one gift collection entry's counts, level progress and validity window; the no-argument
 * constructor builds an empty instance.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialItemBean(
    val catalog_id: String?,
    val cover_img: String?,
    val desc: String?,
    val tips: String?,
    val is_valid_time:String?,
    val name: String?,
    val sort: String?,
    val time_limited: String,//是否限时图鉴 1是 0否',
    val total_gift_num: Int,//礼物数',
    val user_gift_num: Int,//我有几个此类礼物',
    val total_price: Int,//总价值',
    val next_score: Float,//比下一级多几个',
    val current_level_score: Int,//当前级多少个',
    val next_level: Int,//下一级多少个',
    val level: String,//如A/S/SS有级别的',
    val is_full: Int,//是否到顶 1是 0否',
    val is_valid: Int,//是否在有效期 1是 0否',
    val score: Float,//加成',
    val diff_score: String?,
    val valid_end_time: String?,
    val is_upgrade: String?,
    val valid_start_time: String?
) {
    /**
     * Arguments follow the primary constructor's order: the seven leading and four trailing
     * nullable strings get null, time_limited and level get "", and every numeric field gets 0.
     */
    constructor() : this(
        null, null, null, null,null, null, null, "", 0, 0,
        0, 0f, 0, 0, "", 0, 0, 0F, null, null, null, null,
    )
}
