/*
 * Serializable pair of nullable text and link, both defaulting to empty strings.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalPlayBean(
    val content: String? = "",
    val url: String? = ""
) : Serializable
