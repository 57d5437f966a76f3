/*
 * Wish payload with two non-null strings and a gift-wish list that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalWishBean(
    val talent: String,
    val wish_complete: String,
    val gift_wish: List<DoubleFestivalWishGiftBean>?
)
