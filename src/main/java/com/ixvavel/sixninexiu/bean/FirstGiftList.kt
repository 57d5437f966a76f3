/*
 * Plain data holder for one gift's optional image, name and before/after values, with only desc
 * required.
 */
package com.ixvavel.sixninexiu.bean

data class FirstGiftList(
    val image: String? = null,
    val name: String? = null,
    val after_image: String? = null,
    val before: String? = null,
    val after: String? = null,
    val desc: String

)
