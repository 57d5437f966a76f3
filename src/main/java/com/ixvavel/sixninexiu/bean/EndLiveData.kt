/*
 * Holds one entry of count, name and url; each defaults to an empty string.
 */
package com.ixvavel.sixninexiu.bean

data class EndLiveData(

        val count: String? = "",
        val name: String? = "",
        val url: String? = ""
)
