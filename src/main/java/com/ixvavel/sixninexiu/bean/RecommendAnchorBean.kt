package com.ixvavel.sixninexiu.bean

/**
 * data class [RecommendAnchorBean]
 * 推荐主播
 */

data class RecommendAnchorBean(
    /**
     * 错误码
     */
    val code: Int,

    /**
     * 推荐主播信息
     */
    val data: RecommendAnchor?,

    /**
     * 返回信息
     */
    val message: String
)
