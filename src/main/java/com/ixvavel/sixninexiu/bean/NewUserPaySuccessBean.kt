/*
 * Immutable record whose every property has a default, so one can be built empty; Java
 * serialization succeeds only if giftData's elements are serializable too.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class NewUserPaySuccessBean(
    val giftData: List<NewUserPayDataSuccessBean>? = null,
    val img: String? = null,
    val url: String? = null,
    val rid: Long? = null,
    val giftName: String? = null,
    val isFollow: Int = 0,
    val gid: String? = null,
    val owner: Long? = null,
    val content: String? = null,
    val pic: String? = null,
    val name: String? = null
) : Serializable
