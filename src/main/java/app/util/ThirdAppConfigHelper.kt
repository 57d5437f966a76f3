package app.util

import android.text.TextUtils
import app.banner.AppPreferences
import app.crypto.AesCipher
import app.json.parseJson
import com.ixvavel.sixninexiu.bean.SpeechAsrConfig
import com.ixvavel.sixninexiu.bean.SudMGPConfigInfo
import com.ixvavel.sixninexiu.bean.ThirdAppConfig

/**
 * Reads the third-party SDK settings (speech recognition, mini games) out of the encrypted app
 * configuration the server sent. Each read is null when the configuration or its part is missing.
 */
object ThirdAppConfigHelper {

    private fun config(): ThirdAppConfig? {
        val stored = AppPreferences.getInstance().getThirdAppConfig()
        if (TextUtils.isEmpty(stored)) return null
        val decrypted = AesCipher.decryptAes(stored)
        if (TextUtils.isEmpty(decrypted)) return null
        return parseJson(decrypted, ThirdAppConfig::class.java)
    }

    @JvmStatic
    fun getSpeechAsrConfig(): SpeechAsrConfig? = config()?.tencent_sdk?.speech_asr

    @JvmStatic
    fun getSudMgpConfig(): SudMGPConfigInfo? = config()?.tencent_sdk?.sud_mgp
}
