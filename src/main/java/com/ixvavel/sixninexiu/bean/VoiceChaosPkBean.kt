/*
 * Pairs a VoiceChaosContentResult with a VoiceChaosPkInfo; both are non-null.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosPkBean (val list: VoiceChaosContentResult,val info: VoiceChaosPkInfo)
