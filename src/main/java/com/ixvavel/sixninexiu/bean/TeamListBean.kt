/*
 * Immutable, Serializable record of one team room entry, holding user and room identity, stream
 * details, a price total, card levels and results, five card slots and timed effect flags.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Java serialization of an instance works only if any non-null Domain and RankCardUseInfo values
 * it holds are themselves Serializable; totalprice defaults to 0 but can still be passed as null,
 * while crystalTaskDesc must be non-null.
 */
data class TeamListBean (
    val uid: String?,
    val rid: String?,
    val headimage: String?,
    val nickname: String?,
    val roomtype: String?,
    val domain: Domain?,
    val mictoken: String?,
    val roomName: String?,
    val roomId: String?,
    val streamId: String?,
    val os: String?,
    val totalprice: Long? = 0L,
    val cardtype: Int,
    val cardsafe: Int,
    val level: Int,
    val succ: Int,
    val result: Int,

    val isMisty: Int, //0: 未开启迷雾 1:开启迷雾

    val isIgnis: Int, //0：未开启烈焰 1：开启烈焰

    val isDouble: Int, //0：未开启双倍 1：开启双倍

    val isBeauty: Int, //0：未开启颜值 1：开启颜值

    val misty_time: Int, //迷雾持续时间

    val double_time: Int, //双倍持续时间

    val card1: RankCardUseInfo?,

    val card2: RankCardUseInfo?,

    val card3: RankCardUseInfo?,

    val card4: RankCardUseInfo?,

    val card5: RankCardUseInfo?,

    val showSJStatus: Int,// 0: 默认 1: 显示水晶
    val crystalTaskDesc: String // 水晶任务描述


) : Serializable
