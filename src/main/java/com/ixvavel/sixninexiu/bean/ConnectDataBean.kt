/*
 * Serializable pair of nullable agoraToken and serverType strings, both defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ConnectDataBean(
    val agoraToken: String? = null,
    val serverType: String? = null

) : Serializable
