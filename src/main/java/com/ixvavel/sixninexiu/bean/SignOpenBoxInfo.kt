/*
 * Serializable holder for an optional list of SignGiftData entries, null by default.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignOpenBoxInfo(
    var data: ArrayList<SignGiftData>? = null
) : Serializable
