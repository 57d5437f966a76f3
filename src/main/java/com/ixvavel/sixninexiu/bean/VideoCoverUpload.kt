/*
 * Serializable result of code, message (default empty) and an untyped data payload.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class VideoCoverUpload(
    val code: Int,
    val message: String = "",
    val data: Any
):Serializable {

}
