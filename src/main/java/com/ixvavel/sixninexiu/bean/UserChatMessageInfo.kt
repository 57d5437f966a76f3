/*
 * Wraps a nullable UserChatMessage payload in the shared BaseResultInfo result type.
 */
package com.ixvavel.sixninexiu.bean

data class UserChatMessageInfo(
    val data: UserChatMessage?
) : BaseResultInfo()
