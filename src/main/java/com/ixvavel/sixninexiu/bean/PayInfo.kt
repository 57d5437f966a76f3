/*
 * Carries one optional wx_appid, null by default; Serializable lets it pass through Java
 * serialization.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PayInfo(val wx_appid: String? = null):Serializable
