/*
 * Java-serializable data class pairing code and message with a non-null OnlineUserList.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class OnlineUserListBean(
    val code: Int,
    val data: OnlineUserList,
    val message : String
) : Serializable {}
