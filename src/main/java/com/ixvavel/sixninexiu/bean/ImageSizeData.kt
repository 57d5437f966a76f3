/*
 * Response wrapper holding a code, a message and a nullable ImageSize list.
 */
package com.ixvavel.sixninexiu.bean

data class ImageSizeData (
        val code: Int,
        val data: List<ImageSize>?,
        val message: String
)
