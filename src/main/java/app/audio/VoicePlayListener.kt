/*
 * Callbacks for voice playback, each keyed by file path: start, progress, completion, and end with
 * an error flag.
 */
package app.audio

interface VoicePlayListener {
    /**
     * 播放开始
     */
    fun onPlayStart(path: String)

    /**
     * 播放结束
     */
    fun onPlayEnd(path: String, isError: Boolean)

    /**
     * 播放中
     */
    fun onPlayProgress(path: String, duration: Int)

    /**
     * 播放结束
     */
    fun onPlayComplete(path: String, duration: Int)
}
