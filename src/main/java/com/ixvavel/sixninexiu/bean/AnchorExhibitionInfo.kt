/*
 * A Serializable value pairing a code and an optional message with nullable AnchorExhibitionData.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class AnchorExhibitionInfo(
    val code: Int,
    val message: String?,
    val data: AnchorExhibitionData?,
    ): Serializable
