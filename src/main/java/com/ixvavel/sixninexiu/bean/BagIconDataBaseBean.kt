/*
 * Response envelope whose message is required but whose BagIconDataBean payload may be null.
 */
package com.ixvavel.sixninexiu.bean

data class BagIconDataBaseBean(
    val code: Int,
    val `message`: String,
    val data: BagIconDataBean?
)
