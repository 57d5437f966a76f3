/*
 * Serializable value holding two integer counts, coin and nine.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class MyCoin(
    val coin :Int,
    val nine : Int
):Serializable
