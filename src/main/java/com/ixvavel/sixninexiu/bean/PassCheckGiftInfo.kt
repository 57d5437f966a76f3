/*
 * Wraps a single non-null bigImg string describing the gift image.
 */
package com.ixvavel.sixninexiu.bean

data class PassCheckGiftInfo(
    val bigImg: String
)
