/*
 * Holds a nullable url and a non-null gameName.
 */
package com.ixvavel.sixninexiu.bean

data class PartyWebInfo(
        val url: String?,
        val gameName: String
)
