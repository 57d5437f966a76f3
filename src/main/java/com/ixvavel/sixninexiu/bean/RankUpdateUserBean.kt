package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 排行总榜
 */
data class RankUpdateUserBean(

    /**
     * 主播id
     */
    val uid: Long,

    /**
     * 昵称
     */
    val nickname: String?,

    /**
     * 主播头像
     */
    val headimage: String?,

    val userconsume: Long,

    val userdan: UserDanBean?

) : Serializable
