package com.ixvavel.sixninexiu.thirdfunc.config

import android.text.TextUtils
import app.banner.AppPreferences
import app.crypto.AesCipher
import app.json.parseJson
import com.ixvavel.sixninexiu.bean.ThirdAppConfig

/**
 * Which voice SDK the voice rooms use ("tencent" or the default Agora), read from the live part
 * of the encrypted third-party app configuration the server sent. Null when the configuration or
 * its live part is missing, which callers treat as the default SDK.
 */
class VoiceAppConfigManager private constructor() {

    fun getVoiceSdk(): String? {
        val stored = AppPreferences.getInstance().getThirdAppConfig()
        if (TextUtils.isEmpty(stored)) return null
        val decrypted = AesCipher.decryptAes(stored)
        if (TextUtils.isEmpty(decrypted)) return null
        return parseJson(decrypted, ThirdAppConfig::class.java)?.live_info?.voice_sdk
    }

    companion object {
        private val holder: VoiceAppConfigManager by lazy { VoiceAppConfigManager() }

        fun getInstance(): VoiceAppConfigManager = holder

        fun getLazyInstance(): VoiceAppConfigManager = holder
    }
}
