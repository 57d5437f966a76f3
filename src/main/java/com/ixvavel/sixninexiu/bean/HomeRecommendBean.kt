/*
 * Wraps a SuperFlyScreen payload with a message; code defaults to 0.
 */
package com.ixvavel.sixninexiu.bean

data class HomeRecommendBean (
    val data: SuperFlyScreen,
    val message: String,
    val code: Int = 0,
)
