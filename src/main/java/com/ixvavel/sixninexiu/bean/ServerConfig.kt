/*
 * Immutable, Java-serializable holder for an ip, a chat_token and a port number.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ServerConfig(
        val ip: String,
        val chat_token: String,
        val port: Int
): Serializable
