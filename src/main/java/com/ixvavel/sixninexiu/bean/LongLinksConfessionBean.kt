/*
 * Wraps a single non-null ConfessionMsgBodyBean under the field name msgbody.
 */
package com.ixvavel.sixninexiu.bean

data class LongLinksConfessionBean(
    val msgbody: ConfessionMsgBodyBean
)
