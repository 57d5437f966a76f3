/*
 * Holds one ranked contributor's avatar, contribution value, rank, flow type and IDs.
 */
package com.ixvavel.sixninexiu.bean

import com.google.gson.annotations.SerializedName

data class ContributionTopUser(
    /*头像*/
    val head:String,
    /*贡献值*/
    val price:Long,
    /*排名*/
    val rank:Int,
    /*流水类型*/
    val type:Int,
    /*主播id*/
    val uid:String,
    /*主播房间号*/
    val sid:String?,
    /*主播分享图链接*/
    @SerializedName("love_king_url")
    val loveKingUrl:String? = null
    )
