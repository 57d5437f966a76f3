/*
 * Wraps a list of RecommendApplyBean with an Int code and a message.
 */
package com.ixvavel.sixninexiu.bean

data class RecommendApplyData(
    val code: Int,
    val data: List<RecommendApplyBean>,
    val message: String
)
