package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Team 请求参数
 */
data class TeamRequestData(
    val createType:Int,
    val duration: Int,
    val pkType: Int
) : Serializable
