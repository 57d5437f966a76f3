/*
 * Holds an app id and key pair; both are nullable and default to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SudMGPConfigInfo(
    val app_id: String? = null,
    val app_key:String? = null

) : Serializable
