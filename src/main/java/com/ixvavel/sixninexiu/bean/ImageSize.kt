/*
 * Holds a nullable desc with height and width as Float values.
 */
package com.ixvavel.sixninexiu.bean

data class ImageSize (
        val desc: String?,
        val height: Float,
        val width: Float
)
