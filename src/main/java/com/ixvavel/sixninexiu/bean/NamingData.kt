/*
 * Serializable record where every field is a non-null String except the Int fields nameIngIsSelf
 * and isNaming, so prices and counts must be parsed before any arithmetic.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class NamingData constructor(
    val gid:String,
    val gName:String,
    val gPrice:String,
    val gPic:String,
    val nameIngUid:String,
    val namIngCount:String,//总点券
    val namIngName:String,
    val namIngheadimage:String,
    val nameIngIsSelf:Int,
    val isNaming:Int,
    val uid:String,
    val nickname:String,
    val headimage:String,
    val lastCount:String,//剩余点券
    val trueLastCount:String,//礼物剩余次数
) : Serializable
