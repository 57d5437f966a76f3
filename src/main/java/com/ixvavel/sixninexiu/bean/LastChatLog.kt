/*
 * A Serializable pair of nullable text and addtime, both of which can be reassigned.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LastChatLog(var text: String?, var addtime: String?) : Serializable
