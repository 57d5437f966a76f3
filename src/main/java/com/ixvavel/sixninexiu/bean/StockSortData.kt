/*
 * Serializable key/value pair of nullable strings, both null when omitted.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class StockSortData(
        val key: String? = null,
        val value: String? = null
) : Serializable
