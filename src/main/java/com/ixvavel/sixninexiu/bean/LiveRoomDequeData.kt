package com.ixvavel.sixninexiu.bean

import java.util.ArrayDeque

/**  消息队列

 */
data class LiveRoomDequeData(

    var isPlay: Boolean,

    val arrayDeque: ArrayDeque<() -> Unit>
)
