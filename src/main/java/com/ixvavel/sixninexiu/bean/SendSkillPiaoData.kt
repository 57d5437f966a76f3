package com.ixvavel.sixninexiu.bean

/**
 * Unlike SendBagBaseBean, data here is non-null, so it must always be supplied.
 */
data class SendSkillPiaoData (
    val code:Int // 返回码
    , val message:String  // 返回码消息
    , val data:TotalData //分发完成后统计信息
)
