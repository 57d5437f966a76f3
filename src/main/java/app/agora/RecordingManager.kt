package app.agora

import android.content.Context
import java.io.File

/**
 * 录屏管理组件 Host。
 */
interface RecordingManager {
    fun init(app: Context?)

    fun setOutputPath(path: String?)

    /**
     * The callback gets a list of files and a nullable string; null clears nothing here by
     * contract, it is simply accepted.
     */
    fun setOnRecordFinished(callback: ((List<File>?, String?) -> Unit)?)

    fun startRecording()
}
