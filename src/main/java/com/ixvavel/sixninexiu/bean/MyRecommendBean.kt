/*
 * Pairs a numeric code and message text with a non-null MyRecommendData payload.
 */
package com.ixvavel.sixninexiu.bean

data class MyRecommendBean(
    val code:Int,
    val data:MyRecommendData,
    val message:String
)
