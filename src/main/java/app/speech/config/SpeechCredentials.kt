/*
 * Reads the speech recognition credentials from ThirdAppConfigHelper's speech ASR config on every
 * property access, with no caching. Each getter turns a missing config, a missing field or a blank
 * value into an empty string. isConfigured is true only when all three values are non-blank.
 */
package app.speech.config

import app.util.ThirdAppConfigHelper

/**
 * 语音识别服务凭据，均取自 [ThirdAppConfigHelper.getSpeechAsrConfig]；字段缺失或空白时为空串。
 */
class SpeechCredentials {
    companion object Impl {
        /**
         * 读取 appId。
         */
        @JvmStatic val appId: String
            get() {
                return ThirdAppConfigHelper.getSpeechAsrConfig()?.appid?.takeIf {
                    it.isNotBlank()
                } ?: ""
            }

        /**
         * 读取 secretId。
         */
        @JvmStatic val secretId: String
            get() {
                return ThirdAppConfigHelper.getSpeechAsrConfig()?.secret_id?.takeIf {
                    it.isNotBlank()
                } ?: ""
            }

        /**
         * 读取 secretKey。
         */
        @JvmStatic val secretKey: String
            get() {
                return ThirdAppConfigHelper.getSpeechAsrConfig()?.secret_key?.takeIf {
                    it.isNotBlank()
                } ?: ""
            }

        /**
         * appId、secretId、secretKey 均非空白时返回 `true`。
         */
        @JvmStatic val isConfigured: Boolean
            get() {
                // Each check calls a getter that reads the config again, so the three values come
                // from three separate lookups.
                return !appId.isBlank() && !secretId.isBlank() && !secretKey.isBlank()
            }
    }
}
