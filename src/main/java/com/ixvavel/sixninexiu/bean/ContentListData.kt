/*
 * Serializable content entry data class; every property is a nullable var defaulting to null, so a
 * no-argument constructor works.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ContentListData(
    var id: String? = null,
    var type: String? = null,
    var url: String? = null,
    var text: String? = null,
    var rid: String? = null,
    var nickname: String? = null,
    var city: String? = null,
    var phonehallposter: String? = null,
    var status: Int? = null
) : Serializable
