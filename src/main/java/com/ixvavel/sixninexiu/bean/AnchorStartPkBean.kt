/*
 * Immutable, serializable record of a PK entry's type, nullable texts, background and view type.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class AnchorStartPkBean(
    val type: Int,
    val pkTitle: String?,
    val pkContent: String?,
    val pkBg: Int,
    val viewType: Int
) : Serializable
