/*
 * Carries room status flags in a serializable class whose constructor takes every flag. Only
 * week_notice, open_web_info, runWayDes, runWayRid and bottomData have defaults, so every other
 * argument must be passed.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * As a plain class rather than a data class, it gets no generated equals, copy or toString. Every
 * property is a var, so values can change after construction.
 */
class RoomShortInfo(
    var s3_pk_status: Int,//0=进行中, 1=默认无pk 或者初赛状态关闭，2=晋级赛，3=决赛 4=周星冠军争霸赛
    var is_celebrate_party_status: Int,//国庆个人轮播
    var noble_notice: Int,//贵族开通或续费弹窗的轮播
    var send_gift_status: Int,//重要礼物礼物展示（包括豪华飞屏，祝福尊贵和一楼展示，展示内容根据所点打赏礼物配置的数值进行判断，是否要重要礼物展示）
    var send_chat_status: Int,//公屏左边图标标记展示
    var diamond_shop_notice : Int,
    var gashapon_notice : Int,
    var week_notice : Int = 0,
    var twelve_star_notice : Int,
    var anchor_level_show : Int,
    var isShowWatch : Int,
    var seven_look : Int,
    var weekAndMonthCardShow : WeekAndMonthCardBean?,
    var show_amount_list_status : Int,
    var webview_show : Int,
    var isShowRechargeData: TotalRechargeMessageBean?,
    var spring_pk_status: Int,
    var tenYearStatus: Int,
    var user_recharge_2023_act_status: Int,
    var summer_2025_status: Int,
    var open_web_info : OpenWebInfo?=null,
    var god_first_uid : Int,
    var runWayDes : String = "",
    var runWayRid : String = "",
    var halloween_2024_status : Int,
    var preliminary_pk_status : Int,
    var show_ban_qiu : Int,
    var bottom_tip : Int,
    var bottomData : BottomData? = null,
):Serializable
