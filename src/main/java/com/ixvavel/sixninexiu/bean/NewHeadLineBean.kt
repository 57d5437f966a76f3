/*
 * Holds the data for one headline banner entry; being a data class, its equality, hashCode,
 * toString and copy all come from the constructor properties.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Every parameter has a default, so NewHeadLineBean() builds an empty instance. All but
 * showRoomType are nullable, and textList, gameId and extend default to null, so readers must
 * handle null. The var properties can be changed in place, while val ones change only through
 * copy().
 */
data class NewHeadLineBean(
    var type: Int? = 0,
    var name: String? = "",
    //业务图片
    val image: String? = "",
    //主播的昵称
    val anchorName: String? = "",
    //主播的头像
    val anchorImage: String? = "",
    //背景图
    val bannerBg: String? = "",
    //播放时长
    val stayTime: Float? = 0F,
    var eventType: Int? = 0,
    var nicknameColor: String? = "",
    //延迟播放
    val delayNum: Int? = 0,
    val linkingWords: String? = "",
    val linkingWordsColor: String? = "",
    var text: String? = "",
    var textColor: String? = "",
    val rid:String? ="",
    val url:String? ="",
    val gift_extra:String? ="",
    val gid:String? ="",
    var myBannerId:Int?=0,
    val textList:List<Text>? =null,
    val gameId:GameId? =null,
    //游戏类
    val gameName:String?="",
    val hit_time:String?="",
    val hit_count:Int?=0,
    var bgIv:Int?=0,
    var lightIv:Int?=0,
    var updateMsg:String?="",
    var startText:String?="",
    var activityId:Int? =0,
    var extend: LoveRevelationFlowersCarBean? =null,
    var showRoomType: Int = 0,
    var commonStyle: HeadLineCommonStyle? = null,
    var newCommonStyle: HeadLineCommonStyle? = null
)
