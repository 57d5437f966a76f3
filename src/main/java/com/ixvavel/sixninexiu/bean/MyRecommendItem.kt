/*
 * Only isSelect is mutable, so selection can change in place; tipDesc may be null.
 */
package com.ixvavel.sixninexiu.bean

data class MyRecommendItem(
    val add:Double,
    val desc: String,
    val tipDesc:String?,
    val status:Int,
    val sort:Int,
    val flag:Int,
    val userNum:Int,
    var isSelect :Boolean
)
