/*
 * Uploads local files to Qiniu cloud storage in two stages. First, one request to a token endpoint
 * returns one upload token per file. Then the files are put one at a time, and each completion
 * starts the next. checkFileAndUpload finds matching files in the app's files directory and passes
 * them to uploadLogFiles, which requests the tokens and caches them in uploadTokens before the
 * uploadFileAt chain starts at index 0. Tokens are paired with files by position, so the server's
 * list must follow the order of the keys sent.
 */
package com.ixvavel.sixninexiu.manager

import android.content.Context
import android.text.TextUtils
import app.agora.RecordingManager
import app.init.LogDirs
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.file.FileUtil2
import app.util.LiveRoomRouter
import app.util.LogUtil
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.UploadToken
import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import org.json.JSONObject
import java.io.File

class QiNiuUploadManager {

    /**
     * Holds the tokens from the latest successful token request. It is replaced in full on each
     * success and emptied after the last file of a chain completes.
     */
    var uploadTokens: MutableList<UploadToken> = mutableListOf()

    companion object {
        // Single shared instance, built on first access under a lock so that concurrent first
        // callers get the same object.
        val instance: QiNiuUploadManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { QiNiuUploadManager() }
        val TAG: String = QiNiuUploadManager::class.java.simpleName
        @JvmStatic fun getInstanceLazy(): QiNiuUploadManager = instance
    }

    fun checkFileAndUpload(className: Class<out Any>, context: Context, serverDir: String, xCrashManager: RecordingManager?, fileName: String, suffix: String) {
        LogUtil.logPrint("QiNiuUploadManager", "checkFileAndUpload--$fileName")
        val filesDir = context.filesDir
        val filePath = filesDir.absolutePath
        if (!TextUtils.isEmpty(filePath)) {
            // listFiles returns null when the path is not a readable directory, and isNullOrEmpty
            // covers that case along with an empty directory.
            val filesDirs = File(filePath).listFiles()
            if (!filesDirs.isNullOrEmpty()) {
                val pathList = mutableListOf<File>()
                for (file in filesDirs) {
                    // Both prefix and suffix must match: with fileName "log" and suffix ".txt",
                    // "log_1.txt" is accepted but "log_1.txt.bak" is not.
                    if (file.name.startsWith(fileName) && file.name.endsWith(suffix)) {
                        pathList.add(file)
                        LogUtil.logPrint("getAbsolutePath", "path:${file.absolutePath}")
                    }
                }
                // No token request is made when no file matches.
                if (pathList.size > 0) {
                    uploadLogFiles(className, serverDir, xCrashManager, pathList)
                }
            }
        }
    }

    fun clearUploadTokens() {
        runCatching {
            uploadTokens.clear()
        }
    }

    fun uploadLogFiles(className: Class<out Any>, serverPath: String, recordingManager: RecordingManager?, pathList: List<File>) {
        val serviceFilePathBuffer = StringBuffer()
        // Builds one comma-separated key string in file order. For three files it becomes
        // "k0,k1,k2" with no trailing comma, where each k is derived from serverPath, the file's
        // absolute path and its index.
        for (i in 0 until pathList.size) {
            if (i == pathList.size - 1) {
                serviceFilePathBuffer.append(LogDirs.buildServiceFilePath(serverPath, pathList[i].absolutePath, i))
            } else {
                serviceFilePathBuffer.append("${LogDirs.buildServiceFilePath(serverPath, pathList[i].absolutePath, i)},")
            }
        }
        val params = NSRequestParams()
        params.put("keys", serviceFilePathBuffer.toString())
        // The handler's callbacks run after this method has returned, so pathList and
        // recordingManager are captured for use once the tokens arrive.
        val call = HttpClient.getInstance().get4("https://api.streamapp.example/homepage/getLogFileUploadToken", params, object : JsonResponseHandler<UploadTokenResult>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                LogUtil.logPrint(Companion.TAG, "upload log 获取上传token出错,请重试!")
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UploadTokenResult?) {
                val data = response?.data
                if (data != null && data.size > 0) {
                    if (uploadTokens == null) {
                        uploadTokens = mutableListOf()
                    }
                    // Replaces rather than appends, so tokens from an earlier chain never sit
                    // ahead of these.
                    uploadTokens.clear()
                    uploadTokens.addAll(data)
                    // A copy is passed so that clearing or replacing uploadTokens during the chain
                    // does not change which token each file gets.
                    uploadFileAt(recordingManager, 0, pathList, data.toList())
                } else {
                    LogUtil.logPrint(Companion.TAG, "upload log getToken 获取上传token出错,请重试!")
                }
            }
        })
        // Links the pending request to className in the call manager.
        LiveRoomRouter.getCallManager().addByClass(className, call)
    }

    /**
     * Starts or continues a chain from index using a copy of the cached tokens; after the final
     * upload has cleared them, this does nothing.
     */
    fun uploadFileAt(recordingManager: RecordingManager?, index: Int, pathList: List<File>) {
        uploadFileAt(recordingManager, index, pathList, uploadTokens.toList())
    }

    private fun uploadFileAt(recordingManager: RecordingManager?, index: Int, pathList: List<File>, tokens: List<UploadToken>) {
        // The chain ends quietly once index reaches the length of either list, so with three files
        // but two tokens only the first two are uploaded; an empty path also ends it.
        if (pathList.isNotEmpty() && tokens.isNotEmpty() && index < pathList.size && index < tokens.size) {
            val token = tokens[index]
            val path = pathList[index].absolutePath
            if (!TextUtils.isEmpty(path)) {
                ZalvoTiaApplication.getUploadManager().put(path, token.key, token.token, object : UpCompletionHandler {
                    override fun complete(s: String?, info: ResponseInfo, jsonObject: JSONObject?) {
                        try {
                            // On success the path goes to recordingManager when one is present;
                            // otherwise the local file is deleted. A failed upload keeps the file.
                            if (info.isOK) {
                                LogUtil.logPrint(TAG, "upload log success")
                                if (null != recordingManager) {
                                    recordingManager.setOutputPath(path)
                                } else {
                                    FileUtil2.deleteFile(path)
                                }
                            } else {
                                LogUtil.logPrint(TAG, "upload log failed")
                            }
                            // The next file is tried whether or not this one succeeded. An
                            // exception thrown earlier in this block is caught below and ends the
                            // chain before this point.
                            val nextPos = index + 1
                            if (nextPos < pathList.size) {
                                uploadFileAt(recordingManager, nextPos, pathList, tokens)
                            } else if (nextPos == pathList.size) {
                                LogUtil.logPrint(TAG, "upload log complete")
                                clearUploadTokens()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtil.logPrint(TAG, "upload log failed exception" + e.message)
                        }
                    }
                }, null)
            }
        }
    }

}
