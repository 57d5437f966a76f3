/*
 * Adds a nullable CoverData payload to BaseResultInfo, defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class VideoCoverList(
    val data: CoverData? = null
) : BaseResultInfo() {

}
