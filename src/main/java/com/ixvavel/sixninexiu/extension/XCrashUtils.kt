/*
 * Writes exception reports to per-day, per-user log files in the app's files directory, and passes
 * recorded crash files to an uploader when a stored toggle equals 1. writeXCrashLog builds the
 * file name, renames an oversized file aside, then writes the stack trace through SvgSafeExecutor.
 * uploadXCrashLog sets a finish callback on the crash manager before it starts recording.
 */
package com.ixvavel.sixninexiu.extension

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.AppUtils
import app.util.DensityUtil3
import app.util.Logger
import app.util.SvgSafeExecutor
import app.live.callback.RouterServiceLocator
import com.ixvavel.sixninexiu.manager.QiNiuUploadManager
import java.io.File
import java.util.ArrayList

/**
 * Writes a crash/log file to filesDir, prefixed with prefixLogName and containing prefixInfo plus the stack trace.
 */
fun writeXCrashLog(context: Context?, prefixLogName: String, prefixInfo: String, exception: Exception) {
    try {
        // The name is the prefix plus today's date, with "-uid" added when a user is signed in, so
        // each user gets a separate file per day.
        var name = prefixLogName + DensityUtil3.todayDate()
        if (ZalvoTiaApplication.currentUser != null) {
            name = name + "-" + ZalvoTiaApplication.currentUser?.uid
        }
        val dirPath = context?.filesDir?.absolutePath!!
        if (dirPath != null && !TextUtils.isEmpty(dirPath)) {
            val temp = File(dirPath + File.separator + name + ".log")
            // Roll the current log over to a numbered file once it exceeds 512 KB
            if (temp.exists() && temp.length() > 512 * 1024) {
                val files = File(dirPath).listFiles()
                val logs = ArrayList<File>()
                if (files != null && files.isNotEmpty()) {
                    for (f in files) {
                        if (f.name.startsWith(prefixLogName) && f.name.endsWith(".log")) {
                            logs.add(f)
                        }
                    }
                }
                // The suffix is the count of all matching prefix and ".log" files, including the
                // current one. For example, if only the current file and one rolled file exist,
                // the count is 2 and the target ends in "-2.log".
                temp.renameTo(File(dirPath + File.separator + name + "-" + logs.size + ".log"))
            }
            // The message is built and written inside the runnable, which is scheduled only after
            // any rename has run.
            SvgSafeExecutor.executeSafely(Runnable {
                val ex = "Log generated time-->" + DensityUtil3.currentDateTime() + "\n" +
                        prefixInfo + "\n" + "Exception-->" + Log.getStackTraceString(exception) + "\n" + "\n"
                AppUtils.writeTempFile(context, ex, name, ".log")
            })
        }
    } catch (e: Exception) {
    }
}

fun uploadXCrashLog(className: Class<*>) {
    val xCrashManager = RouterServiceLocator.getXCrashManager(ZalvoTiaApplication.application)
    if (xCrashManager != null) {
        // The upload happens only for a non-empty file list and only while the toggle is 1 when
        // recording finishes.
        xCrashManager.setOnRecordFinished { files, _ ->
            if (!files.isNullOrEmpty()) {
                Logger.logPrint("UploadXCrashLog", "XCrashUploadConfig-->" + AppCnfSpHelper.getInstance().xcrashUploadToggleConfig)
                if (AppCnfSpHelper.getInstance().xcrashUploadToggleConfig == 1) {
                    QiNiuUploadManager.getInstanceLazy().uploadLogFiles(className, "android/XCrash/5.9.5/", xCrashManager, files)
                }
            }
        }
        SvgSafeExecutor.executeSafely(Runnable {
            // Recording never starts unless the toggle is 1, so the callback above only fires for
            // an enabled session.
            if (AppCnfSpHelper.getInstance().xcrashUploadToggleConfig != 1) return@Runnable
            Logger.logPrint("XCrashUtils", "uploadXCrashLog")
            xCrashManager.startRecording()
        })
    }
}
