/*
 * Send outcome: a nullable list of successful uids plus a description.
 */
package com.ixvavel.sixninexiu.bean

data class SendBagBean(
    val sendSuccessUids: List<String>?,
    val sendDesc: String)
