package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * @description:用於機器人的透傳消息實體
 */
data class UserAffectionBean(
        val headImg: String?,
        val userHead: String?,
        val anchorHead: String?,
        val desc: String?,
        val backImg: String?,
        val delayTime: Int,
        val type: String,
        val subType: Int,
        val content: String?,
        val contentSize: Int
) : Serializable
