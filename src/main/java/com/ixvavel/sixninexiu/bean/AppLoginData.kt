/*
 * Serializable data class holding two nullable texts and two integer settings.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class AppLoginData(
    val app_title:String?,
    val app_contents:String?,
    val app_button:Int,
    val countdown:Int)

    :Serializable {



}
