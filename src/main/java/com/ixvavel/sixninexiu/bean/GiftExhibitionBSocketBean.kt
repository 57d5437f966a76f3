/*
 * Serializable message that wraps display strings, a type code and a nested GiftExhibitionBean
 * payload.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class GiftExhibitionBSocketBean(
    val back_img_app: String?,
    val iconImg: String?,
    val txt: String?,
    val type: Int?,
    val data: GiftExhibitionBean?
): Serializable
