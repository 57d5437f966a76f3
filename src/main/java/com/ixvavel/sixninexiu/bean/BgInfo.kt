package com.ixvavel.sixninexiu.bean

/**
 * package: com.ixvavel.sixninexiu.bean
 * description: 背景Bean
 */
data class BgInfo(
    val url :String,
    val name : String,
    val expire: Int
)
