/*
 * Pairs a code and a nullable message with a nullable list whose entries may themselves be null.
 */
package com.ixvavel.sixninexiu.bean

data class LiveActivityLocationBean(
    val code :Int,
    val message: String? ,
    val data: List<LiveActivityLocationData?>?)
