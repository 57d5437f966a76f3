/*
 * Fetches the server's skin configuration and makes sure the matching skin archive is in place
 * locally before the app switches to it. fetchSkinConfig checks whether the named archive already
 * in skinDir is the saved version with the expected MD5. If it is, the new config takes effect at
 * once. Otherwise the config is stored in pendingSkinConfig and downloadZip is called. downloadZip
 * clears skinDir, downloads the archive, and publishes pendingSkinConfig only after the MD5
 * matches and the unzip succeeds. pendingSkinConfig is the state the two methods share, so it must
 * be assigned before downloadZip runs.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import app.banner.AppPreferences as AppCnfSpHelper
import app.topic.api.CallManager
import app.download.FileDownloader
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.file.FileUtil2
import app.util.LogUtil
import app.util.ThreadHelper
import app.util.UrlTaskExecutor
import app.event.EventManager
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.SkinBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File

class DownloadZipHelper : CallManager() {
    companion object {
        const val TAG = "DownloadZipHelper"
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadZipHelper()
        }

        /**
         * Both accessors return the same lazily created INSTANCE.
         */
        @JvmStatic
        fun getInstance(): DownloadZipHelper {
            return INSTANCE
        }

        @JvmStatic
        fun getLazyInstance(): DownloadZipHelper {
            return INSTANCE
        }
    }

    /**
     * Path string of the skin folder, used as the download target and as the place where
     * isZipDownloaded and the MD5 check look for the archive.
     */
    val skinDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath("skin/")

    /**
     * Starts as the application's current config and is copied back to
     * ZalvoTiaApplication.skinConfig only after a verified, unzipped download.
     */
    private var pendingSkinConfig = ZalvoTiaApplication.skinConfig

    fun downloadZip(fileName: String?, zipUrl: String?, md5: String?) {
        try {
            // Clear the old skin files before fetching the new archive
            FileUtil2.deleteRecursively(File(skinDir))
            // The task is keyed by zipUrl, and both the success and the failure callbacks remove
            // that key.
            UrlTaskExecutor.getInstance().executeOnce(zipUrl, Runnable {
                FileDownloader.getInstance()
                    .downloadFile(zipUrl, skinDir, fileName, object : FileDownloader.DownloadListener2 {
                        override fun onDownloading(downloadedSize: Long, totalSize: Long) {
                        }

                        override fun onDownloadSuccess(file: File) {
                            UrlTaskExecutor.getInstance().removeUrl(zipUrl)
                            val fileMd5 = MD5Utils.getFileMD5String(file)
                            // Because of short-circuit evaluation, the unzip is attempted only
                            // when the MD5 matches. A mismatch or a failed unzip deletes the
                            // downloaded file and leaves the app's skin config unchanged.
                            val unzipFile = fileMd5 == md5 && FileUtil2.unzipFile(file.parent, file.name)
                            if (unzipFile) {
                                val instance = AppCnfSpHelper.getInstance()
                                // The stored version is the archive file name, which
                                // fetchSkinConfig later compares against skinConfig.zipName.
                                instance.setSkinResourceVersion(fileName)
                                ZalvoTiaApplication.isInitDone = true
                                ZalvoTiaApplication.skinConfig = pendingSkinConfig
                                ThreadHelper.postDelayed(Runnable {
                                    EventManager.getInstance().sendAction("action_skin_update")
                                }, 500)
                            } else {
                                FileUtil2.deleteRecursively(file)
                            }
                        }

                        override fun onDownloadFailed(e: Exception) {
                            UrlTaskExecutor.getInstance().removeUrl(zipUrl)
                        }
                    })
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * The request is registered through addByClass under className.
     */
    fun fetchSkinConfig(className: Class<*>) {
        val params = NSRequestParams()
        val call =
            HttpClient.getInstance().get4("https://api.liveapp.example/v2/common/getSkinConfig", params, object : JsonResponseHandler<SkinBaseBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    msg: String?,
                    baseBean: SkinBaseBean?
                ) {
                    // Only a code of 200 with non-null data and skinConfig goes further. The
                    // status bar mode is saved even when zipName is empty.
                    if (baseBean != null && baseBean.code == 200) {
                        if (baseBean.data == null) return
                        val skinConfig = baseBean.data.skinConfig ?: return
                        AppCnfSpHelper.getInstance().setStatusBarMode(skinConfig.status_bar_mode);
                        if (!TextUtils.isEmpty(skinConfig.zipName)) {
                            val isDownload = isZipDownloaded(skinConfig.zipName)
                            // The local archive is reusable only if it is the saved version and its MD5 matches
                            val isNewVersion = isDownload &&
                                TextUtils.equals(
                                    skinConfig.zipName,
                                    AppCnfSpHelper.getInstance().getSkinResourceVersion()
                                ) &&
                                        (TextUtils.equals(
                                            skinConfig.zipMd5,
                                            MD5Utils.getFileMD5String(File(skinDir, skinConfig.zipName))
                                        ))
                            // Tabs are replaced only by a non-empty list, so an empty or missing
                            // tabInfo keeps the previous tabs.
                            val list = skinConfig.tabInfo
                            if (!list.isNullOrEmpty()) {
                                ZalvoTiaApplication.skinTabs = list
                            }
                            // A reusable archive takes effect after a 100 ms delay. If it cannot
                            // be reused and zipUrl is empty, only the status bar mode and the tabs
                            // change.
                            if (isNewVersion) {
                                ZalvoTiaApplication.isInitDone = true
                                ZalvoTiaApplication.skinConfig = skinConfig
                                ThreadHelper.postDelayed(Runnable {
                                    EventManager.getInstance().sendAction("action_skin_update")
                                }, 100)
                            } else if (!TextUtils.isEmpty(skinConfig.zipUrl)) {
                                // This must be set before downloadZip, because its success
                                // callback publishes pendingSkinConfig.
                                pendingSkinConfig = skinConfig
                                downloadZip(skinConfig.zipName, skinConfig.zipUrl, skinConfig.zipMd5)
                            }
                        }
                    }
                }

                // Failures are ignored, so the current skin stays as it is.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            })
        this.addByClass(className, call);
    }

    fun isZipDownloaded(filename: String?): Boolean {
        // An empty folder path or file name counts as not downloaded. Otherwise the file must
        // exist and be non-empty.
        if (skinDir.isNullOrEmpty() || filename.isNullOrEmpty()) return false
        val file = File(skinDir, filename)
        LogUtil.logPrint("filepath ", file.absolutePath)
        return file.exists() && file.length() > 0
    }


}
