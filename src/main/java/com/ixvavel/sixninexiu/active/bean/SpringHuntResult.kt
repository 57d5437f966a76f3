/*
 * Hunt reply envelope: status code, reward payload and message text.
 */
package com.ixvavel.sixninexiu.active.bean

data class SpringHuntResult(
    val code: Int,
    val data: SPringHuntResultBean,
    val message: String
)
