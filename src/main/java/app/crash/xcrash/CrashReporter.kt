/*
 * Bridges xCrash to the RecordingManager interface. init installs xCrash with one listener, and
 * each new crash log file goes to the callback given through setOnRecordFinished. startRecording
 * replays every tombstone file already on disk to the same callback. setOutputPath deletes one
 * tombstone by path, so a caller handles files from the callback and then removes them. The
 * callback field is the only state shared between xCrash's callback thread and the caller.
 */
package app.crash.xcrash

import android.content.Context
import android.text.TextUtils
import app.agora.RecordingManager
import app.core.AppGlobals
import app.net.http.HttpManager
import app.util.LogUtil
import app.util.SvgSafeExecutor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import xcrash.ICrashCallback
import xcrash.TombstoneManager
import xcrash.XCrash
import xcrash.TombstoneParser
import java.io.File
import java.io.IOException

class CrashReporter() : RecordingManager {

    companion object {
        private val TAG = "XCrashManager"
        private val REPORT_URL = "https://crash-report.example"

        /**
         * Runs on the thread xCrash uses for its callback. A null or empty path is dropped;
         * otherwise the single file is wrapped in a list and xCrash's emergency text is passed
         * through unchanged. A null callback silently discards the report.
         */
        private fun  onLogPath(crashReporter:CrashReporter, logPath:String?, emergency:String?){
            LogUtil.logPrint(TAG, "logPath-->" + logPath)
            if (!TextUtils.isEmpty(logPath)) {
                SvgSafeExecutor.executeSafely     {
                    val logPaths=ArrayList<File>()
                    logPaths.add(File(logPath))
                    crashReporter.callback?.invoke(logPaths, emergency)
                }
            }
        }

        /**
         * Copies the whole tombstone array into a list in one step; emergency is always null here,
         * unlike the crash-time path in onLogPath.
         */
        private fun  notifyTombstones(allTombstones:Array<File>, crashReporter:CrashReporter){
            LogUtil.logPrint(TAG, "allTombstones-->" + allTombstones)
            val allTombstoneList=ArrayList<File>()
            allTombstoneList.addAll(allTombstones)
            crashReporter.callback?.invoke(allTombstoneList, null)
        }
    }

    /**
     * The same listener is registered for Java, native and ANR crashes in init, so all three kinds
     * reach the callback the same way.
     */
    private val logPathListener=ICrashCallback { logPath, emergency ->
        // called asynchronously
        onLogPath(this,logPath, emergency)
    }

    /**
     * Read when a report is delivered, not captured at init, so a callback set later still
     * receives later crashes; while it is null, reports are dropped.
     */
    private var callback : ((List<File>?, String?) -> Unit)? = null

    override fun setOnRecordFinished(onRecordFinished: ((List<File>?, String?) -> Unit)?) {
        callback = onRecordFinished
    }

    /**
     * 获取所有tombstone文件并回调
     */
    override fun startRecording() {
        // Nothing is delivered when no tombstones exist, and delivered files stay on disk until
        // setOutputPath is called with their path.
        val allTombstones = TombstoneManager.getAllTombstones()
        if (allTombstones != null && allTombstones.isNotEmpty()) {
            SvgSafeExecutor.executeSafely {
                notifyTombstones(allTombstones, this)
            }
        }
    }

    override fun setOutputPath(filePath: String?) {
        // A null path is ignored; any other path is handed to xCrash's tombstone deletion.
        if(filePath!=null) {
            TombstoneManager.deleteTombstone(filePath)
        }
    }

    override fun init(context: Context?) {
        // With a null context xCrash is never installed, so no crash callback ever fires.
        if (context != null) {
            LogUtil.logPrint(TAG, "Initialize xCrash")
            // Keeps at most 10 Java, 10 native and 100 ANR log files and reserves 3 placeholder
            // files of 512 KB each.
            XCrash.init(
                context,
                XCrash.InitParameters()
                    .setAppVersion(AppGlobals.crashAppVersion)
                    .setJavaRethrow(true)
                    .setJavaLogCountMax(10)
                    .setJavaCallback(logPathListener)
                    .setJavaLogcatMainLines(10)
                    .setJavaLogcatEventsLines(10)
                    .setJavaLogcatSystemLines(10)
                    .setJavaDumpAllThreads(false)
                    .setJavaDumpFds(false)
                    .setJavaDumpNetworkInfo(false)
                    .setNativeRethrow(true)
                    .setNativeLogCountMax(10)
                    .setNativeDumpAllThreads(true)
                    .setNativeCallback(logPathListener)
                    .setNativeLogcatMainLines(10)
                    .setNativeLogcatEventsLines(10)
                    .setNativeLogcatSystemLines(10)
                    .setNativeDumpAllThreads(false)
                    .enableAnrCrashHandler()
                    .setAnrCheckProcessState(true)
                    .setAnrRethrow(true)
                    .setAnrLogCountMax(100)
                    .setAnrCallback(logPathListener)
                    .setAnrLogcatMainLines(100)
                    .setAnrLogcatEventsLines(100)
                    .setAnrLogcatSystemLines(100)
                    .setAnrDumpFds(true)
                    .setPlaceholderCountMax(3)
                    .setPlaceholderSizeKb(512)
                    .setLogFileMaintainDelayMs(1000)
            )
        } else {
            LogUtil.logTagged(TAG, "Initialize xCrash failed, context is null")
        }
    }

    private fun processTombstone(f: File?, emergency: String?) {
        try {
            val map = TombstoneParser.parse(f?.absolutePath, emergency) as HashMap<String, String>
            if (map.containsKey("memory info")) {
                map["memory info"] = ""
            }
            val jsonObj = JSONObject(map as Map<*, *>?)
            val report = jsonObj.toString().replace("\\s", "")
            val param = HashMap<String, String>()
            param["crashReport"] = report
            HttpManager.getInstance().post3(REPORT_URL, param, UploadCallback(f))
        } catch (e: Exception) {}
    }

    /**
     * Deletes the uploaded tombstone only after a successful response, so a failed or rejected
     * upload leaves the file on disk.
     */
    class UploadCallback(private val file:File?) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            LogUtil.logPrint(TAG, "upload logPath failed" + e.message)
        }

        /**
         * Runs for every HTTP status, not only 2xx, so j_2.h is called only when the server
         * accepted the report.
         */
        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (it.isSuccessful) {
                    LogUtil.logDebugTagged(TAG, "upload logPath success")
                    TombstoneManager.deleteTombstone(file?.absolutePath)
                } else {
                    LogUtil.logPrint(TAG, "upload logPath failed")
                }
            }
        }
    }
}
