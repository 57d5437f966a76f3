package com.ixvavel.sixninexiu.bean

/**
 * Every field is a non-null Int with no default, so each must be supplied.
 */
data class TrueLoveGroupBean(
    val msgid: Int,//消息id
    val type: Int,
    val rid: Int, //房间号
    val actValue: Int, // 主播的活跃值
    val anchorActValue: Int,//主播整体活跃值
    val anchorSort: Int, //主播排行
    val diffLastValue: Int, //与上一名的差值
    val userScore: Int, //用户分数
    val userSort: Int, //用户排行
    val uid: Int, //用户id
    val nowActValue: Int, //当前主播活动值
    val prizeRewardCount: Int // 礼物奖励
)
