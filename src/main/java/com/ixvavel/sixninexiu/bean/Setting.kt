/*
 * Java-serializable record in which only status can be reassigned after construction.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class Setting(
    val num: Int,
    var status: String,
    val title: String,
    val type: String,
    val url: String
): Serializable
