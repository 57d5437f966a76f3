/*
 * Holds a rank with nickname, headimage, a Long userconsume, a nullable uid and userdan.
 */
package com.ixvavel.sixninexiu.bean

data class S13RankInfoData(
    val carveUpMoeny: Int,
    val headimage: String,
    val nickname: String,
    val rank: Int,
    val uid: String?,
    val userconsume: Long,
    val userdan: Userdan?,
){

}
