package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Serializable with no serialVersionUID, so adding, removing or retyping a field changes the
 * computed ID and older serialized copies fail to read back. Nested objects held here must be
 * Serializable too whenever non-null.
 */
class PKData : Serializable {
    /**
     * Defaults to -1, outside the 1/2 values, until set.
     */
    var type = -1 //1单人pk，2多人pk
    var is_pk: Int = 0 //是否开启pk(0未开启,1开启)
    var remaintime: Int = 0//pk总时间
    var isMic = 0 // 1连麦 0未连麦
    var state = "" //prepare准备 punish惩罚
    var pkid = "" //pkID
    var mvpsettime: Int = 0//送礼物间隔
    var startime = "" //pk开始时间
    var nowtime: Long = 0 //当前时间
    var punishtime: Int = 0 //惩罚时间
    var totaltime: Int= 0
    var subject = ""
    var des = ""
    var is_match = "" // 是否为匹配
    var is_prepare = ""// 0:语音直播 1:视频直播
    var is_invite = ""// 指定邀請者 0:隨機邀請（随机连麦） 1:指定邀請 （邀请连麦）
    var mictoken = ""//token
    var roomName = ""//房间名称 
    var bitnum: Long = 0//送给主播礼物数量 单位，鲜花
    var is_bhouse = ""//是否开通贵族 1为开通 0为未开通
    var sticker_data: StickerDataInfo? = null //贴纸信息详情，type为空则未使用贴纸
    var preparetime: Int = 0 //准备阶段时间 跳转11
    /**
     * String flags like this one compare against "1", not the Int 1.
     */
    var is_rankpk = "" //是否排位赛 "0"不是 "1"是
    var isAnchor = false// true路线A ， false 路线B 加锁
    var friend_invite_wait_time: Int = 12 //等待主播同意连麦拍摄超时时间  1:20 3:25
    var is_sticker = 0////1:匹配中开启贴纸滤镜;0：未开启
    var mvpuid = ""//mvp主播id
    var stickerPunish: StickerPunishBean? = null //贴纸惩罚信息
    /**
     * invite_data and match_data nest this same type. They must never point back to this object,
     * since toString prints them and would recurse without end.
     */
    var invite_data: PKData? = null//连麦信息 连麦数据，没有连麦为null
    var add_time = ""
    var match_data: PKData? = null //匹配信息 匹配的数据，没有匹配为null
    /**
     * Example: "101|202|303" puts uid 101 in the first seat.
     */
    var pkuids = "" //参与PK的主播座位顺序，用"|"链接
    var centerUid = "" //center_uid	中间的主播uid，如果计算中间主播死亡，则用centerLeftTime计时，或者死亡都为0
    /**
     * Starts as an empty list rather than null.
     */
    var user = mutableListOf<PKAnchorInfo>()
    var showStartMoive: Int = 0 //是否显示开始降临动画  通知12需要  0：不显示 1显示
    var showResultMoive: Int = 0//是否显示战胜动画 12 //0：不显示 1：显示
    var showPunishRank: Int = 0 //是否显示惩罚排名界面 12 //0：不显示 1：显示
    var showPkScore: Int = 0//是否显示加密的 和 pk结束显示的结果
    var showUserRank: Int = 0//是否显示 pk排行榜
    var centerLeftTime: Int = 0 //中间人如果死亡,重新刷新计时;有效是直接赋值给cuttime
    var layoutId: Int = 0 //0 4人 1 9人
    var cancelUid: Int = 0 //谁申请取消的 用户加锁
    var succ_show: Int = 0 // 0丫鬟戴头饰，拉动画 1不拉动画戴头饰
    var pk_type: Int = 2 //pk 类型，1：移动 2：传统
    var task_swtich: Int = 0 //1 开启pk任务剩余时间弹窗显示 0未开启
    var card_swtich: Int = 0 // 1 开启pk命运卡，并显示，0未开启
    var card_notice: Int = 0 // 1为首次开启pk命运卡，弹窗，0不弹
    /**
     * Starts at 2 here, while PKResult.succnum starts at 0.
     */
    var succnum: Int = 2 //再次挑战，剩余次数
    var card1: String = ""
    var card2: String = ""
    var card3: String = ""
    var srcUid: String = ""
    var srcNickname: String = ""
    var srcHeadimage: String = ""
    var dstUid: String = ""
    var dstNickname: String = ""
    var dstHeadimage: String = ""
    var show_pk_pieces: Int = 0 //是否开启pk碎片玩法( 1:开启;0:未开启)
    var show_ko_status: Int = 0 // 0 中间人死了且所有跟随者都被KO,未触发结算 1 中间人活着 2 KO或者直接结算
    var black_info: BlackInfo? = null
    var incrtime: Int = 0
    var time: Long = 0

    var group_a_socre: Long = 0
    var group_b_socre: Long = 0
    var group_a_result: Int = 0
    var group_b_result: Int = 0

    var puremode = 0 //puremode=0,mvp送64送玫瑰puremode=1，mvp送玫瑰=64

    override fun toString(): String {
        return "PKData(type=$type, is_pk=$is_pk, remaintime=$remaintime, isMic=$isMic, state='$state', pkid='$pkid', startime='$startime', nowtime=$nowtime, punishtime=$punishtime, totaltime=$totaltime, subject='$subject', des='$des', is_match='$is_match', is_invite='$is_invite', mvpsettime=$mvpsettime, mictoken='$mictoken', roomName='$roomName', bitnum=$bitnum, is_bhouse='$is_bhouse', sticker_data=$sticker_data, preparetime=$preparetime, is_rankpk='$is_rankpk', isAnchor=$isAnchor, friend_invite_wait_time=$friend_invite_wait_time, is_sticker=$is_sticker, mvpuid='$mvpuid', stickerPunish=$stickerPunish, invite_data=$invite_data, add_time='$add_time', match_data=$match_data, pkuids='$pkuids', centerUid='$centerUid', user=$user, showStartMoive=$showStartMoive, showResultMoive=$showResultMoive, showPunishRank=$showPunishRank, showPkScore=$showPkScore, showUserRank=$showUserRank, centerLeftTime=$centerLeftTime, cancelUid=$cancelUid, card1='$card1', card2='$card2', card3='$card3')"
    }
}
