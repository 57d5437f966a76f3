/*
 * Mutable pair of daily integers; either field may be reassigned after construction.
 */
package com.ixvavel.sixninexiu.bean

data class NewRecharge(var recharge_day:Int,//当天儿，增加的充值金额
                       var get_gift_last_time:Int//当天礼物剩余使用时长
)
