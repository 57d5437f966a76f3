/*
 * Callbacks for a voice recording: init failure, start, progress, and finish with its file and
 * duration.
 */
package app.audio

/**
 * 语音录制事件监听器
 */
interface AudioRecordListener {
    fun onAudioInitFailed(msg: String)
    fun onAudioRecordStart()
    fun onAudioProgress(duration: Int)
    fun onAudioFinish(effective: Boolean, audioFilePath: String?, duration: Int)
}
