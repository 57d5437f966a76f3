/*
 * One send record: gift, count, price, sender and receiver ids, and a nullable origin.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialSendItem(
    val count: Int,
    val dstuid: String,
    val gid: Int,
    val gname: String,
    val is_stock: Int,
    val srcuid: Int,
    val price:Double,
    val send_gift_from: String?,
    val send_gift_from_desc: String
)
