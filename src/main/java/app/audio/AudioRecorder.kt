/*
 * Records microphone audio as AAC in an ADTS stream to a timestamped .m4a file under the
 * "audio_record/" directory, reporting its lifecycle to AudioRecordListener. Within this class,
 * recording begins only through restart, which first releases any previous recorder. A 500 ms
 * timer then derives elapsed whole seconds and stops automatically at maxDuration. stopRecording
 * runs at most once per second. It accepts the file when progress lies in
 * minDuration..maxDuration+1, and otherwise reports failure and deletes the file. progress doubles
 * as state, with -1 marking a finished session.
 */
package app.audio

import android.media.MediaRecorder
import app.util.LogUtil
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * Durations are in seconds and are compared with progress; the defaults allow 0 to 60.
 */
class AudioRecorder(private val minDuration: Int = 0, private val maxDuration: Int = 60, val listener: AudioRecordListener? = null) {

    /**
     * Debounce window for stopRecording, in milliseconds.
     */
    private val minIntervalMillis = 1000

    private val outputDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath("audio_record/")

    private var recorder: MediaRecorder? = null

    private var outputFile: File? = null

    var progress: Int = 0

    private var lastStopTime: Long = 0

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * 开始录制
     */
    private fun startRecording() {

        recorder = MediaRecorder()
        // The file name is the current epoch millis, placed after a separator appended to the
        // output directory.
        outputFile = File(outputDir + File.separator + System.currentTimeMillis() + ".m4a")
        outputFile?.parentFile?.mkdirs()
        try {
            outputFile?.createNewFile()
            recorder?.run {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioSamplingRate(44100)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(96000)
                setOutputFile(outputFile?.absolutePath)
                prepare()
                start()
                // The timer starts only after start() succeeds. Any setup exception releases the
                // recorder and reports onAudioInitFailed, with "error" when the message is null.
                startProgressTimer()
            }
        } catch (e: Exception) {
            LogUtil.logDebugTagged(TAG, e.message)
            releaseRecorder()
            listener?.onAudioInitFailed(e.message ?: "error")
        }
    }

    private fun startProgressTimer() {
        listener?.onAudioRecordStart()
        val start = System.currentTimeMillis()
        val disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            // Elapsed time comes from the wall clock rather than the tick count; for example, 2600
            // ms yields progress 2.
            progress = ((System.currentTimeMillis() - start) / 1000).toInt()
            listener?.onAudioProgress(progress)
            if (progress >= maxDuration) {
                // Reaching maxDuration stops recording from inside the tick, which also clears
                // this timer.
                stopRecording()
            }
        }
        disposables.add(disposable)
    }

    /**
     * 删除文件
     * @param filePath String
     */
    fun deleteFile(filePath: String) {
        val file = File(filePath)
        // 检查文件是否存在并且是一个文件
        if (file.exists() && file.isFile) {
            LogUtil.logDebugTagged(TAG, "删除成功...")
            // 删除文件
            file.delete()
        }
    }

    /**
     * 释放资源
     */
    fun releaseRecorder() {
        recorder?.release()
        recorder = null
        // Clearing the disposables means no further progress ticks reach the listener.
        disposables.clear()
    }

    /**
     * 重新录制
     */
    fun restart() {
        releaseRecorder()
        startRecording()
    }

    /**
     * 停止录制
     */
    fun stopRecording() {

        // Already finished: a repeated stop must not report or delete the last recording.
        if (recorder == null && progress == -1) return
        val currentTime = System.currentTimeMillis()
        // lastStopTime starts at 0, so the first stop always passes. A second stop within 1000 ms
        // of it is ignored.
        if (currentTime - lastStopTime > minIntervalMillis) {
            lastStopTime = currentTime
            releaseRecorder()

            // The range includes maxDuration + 1, so with the defaults it is 0..61. With
            // minDuration 1 and progress 0, the call reports failure and deletes the file.
            if (progress in minDuration..maxDuration + 1) {
                listener?.onAudioFinish(true, outputFile?.absolutePath, progress)
            }
            else {
                listener?.onAudioFinish(false, null, -1)
                outputFile?.absolutePath?.let { deleteFile(it) }
            }
            // Together with the null recorder, -1 makes later stop calls return early.
            progress = -1
        }
    }


    companion object {

        const val TAG = "AudioRecordManager >> "
    }


}
