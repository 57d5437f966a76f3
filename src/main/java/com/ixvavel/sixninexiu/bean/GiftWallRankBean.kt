/*
 * One gift wall ranking row: a user's nickname, avatar, price total, counts, room id and type,
 * status and anchor id.
 */
package com.ixvavel.sixninexiu.bean

data class GiftWallRankBean (
    val nickname:String?,
    val naming_num:Int?=0,
    val headimage:String?,
    val total_price:String?,
    val rid:Int?=0,
    val num:Int?=0,
    val roomType:String?,//房间类型
    val status:Int?=0,
    val anchor_id:Long?=0

    )
