/*
 * Shows an update prompt and, on confirm, either hands an already valid APK straight to the system
 * package installer or downloads it with OkHttp into FileUtil's update file, then launches the
 * installer. While downloading, a separate non-cancelable AlertDialog shows percent progress
 * through apkDownloadProgressView. FileUtil.ready marks a download in progress, and the
 * preferences update flag decides whether a new download may start; both are set at download start
 * and reset on failure or install. updateUrl must be set before confirm is tapped, or confirm only
 * closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.AppNavigator
import app.file.FileUtil2 as FileUtil
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import app.update.UpdateManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogAppUpdateTipsBinding
import com.ixvavel.sixninexiu.view.upgrade.ApkDownloadProgress
import com.senseme.effects.download.OkHttpManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.LazyThreadSafetyMode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AppUpdateTipsDialog(@SuppressLint("StaticFieldLeak") private val mContext: Context):BaseDialog(mContext) {

    /**
     * Created once and reused by every later showDownloadApkDialog call; dismissed on failure, on
     * completion or by its close button.
     */
    private var downloadApkDialog: android.app.AlertDialog? = null
    /**
     * One base name is used to check, delete and write the APK, so every step works on the same
     * path from FileUtil.getUpdateApkPath.
     */
    private var fileNameString: String = "DemoAppStandardApk"
    /**
     * Null until showDownloadApkDialog runs; progress updates are skipped while it is null.
     */
    private var apkDownloadProgressView: ApkDownloadProgress? = null
    var updateUrl = ""

    /**
     * The first access inflates the layout and calls setContentView, so initView or setTitleText
     * attaches the content on first use; NONE means no locking, so touch it from one thread.
     */
    private val binding: DialogAppUpdateTipsBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogAppUpdateTipsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    companion object{
        val TAG = "AppUpdateTipsDialog"
    }

    /**
     * Uses FileUtil.updateFile, the file the download wrote, and grants the installer read access
     * to its URI. Afterwards it sets the update flag and clears FileUtil.ready, so a later confirm
     * can start a new download.
     */
    private fun installAPKByUri(mContext: Context) { //打开文件
        LogUtil.print(TAG, "下载完成----installAPKByUri")
        val uri: Uri = AppNavigator.getApkUri(mContext.applicationContext, FileUtil.updateFile)
        val install = Intent()
        // NEW_TASK is needed because the context passed in need not be an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        install.action = Intent.ACTION_VIEW
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        mContext.startActivity(install)
        val data = Bundle()
        data.putInt("progress", 100)
        data.putString(
            "update_file_path",
            FileUtil.getUpdateApkPath(fileNameString)
        )
        AppCnfSpHelper.getInstance().setUpdateFlag(true)
        FileUtil.ready = false
    }

    fun getMContext(): Context {
        return mContext;
    }

    /**
     * The dialog object is reused, but a fresh layout is inflated on every call, so
     * apkDownloadProgressView always points at the view now shown. Back and outside taps cannot
     * close it; only closeDialog does. Closing it does not cancel the HTTP call.
     */
    private fun showDownloadApkDialog(context: Context) {
        if (downloadApkDialog == null) {
            downloadApkDialog =
                android.app.AlertDialog.Builder(
                    context,
                    R.style.CustomBgTransparentDialog
                ).create()
        }
        downloadApkDialog?.show()
        val window = downloadApkDialog?.window
        val view =
            LayoutInflater.from(context).inflate(R.layout.ns_upgrade_download_apk_dialog, null)
        window?.setContentView(view)
        downloadApkDialog?.setCanceledOnTouchOutside(false)
        downloadApkDialog?.setCancelable(false)
        apkDownloadProgressView = view.findViewById<View>(R.id.downloadProgress) as ApkDownloadProgress
        val closeDialog = view.findViewById<View>(R.id.closeDialog)
        closeDialog.visibility = View.VISIBLE
        closeDialog.setOnClickListener {
            downloadApkDialog?.dismiss()
        }
    }

    /**
     * If a file already exists and UpdateManager accepts it as a valid archive, it installs
     * without any network request. Otherwise the partial file is deleted, the update file is
     * re-created and a fresh download starts.
     */
    private fun startDownloadApk(context: Context, updateUrl: String) {
        val apkFile = File(FileUtil.getUpdateApkPath(fileNameString))
        if (apkFile.exists()) {
            if (UpdateManager.isApkArchiveValid(context, fileNameString)) {
                val install = Intent()
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                install.action = Intent.ACTION_VIEW
                val uri: Uri =
                    AppNavigator.getApkUri(context.applicationContext, apkFile)
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                install.setDataAndType(uri, "application/vnd.android.package-archive")
                context.startActivity(install)
                return
            } else {
                LogUtil.print(
                    TAG,
                    "删除不完整的apk包   路径 == " + apkFile.absolutePath
                )
                apkFile.delete()
            }
        }
        FileUtil.initUpdateFile(fileNameString)
        this.showDownloadApkDialog(context)
        this.doDownloadFile(
            context,
            updateUrl!!,
            FileUtil.updateFile.toString()
        )
    }

    /**
     * enqueue returns at once; OkHttp runs the callbacks on its own worker thread, not on the
     * caller's.
     */
    fun doDownloadFile(context: Context, downUrl: String, file: String) {
        LogUtil.print(
            TAG,
            "开始下载  下载地址 = $downUrl  保存文件路径  == $file"
        )
        val request: Request = Request.Builder().url(downUrl).build()
        val okHttpClient: OkHttpClient = OkHttpManager().getOkHttpClient()
        val call = okHttpClient.newCall(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LogUtil.print(TAG, "下载失败 $e")
                this@AppUpdateTipsDialog.downloadApkDialog?.dismiss()
                ToastUtil.showToast(this@AppUpdateTipsDialog.context, "下载失败，请重新下载。")
            }

            // Marks the download as running before reading, so a confirm tap now shows the
            // "downloading" toast instead of starting a second download.
            override fun onResponse(call: Call, response: Response) {
                LogUtil.print(
                    TAG,
                    "开始下载  下载地址 = $downUrl  保存文件路径  == $file"
                )
                val buffer = ByteArray(8 * 1024)
                val appPreferences = AppCnfSpHelper.getInstance()
                appPreferences.isUpdataFlag = false
                FileUtil.ready = true
                val `is`: InputStream? = if (response.body() != null)
                    response.body()!!.byteStream()
                else
                    FileInputStream("")
                val out = FileOutputStream(file, false) //参数false表示新建时如果文件存在，则清除；true表示在原文件后append

                var readSize = 0
                var lastDowloadProgress: Long = 0 //已下载的文件大小
                var tempProgress: Long = 0
                // 上次已显示的进度百分比
                var lastProgress: Long = 0
                // OkHttp reports -1 when the server sends no length; that case skips percent
                // updates and still allows install.
                val totalSize = if (response.body() != null)
                    response.body()!!.contentLength()
                else
                    0.toLong() //要下载的文件的总大以byte为单位
                LogUtil.print(TAG, "----totalSize----$totalSize")
                try {
                    // A non-2xx status goes to the catch block, so an error page is never written
                    // as the APK and the file is deleted.
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                    while (`is`!!.read(buffer).also { readSize = it } != -1) {
                        out.write(buffer, 0, readSize) //文件書き込み
                        lastDowloadProgress += readSize.toLong()
                        LogUtil.print(
                            TAG,
                            "readsize  = $readSize downloadCount = $lastDowloadProgress  total  = $totalSize"
                        )
                        // For example, 3,500,000 bytes read of 7,000,000 gives 50.
                        tempProgress = if (totalSize > 0) lastDowloadProgress * 100 / totalSize else 0
                        // Redraws only when no percent has been shown yet or the percent rose by
                        // at least 1. With lastProgress 50, a value of 50 is skipped and 51 is
                        // drawn.
                        if (!(lastProgress != 0L && tempProgress - lastProgress < 1)) {
                            LogUtil.print(
                                TAG,
                                "tempProgress = $tempProgress lastDowloadProgress = $tempProgress"
                            )
                            if (apkDownloadProgressView != null) {
                                apkDownloadProgressView!!.setProgress(tempProgress.toFloat() / 100)
                            }
                            lastProgress = tempProgress
                        }
                    }
                    // Installs when the length was unknown (-1) or the bytes written match the
                    // declared total.
                    if (totalSize < 0 || totalSize == lastDowloadProgress) {
                        this@AppUpdateTipsDialog.downloadApkDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        this@AppUpdateTipsDialog.installAPKByUri(context)
                    }

                } catch (e: Exception) {
                    // Any read, write or HTTP failure clears ready, sets the update flag and
                    // deletes the file, so the next confirm downloads from scratch.
                    FileUtil.ready = false
                    val appPreferences = AppCnfSpHelper.getInstance()
                    appPreferences.isUpdataFlag = true
                    ToastUtil.showToast(this@AppUpdateTipsDialog.context, "下载失败，请重新下载。")
                    val file:File = File(FileUtil.getUpdateApkPath(this@AppUpdateTipsDialog.fileNameString))
                    file.delete()
                    LogUtil.print(TAG, "下载失败    错误信息  == $e")
                } finally {
                    // Runs on both paths, so the output file is closed before install or deletion.
                    out.close()
                    `is`?.close()
                }
            }

        })
    }

    /**
     * Not cancelable, so the user must pick cancel or confirm.
     */
    override fun initView() {
        super.initView()

        setCancelable(false)

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        binding.confirmBtn.setOnClickListener {
            // The prompt closes first; the progress dialog, if needed, is a separate window.
            dismiss()
            if (TextUtils.isEmpty(updateUrl)) return@setOnClickListener
            // A leftover file found while no download is running is deleted and the flag is set,
            // so a download follows. If there is no file and the flag is false, nothing happens.
            if (!FileUtil.ready) {
                val apkFile = File(FileUtil.getUpdateApkPath(fileNameString))
                if (apkFile.exists()) {
                    apkFile.delete()
                    val appPreferences = AppCnfSpHelper.getInstance()
                    appPreferences.isUpdataFlag = true
                }
                val appPreferences = AppCnfSpHelper.getInstance()
                if (appPreferences.isUpdataFlag) {
                    startDownloadApk(context,updateUrl!!)
                }
            } else {
                ToastUtil.showToast("文件下载中，请稍后！")
            }
        }
    }

    fun setTitleText(title: String) {
        // An empty title leaves the layout's default text in place.
        if (TextUtils.isEmpty(title))
            return
        binding.content.text = title
    }



    override fun getContentView(): Int {
        return R.layout.dialog_app_update_tips
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setDialogWith(): Float {
        return 0.7f
    }
}
