package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 聊天室配置
 */
data class ChatServerConfig(
    val chat_config: ServerConfig?
) : Serializable
