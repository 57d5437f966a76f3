/*
 * Holds an optional description, an optional StreamRes list, and required rid and type codes.
 */
package com.ixvavel.sixninexiu.bean

data class PartyLiveData(
        val desc: String?,
        val rid: Int,
        val streamRes: List<StreamRes>?,
        val type: Int)
