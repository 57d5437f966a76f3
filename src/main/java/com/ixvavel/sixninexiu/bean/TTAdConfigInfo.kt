/*
 * Serializable holder of three optional string settings, each defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class TTAdConfigInfo(val app_name: String? = null,
                          val app_id: String? = null,
                          val code_id: String? = null) : Serializable
