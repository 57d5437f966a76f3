/*
 * Groups two EndLiveData lists with percent, show and data fields; the strings default to empty
 * and show defaults to 0.
 */
package com.ixvavel.sixninexiu.bean

data class EndLive(

        val data_url: String? = "",
        val list0: List<EndLiveData>?,
        val list1: List<EndLiveData>?,
        val percent: String? = "",
        val show: Int? = 0,
        val data_img: String? = ""
)
