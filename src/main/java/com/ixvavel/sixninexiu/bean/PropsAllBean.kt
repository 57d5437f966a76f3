/*
 * Holds a response with an integer code, a message and a PropsListBean payload.
 */
package com.ixvavel.sixninexiu.bean

data class PropsAllBean(
    val code:Int,
    val data: PropsListBean,
    val message:String,
)
