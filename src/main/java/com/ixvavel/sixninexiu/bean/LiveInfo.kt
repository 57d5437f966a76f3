/*
 * Holds optional voice and video app ids and SDK names. Every field defaults to null, so
 * LiveInfo() with no arguments is a valid empty instance.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LiveInfo(
    val agora_video_appid: String? = null,
    val agora_vioce_appid: String? = null,
    val voice_sdk: String? = null,
    val video_sdk: String? = null,
    val tencent_voice_appid: String? = null,
    val tencent_video_appid: String? = null,
) : Serializable
