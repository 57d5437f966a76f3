package com.ixvavel.sixninexiu.bean

/**
 * bet_count is an IntArray, so this data class's equals and hashCode compare it by reference, not
 * contents.
 */
data class FairylandGameInfo(
    val bet_count             : IntArray?,//每种钻石下注总人数（下注人数规则：用户对某种颜色下注了 “1” 次及以上，算1人）
    val countdown: Int,//剩余时间,单位秒
    var money: String?,//主播钻石余额
    var order_id: String?,//当前orderid
    val prizeconf: List<Prizeconf>?,//奖池数组
    var seashell_count: String?,//主播贝壳余额
    val status: Int,//1：活动未开始，2：下注开始，3：停止下注，4：开奖
    val type: Int,//房间ID
    val role_id     : Int,//0：观众，1：主播
    var windata               : Windata?,  //赢家主播昵称
    var topData               : TopData?,  //本回合榜首，当无人榜首时，为空
    val isLongLink: Boolean  //流行登录状态（为了处理流行长连接登录）, 非返回字段 true：为长连接
)
