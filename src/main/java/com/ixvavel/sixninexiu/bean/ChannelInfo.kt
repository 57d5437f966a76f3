/*
 * Immutable holder of a channel's name, operation texts, promotion price and payment text, all
 * non-null.
 */
package com.ixvavel.sixninexiu.bean

data class ChannelInfo(

    val channel_name:String,
    val operation_tip:String,
    val operation_desc:String,
    val promo_price:String,//推广价格
    val payOperationInfo:String
)
