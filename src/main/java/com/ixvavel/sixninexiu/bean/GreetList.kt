/*
 * Wraps a nullable list of MessageList items as a Serializable value.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class GreetList(
    var messageList: List<MessageList>?
) : Serializable
