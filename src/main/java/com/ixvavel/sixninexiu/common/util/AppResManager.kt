/*
 * Keeps a record of when each downloaded resource file was last used, and deletes files that have
 * gone unused for more than 90 days. recordUse stamps a resource with the current time.
 * clearExpired scans every stored record and removes both the file and its record once it has
 * expired. release closes the DAO. Every instance shares the companion-held resCache, and each
 * path reopens it if release left it null.
 */
package com.ixvavel.sixninexiu.common.util

import app.core.AppGlobals
import app.db.ResUseTimeDao
import app.file.FileUtil2
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.ResUseTimeBean

/**
 * 文件名：AppResManager.kt
 */
class AppResManager {

    init {
        resCache = ResUseTimeDao.getInstance(AppGlobals.appContext)
    }

    fun recordUse(resName: String, resPath: String) {
        saveUseRecord(ResUseTimeBean(resName, resPath, System.currentTimeMillis()))
    }

    fun clearExpired() {
        // The DAO is fetched again here because release may have nulled it since init ran.
        if (resCache == null) {
            resCache = ResUseTimeDao.getInstance(AppGlobals.appContext)
        }
        val list = resCache?.queryAll()
        LogUtil.logPrint(TAG, "-->" + list?.size)
        list?.forEach {
            LogUtil.logPrint(TAG, "-->" + it.resId + " useTime--> " + it.useTime)
            val currentTime = System.currentTimeMillis()
            // The test is strict, so a record exactly 90 days old is kept and one 91 days old is
            // deleted. The file is deleted before its record.
            if (currentTime - it.useTime!! > EXPIRE_MILLIS) {
                LogUtil.logPrint(TAG, "-->" + it.resId + " isInvalid delete->" + it.resPath)
                FileUtil2.deleteFile(it.resPath)
                deleteUseRecord(it)
            }
        }
    }

    fun release() {
        resCache?.close()
        resCache = null
    }

    private fun saveUseRecord(resData: ResUseTimeBean) {
        if (resCache == null) {
            resCache = ResUseTimeDao.getInstance(AppGlobals.appContext)
        }
        resCache?.update(resData)
    }

    private fun deleteUseRecord(resData: ResUseTimeBean?) {
        if (resCache == null) {
            resCache = ResUseTimeDao.getInstance(AppGlobals.appContext)
        }
        resCache?.deleteByResId(resData?.resId)
    }

    companion object {
        const val TAG = "AppResManager"
        /**
         * 90 * 24 * 3600 stays within Int range (7,776,000). The trailing 1000L widens the product
         * to Long, giving 7,776,000,000 ms.
         */
        const val EXPIRE_MILLIS = 90 * 24 * 3600 * 1000L
        val instance: AppResManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppResManager()
        }
        /**
         * The DAO lives in the companion, so every AppResManager instance shares it.
         */
        var resCache : ResUseTimeDao? = null

        fun getInstanceLazy(): AppResManager = instance
    }
}
