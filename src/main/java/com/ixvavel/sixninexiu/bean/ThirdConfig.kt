/*
 * Holds an appid and appsecret string pair, both null unless given.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ThirdConfig(val appid: String? = null, val appsecret: String? = null) : Serializable
