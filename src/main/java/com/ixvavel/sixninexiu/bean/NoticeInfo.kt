/*
 * Data class of four nullable strings, two ints and a non-null isSound string; Java-serializable.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class NoticeInfo(
    val uid: String?,
    val headImg: String?,
    val nickname: String?,
    val content: String?,
    val newMsgNum: Int,
    val isSound: String,
    val duration: Int
) : Serializable {


}
