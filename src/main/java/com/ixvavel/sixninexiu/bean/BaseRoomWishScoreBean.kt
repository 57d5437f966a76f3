/*
 * Response wrapper with a non-null CelebrationBean payload and nullable code and message.
 */
package com.ixvavel.sixninexiu.bean

data class BaseRoomWishScoreBean(
        val `data`: CelebrationBean,
        val code: Int?,
        val message: String?
)
