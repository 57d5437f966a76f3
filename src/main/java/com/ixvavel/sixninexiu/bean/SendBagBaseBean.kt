/*
 * Wraps a bag-send response: code, message and a nullable SendBagBean payload.
 */
package com.ixvavel.sixninexiu.bean

data class SendBagBaseBean(
    val code:Int,
    val message: String,
    val data: SendBagBean?)
