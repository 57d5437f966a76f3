/*
 * Serializable holder of three nullable strings, each defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SpeechAsrConfig(
        val appid: String? = null,
        val secret_id:String? = null,
        val secret_key: String? = null
): Serializable
