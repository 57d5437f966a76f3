/*
 * Holds optional last-message text, a required unread count and a time, and implements
 * Serializable.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PartyLastMsg(
        val lastMsg:String?,
        val unReadNum:Int,
        val time:Long
):Serializable
