/*
 * Wraps a response code, a message and an optional rabbit-count payload.
 */
package com.ixvavel.sixninexiu.bean

data class AnchorBagRabbitInfoBaseBean(
    val code: Int,
    val message: String,
    val data: AnchorBagRabbitInfoBean?
)
