/*
 * Bundles three nested configs, each nullable and defaulting to null, so any of them can be
 * omitted.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class TencentSdkConfig(val speech_asr: SpeechAsrConfig? = null,
                            val tt_ad: TTAdConfigInfo? = null,
                            val sud_mgp: SudMGPConfigInfo? = null) :Serializable
