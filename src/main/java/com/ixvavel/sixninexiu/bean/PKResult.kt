package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Same serialization rule as PKData: there is no serialVersionUID, and PKAnchorResult and
 * StickerDataInfo must be Serializable when present.
 */
class PKResult : Serializable {
    /**
     * Nullable, unlike PKData.type which defaults to -1, so an absent type stays distinguishable.
     */
    var type: Int? = null
    /**
     * -1 marks punishment, so test is_pk == 1 rather than is_pk != 0 for an active fight.
     */
    var is_pk: Int = 0//正在PK(0:没有pk ,1:pk中 ,-1:惩罚）结合type==pk  type 和 is_pk
    var pkid: String? = null //pkID
    var mvpuid: String? = null//mvp主播id
    var isMic: Int = 0 // 1连麦 0未连麦
    var pkresult: List<PKAnchorResult>? = null //战果 PK结束列表  type类型
    var sticker_data: StickerDataInfo? = null //贴纸信息详情，type为空则未使用贴纸 下发
    var punishtime: Int = 0 //惩罚时间
    var succ_show: Int = 0 // 0丫鬟戴头饰，拉动画 1不拉动画戴头饰  前端测试添加请注意   下发
    var bonus: String? = null //连胜奖励
    var left_totalprice: String? = null //总值,如果不够直接提示"无"
    var right_totalprice: String? = null //总值,如果不够直接提示"无"
    var show_pk_pieces: Int = 0//是否开启pk碎片玩法( 1:开启;0:未开启)
    var succnum: Int = 0//第几次挑战  3
    var activity_url: String? = null // 连胜活动图
    var failPunishId: Long = 0 //失败惩罚
    var showStartMoive: Int = 0 //是否显示开始降临动画  通知12需要  0：不显示 1显示
    var showResultMoive: Int = 0//是否显示战胜动画 12 //0：不显示 1：显示
    var showPunishRank: Int = 0 //是否显示惩罚排名界面 12 //0：不显示 1：显示
    var showPkScore: Int = 0//是否显示加密的 和 pk结束显示的结果
    var showUserRank: Int = 0//是否显示 pk排行榜
    var centerUid: String? = null
    var group_a_socre: Long = 0//A组分数（复数）
    var group_b_socre: Long = 0//B组分数（复数）
    var group_a_result: Int = 0//A胜败情况(1:胜利;0:失败)
    var group_b_result: Int = 0//B胜败情况(1:胜利;0:失败)
    var totalprice_consumer: Int = 0//消费总数
    var totalprice_blood: Int = 0 //血量总数
    var puremode =0
}
