/*
 * Adds a nullable UploadToken payload to BaseResultInfo, defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class VideoCoverUploadToken(
    val data: UploadToken? = null
) : BaseResultInfo() {

}
