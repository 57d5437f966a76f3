/*
 * Holds two integers, nowDate and num, plus a mutable list of MyRecommendItem entries.
 */
package com.ixvavel.sixninexiu.bean

data class MyRecommendData(
    val nowDate:Int,
    val num:Int,
    val timeList:MutableList<MyRecommendItem>
)
