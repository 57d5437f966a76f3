/*
 * Callbacks for speech recognition results with a last-result flag, errors, and volume changes.
 */
package app.speech.config

/**
 * 语音识别结果/错误回调。
 */
interface AsrListener {
    fun onResult(content: String, isLast: Boolean)

    fun onError(msg: String?)

    fun onVolumeChanged(type: Int, volume: Int)
}
