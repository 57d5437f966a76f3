/*
 * Holds one user entry of a list: score, user and room ids, device OS and avatar, with room type
 * defaulting to 0.
 */
package com.ixvavel.sixninexiu.bean

data class UserListData(
        val score: Long,
        val nickname: String?,
        val uid: Int,
        val rid: Int,
        val channel_rid: Int,
        val os: String?,
        val headimage: String?,
        //直播间类型
        val roomtype:Int = 0
)
