/*
 * Pairs a nullable drawableId with a fitter string; both immutable, compared field by field.
 */
package com.ixvavel.sixninexiu.bean

data class FaceEmoji(
    val drawableId: Int?,
    val fitter: String
)
