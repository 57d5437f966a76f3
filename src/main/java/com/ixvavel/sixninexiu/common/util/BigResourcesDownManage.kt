/*
 * Keeps a local cache of SVGA animations and videos and fills it from the network. The
 * getter-style methods look in the cache first and return a file only if it already exists with a
 * nonzero size. Otherwise they start a download and return null, so the caller sees the file only
 * on a later call. Every method except downloadVideoFile shares one lazily created GiftDownloader
 * and stores files directly in the gift directory; downloadVideoFile instead goes through
 * OkHttpManager and reports back through a callback. The preload methods walk fixed name lists on
 * plain threads, and every failure listener deletes the target file so an incomplete file is not
 * later served as cached.
 */
package com.ixvavel.sixninexiu.common.util

import app.core.AppGlobals
import app.util.AppUtils
import app.util.DomainConfigManager
import app.util.Logger
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import android.text.TextUtils
import app.util.AppScope as ApplicationScope
import com.senseme.effects.download.OkHttpManager
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BigResourcesDownManage {
    private val tag = BigResourcesDownManage::class.java.simpleName
    /**
     * Resolved once, when the instance is built. deleteCachedFile and every getter and download
     * method except downloadVideoFile read and write files directly in this directory, keyed by
     * file name.
     */
    private val giftDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")

    //特殊扭蛋机/砸蛋机
    private var eggAnimFiles = arrayListOf(NIUDAN_ANIM_SVGA, YELLOW_EGG_ANIM_SVGA)
    private var constellationFiles = arrayListOf(CONSTELLATION_BOX_MP4)
    /**
     * preloadActivityResources fetches these names from the new-user treasure base path.
     */
    private var treasureFiles = arrayListOf(
        CHAT_GUIDE_POP_SVGA,
        TREASURE_GET_BAG_SVGA,
        TREASURE_GET_BAG_VIBRATE_SVGA,
        TREASURE_GET_GIFT_VIBRATE_SVGA,
        TREASURE_OPEN_BAG_SVGA
    )
    /**
     * preloadActiveSvgas passes each of these names to downloadActiveSvga.
     */
    private var mvpFiles = arrayListOf(
        HEART_CORRECT_MAN_SVGA,
        TEAMPK_MVP_UP_MAN_SVGA,
        TEAMPK_MVP_UP_WOMAN_SVGA,
        TEAMPK_MVP_MAN_SVGA,
        TEAMPK_MVP_WOMAN_SVGA,
        HEART_CORRECT_FAILURE_SVGA,
        HEART_CORRECT_SUCCESS_SVGA,
        HEART_CORRECT_WOMAN_SVGA
    )
    private var localTycoonFiles = arrayListOf(
        LOCAL_TYCOON_2000561_SVGA,
        LOCAL_TYCOON_2000560_SVGA,
        LOCAL_TYCOON_2000558_SVGA,
        LOCAL_TYCOON_2000559_SVGA,
        LOCAL_TYCOON_2000556_SVGA,
        LOCAL_TYCOON_2000557_SVGA,
        LOCAL_TYCOON_2000555_SVGA,
    )
    private var voiceFiles = arrayListOf(
        VOICE_PK_BG_START_SVGA,
        VOICE_CHAOS_START_SVGA
    )
    private val nycatFiles = arrayListOf(NYCAT_OPEN_PACKAGE_SVGA, NYCAT_COMPOSE_SVGA)
    private val nytigerFiles = arrayListOf(NYTIGER_SLEEP_SVGA, NYTIGER_WEAK_SVGA)
    /**
     * preloadDialogResources passes each of these names to getDialogSvgaFile.
     */
    private val payStartFiles = arrayListOf(
        HUNDRED_PAY_START_SVGA,
        THIRTY_PAY_START_SVGA,
        ONE_PAY_START_SVGA
    )


    /**下载开关*/
    var downloadEnabled = true
    /**检测开关*/
    var checkEnabled = true
    private var toStartFiles = arrayListOf(TO_START_1V1_SVGA, TO_START_3V3_SVGA)
    private var liveFiles = arrayListOf(LIVE_2000725_SVGA, LIVE_2000724_SVGA)
    /**下载器*/
    private var downloader: GiftDownloader? = null

    companion object {
        /**
         * Each constant is a bare file name. It serves both as the name of the cached file under
         * the gift directory and as the suffix appended to a base URL when it is downloaded.
         */
        const val GAME_PK_START_SVGA = "game_pk_start.svga"
        const val TO_START_3V3_SVGA = "3v3_to_start.svga"
        const val HAPPY_PK_SVGA = "svg_happy_pk.svga"
        const val HAPPY_CHAT_PK_WIN_SVGA = "happy_chat_pk_result_win.svga"
        const val HAPPY_CHAT_PK_LOSE_SVGA = "happy_chat_pk_result_lose.svga"
        const val HAPPY_CHAT_PK_DRAW_SVGA = "happy_chat_pk_result_draw.svga"
        const val NEW_PK_START_SVGA = "new_pk_start.svga"
        const val NEW_PK_WIN_SVGA = "new_pk_result_win.svga"
        const val NEW_PK_LOSE_SVGA = "new_pk_result_lose.svga"
        const val NEW_PK_DRAW_SVGA = "new_pk_result_draw.svga"
        const val HUOSHAO_SVGA = "huoshao.svga"
        const val SHUIYAN_SVGA = "shuiyan.svga"
        const val FIELD1_SVGA = "field1.svga"
        const val FIELD2_SVGA = "field2.svga"
        const val FIELD3_SVGA = "field3.svga"
        const val HD_COMES_SVGA = "HDComes.svga"
        const val PLANE_SVGA = "Plane.svga"
        const val CHALLENGE_SUCCEED_SVGA = "challenge_succeed.svga"
        const val CHALLENGE_FAILURE_SVGA = "challenge_failure.svga"
        const val PK_START_SVGA = "pkStartSvga.svga"
        const val S3_PK_START_SVGA = "S3PKStartSvga.svga"
        const val S3_TASK_SVGA = "S3task.svga"
        const val S3_RANK_WLZH_SVGA = "s3_rank_wlzh.svga"
        const val S3_RANK_GLD_SVGA = "s3_rank_gld.svga"
        const val NYCAT_OPEN_PACKAGE_SVGA = "nycat_open_package.svga"
        const val NYCAT_COMPOSE_SVGA = "nycat_compose.svga"
        const val HEART_CORRECT_MAN_SVGA = "heart_correct_man.svga"
        const val NYTIGER_SLEEP_SVGA = "nytiger_sleeptiger.svga"
        const val TEAMPK_MVP_UP_MAN_SVGA = "teampk_mvp_up_man.svga"
        const val NYTIGER_WEAK_SVGA = "nytiger_weaktiger.svga"
        const val TEAMPK_MVP_UP_WOMAN_SVGA = "teampk_mvp_up_woman.svga"
        const val ONE_PAY_START_SVGA = "one_pay_start.svga"
        const val TEAMPK_MVP_MAN_SVGA = "teampk_mvp_man.svga"
        const val THIRTY_PAY_START_SVGA = "thirty_pay_start.svga"
        const val TEAMPK_MVP_WOMAN_SVGA = "teampk_mvp_woman.svga"
        const val HUNDRED_PAY_START_SVGA = "hundred_pay_start.svga"
        const val HEART_CORRECT_FAILURE_SVGA = "heart_correct_failure.svga"
        const val RANK_PROP_WINNING_SVGA = "rank_prop_winning.svga"
        const val HEART_CORRECT_SUCCESS_SVGA = "heart_correct_success.svga"
        const val WISH_BIND_BOX_SVGA = "wish_bind_box.svga"
        const val HEART_CORRECT_WOMAN_SVGA = "heart_correct_woman.svga"
        const val WISH_BIND_BOSS_BOX_SVGA = "wish_bind_boss_box.svga"
        const val LOCAL_TYCOON_2000561_SVGA = "enterroom_localtycoon_2000561.svga"
        const val VOICE_PK_BG_START_SVGA = "voice_pk_bg_start.svga"
        const val LOCAL_TYCOON_2000560_SVGA = "enterroom_localtycoon_2000560.svga"
        const val VOICE_CHAOS_START_SVGA = "voice_chaos_start.svga"
        const val LOCAL_TYCOON_2000558_SVGA = "enterroom_localtycoon_2000558.svga"
        const val VALENTINES_DAY_SVGA = "valentines_day.svga"
        const val LOCAL_TYCOON_2000559_SVGA = "enterroom_localtycoon_2000559.svga"
        const val CELEBRATION_PARTY_UPDATE_SVGA = "celebration_party_update5.4.2.svga"
        const val LOCAL_TYCOON_2000556_SVGA = "enterroom_localtycoon_2000556.svga"
        const val CELEBRATION_PARTY_KING_SVGA = "celebration_party_king5.4.2.svga"
        const val LOCAL_TYCOON_2000557_SVGA = "enterroom_localtycoon_2000557.svga"
        const val PARTY_TRAILER_SVGA = "party_trailer.svga"
        const val LOCAL_TYCOON_2000555_SVGA = "enterroom_localtycoon_2000555.svga"
        const val PARTY_COUNT_DOWN_SVGA = "party_count_down.svga"
        const val NIUDAN_ANIM_SVGA = "anim_niudan.svga"
        const val YELLOW_EGG_ANIM_SVGA = "anim_yellow_egg.svga"
        const val CONSTELLATION_BOX_MP4 = "gift_open_box_constellation.mp4"
        const val CHAT_GUIDE_POP_SVGA = "chat_guide_send_pop.svga"
        const val TREASURE_GET_BAG_SVGA = "new_user_treasure_get_bag.svga"
        const val TREASURE_GET_BAG_VIBRATE_SVGA = "new_user_treasure_get_bag_vibrate.svga"
        const val TREASURE_GET_GIFT_VIBRATE_SVGA = "new_user_treasure_get_gift_vibrate.svga"
        const val TREASURE_OPEN_BAG_SVGA = "new_user_treasure_open_bag.svga"
        const val LIVE_2000725_SVGA = "2000725.svga"
        const val LIVE_2000724_SVGA= "2000724.svga"
        const val TO_START_1V1_SVGA = "1v1_to_start.svga"
        /**
         * The getter creates the instance on its first read and stores it, so a read never returns
         * null. The setter is private, so nothing outside the companion can replace the instance.
         */
        private var instance: BigResourcesDownManage? = null
            @JvmName("instanceOrNew")
            get() {
                if (field == null) {
                    field = BigResourcesDownManage()
                }
                return field
            }
            private set(value) {
                field = value
            }

        fun get(): BigResourcesDownManage {
            // The !! cannot throw, because the instance getter fills the field before returning
            // it.
            return instance!!
        }

        /**
         * The same single instance as [get].
         */
        @JvmStatic
        fun getInstance(): BigResourcesDownManage {
            return get()
        }
    }



    /**
     * 预加载 各种开播资源
     */
    fun preloadActivityResources () {
        // Preloading is skipped entirely when AppUtils.getNetworkType() matches "MOBILE". This
        // method does not retry later.
        if (TextUtils.equals("MOBILE", AppUtils.getNetworkType())) {
            return
        }

        Logger.logDebugTagged(tag, "download_svga >> checkBigResources : 00")

        /**下载开播svga*/
        Thread {
            eggAnimFiles.forEach {
                // getOldBackSvgaFile appends the name directly to this base, so the base must keep
                // its trailing slash, e.g. base + "anim_niudan.svga".
                getOldBackSvgaFile(DomainConfigManager.getInstance().resolveResourceUrl("https://static.example/resource/mobile/activity/old2020/"), it)
            }
            treasureFiles.forEach {
                getOldBackSvgaFile(DomainConfigManager.getInstance().resolveResourceUrl("https://static.example/resource/mobile/activity/newusertreasure/"), it)
            }
        }.start()

    }


    fun preloadDialogResources () {
        Thread {
          // getDialogSvgaFile builds each URL as base + name, for example base +
          // "one_pay_start.svga".
          payStartFiles.forEach {
              getDialogSvgaFile(DomainConfigManager.getInstance().resolveResourceUrl("https://static.example/resource/mobile/activity/dialog/"), it)
          }
        }.start()
    }


    fun preloadActiveSvgas() {
        Thread {
            // downloadActiveSvga supplies its own base URL, so only the name is passed here.
            mvpFiles.forEach {
                downloadActiveSvga(it)
            }

        }.start()
    }



    /**
     * 删除文件
     */
    fun deleteCachedFile(url: String?) {
        // Null or empty input is ignored. The argument is treated as a file name relative to the
        // gift directory, not as a URL, so it must match the name the file was stored under.
        if (TextUtils.isEmpty(url))
            return
        // The deletion runs on RxJava's io scheduler. Exceptions are swallowed inside and
        // subscribe() has no handlers, so the callable always emits true and the caller learns
        // nothing about the result.
        Observable.fromCallable {
            try {
                val file = File(giftDir, url)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
            }
            return@fromCallable true
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }






    /**
     * 下载文件
     */
    fun downloadVideoFile(url: String?, parentDir: String, fileName: String?, downloadCallback: ((File?) -> Unit)? = null) {
        // With a missing URL or file name, the callback gets null immediately on the caller's
        // thread.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            downloadCallback?.invoke(null)
            return
        } else {
            val file = File(parentDir)
            if (!file.exists()) {
                // The result of mkdirs is not checked. If the directory cannot be made,
                // createNewFile below throws, and that error is only logged.
                file.mkdirs()
            }
            val targetFile = File(parentDir, fileName)
            // Cache hit: a non-empty file goes straight to the callback with no network call. An
            // empty file, such as the one createNewFile leaves after an earlier run that did not
            // finish, counts as missing.
            if (targetFile.exists() && getValidFileSize(targetFile) > 0) {
                downloadCallback?.invoke(targetFile)
                return
            } else {
                try {
                    // Creates an empty target file before the download. A failure here is only
                    // logged, and the download is still attempted.
                    targetFile.createNewFile()
                } catch (e: Exception) {
                    Logger.logVerbose(e.message)
                }
            }
            Logger.logDebugTagged(tag, "downLoad : url : $url , path : ${targetFile.absolutePath}")
            // The download starts from an IO coroutine in the application scope, so this method
            // returns before any callback fires.
            ApplicationScope.launch(Dispatchers.IO) {
                try {
                    OkHttpManager.getInstance()
                        .downLoadVideoFile(url, parentDir, fileName, object : GiftDownloadListener {
                            override fun onSuccess() {
                                Logger.logDebugTagged(
                                    tag,
                                    "end : down load video file success")
                                downloadCallback?.invoke(targetFile)
                            }
                            override fun onFailure(errorMsg: String?) {
                                // Deleting the target keeps a partial or empty file from being
                                // mistaken for a cached one on the next call.
                                targetFile.delete()
                                downloadCallback?.invoke(null)
                                Logger.logDebugTagged(
                                    tag,
                                    "end : down load video file failure : $errorMsg"
                                )
                            }
                        })
                } catch (e: Throwable) {
                    // An exception thrown while starting the download is handled like a reported
                    // failure: the target is deleted and the callback gets null.
                    targetFile.delete()
                    downloadCallback?.invoke(null)
                    Logger.logDebugTagged(
                        tag,
                        "onFailure : down load video file failure"
                    )
                }
            }
        }
    }


    /**
     * 获取本地文件 内存
     */
    fun getValidFileSize(file: File): Long {
        // Reports the readable byte count of a file, returning 0 for a missing or unreadable file.
        // Callers treat any result of 0 as "not cached".
        var size: Long = 0
        var fis: FileInputStream? = null
        try {
            if (!file.exists()) {
                // A missing file is created empty as a side effect and reported as size 0.
                file.createNewFile()
                return size
            }
            fis = FileInputStream(file)
            // available() returns an Int, so the result never exceeds Int.MAX_VALUE even though it
            // is widened to Long.
            size = fis.available().toLong()
        } catch (e: FileNotFoundException) {
            // Open or read errors are printed, and size stays 0.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.run {
                try {
                    this.close()
                } catch (e: IOException) {
                }
            }
        }
        return size
    }


    /**
     * 获取 cdn 文件
     */
    fun getSvgaFile(url: String): File? {
        // Unlike the other getters, the cache name comes from MD5Utils.parseUrlToFileName(url)
        // rather than from the caller.
        val name = MD5Utils.parseUrlToFileName(url)
        Logger.logDebugTagged(tag, "download_svga >> getFileSvga : $name")
        try {
            val file = File(giftDir, name)
            // Use is recorded before the cache check, so a cache miss is recorded as well.
            AppResManager.getInstanceLazy().recordUse(name, file.absolutePath)
            if (file.exists() && getValidFileSize(file) > 0) {
                return file
            }

            // Created on first need with the application context, then reused by every later
            // download in this class.
            if (downloader == null) {
                downloader = GiftDownloader(AppGlobals.appContext)
            }
            // The full URL is passed unchanged, and name tells the downloader what to call the
            // file. Whatever the download does, this method still returns null below.
            downloader?.download(url, name, object : GiftDownloadListener {
                override fun onSuccess() {
                    Logger.logDebugTagged(tag, "download_svga >> Success : url = $url  name = $name")
                }

                override fun onFailure(errorMsg: String?) {
                    file.delete()
                    Logger.logDebugTagged(tag, "download_svga >> fialed : url = $url  name = $name")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached on a cache miss or after any exception.
        return null
    }


    /**
     * 获取 cdn 文件
     */
    fun getDialogSvgaFile(url: String, name: String): File? {
        Logger.logDebugTagged(tag, "download_svga >> getFileSvga : $name")
        try {
            // The caller supplies the file name, and the request URL is url + name, so url must
            // end with its separator.
            val file = File(giftDir, name)
            if (file.exists() && getValidFileSize(file) > 0) {
                // Here recordUse runs only on a cache hit, unlike getSvgaFile and
                // getOldBackSvgaFile, which record before checking.
                AppResManager.getInstanceLazy().recordUse(name, file.absolutePath)
                return file
            }

            if (downloader == null) {
                downloader = GiftDownloader(AppGlobals.appContext)
            }
            downloader?.download(url+name, name, object : GiftDownloadListener {
                override fun onSuccess() {
                    Logger.logDebugTagged(tag, "download_svga >> Success : url = $url$name")
                }

                override fun onFailure(errorMsg: String?) {
                    file.delete()
                    Logger.logDebugTagged(tag, "download_svga >> fialed : url = $url$name")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }



    /**
     * 获取 cdn 文件
     */
    fun getOldBackSvgaFile(url: String, name: String): File? {
        Logger.logDebugTagged(tag, "download_svga >> getOldBackSvga : $name")
        try {
            val file = File(giftDir, name)
            AppResManager.getInstanceLazy().recordUse(name, file.absolutePath)

            // A download starts only if the gift directory already exists. This method never
            // creates the directory, so without it the method just returns null.
            val dirFile = File(giftDir)
            if (dirFile.exists()) {
                if (file.exists() && getValidFileSize(file) > 0) {
                    return file
                }

                if (downloader == null) {
                    downloader = GiftDownloader(AppGlobals.appContext)
                }
                downloader?.download(url+name, name, object : GiftDownloadListener {
                    override fun onSuccess() {
                        Logger.logDebugTagged(tag, "download_svga >> Success : url = $url$name")
                    }

                    // The file is deleted on failure here, so a partial non-empty file is not
                    // later returned as cached.
                    override fun onFailure(errorMsg: String?) {
                        file.delete()
                        Logger.logDebugTagged(tag, "download_svga >> fialed : url = $url$name")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * 下载活动 svga 资源
     */
    fun downloadActiveSvga( name: String): File? {
        // Same flow as getOldBackSvgaFile, except that the base URL is fixed inside the method and
        // failures are not logged.
        try {
            val file = File(giftDir, name)
            AppResManager.getInstanceLazy().recordUse(name, file.absolutePath)
            val dirFile = File(giftDir)
            if (dirFile.exists()) {
                if (file.exists() && getValidFileSize(file) > 0) {
                    return file
                }
                if (downloader == null) {
                    downloader = GiftDownloader(AppGlobals.appContext)
                }
                // The request URL is the resolved activeSvga base + name; the same name is used
                // for the cached file.
                downloader?.download(DomainConfigManager.getInstance().resolveResourceUrl("https://static.example/resource/mobile/activeSvga/")+name, name, object : GiftDownloadListener {
                    override fun onSuccess() {
                        Logger.logDebugTagged(tag, "downloadSuccess")
                    }

                    override fun onFailure(errorMsg: String?) {
                        file.delete()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * A generic form of the cache-or-download flow. fileName both names the cached file and is
     * appended to url for the request, so url needs its trailing separator.
     */
    fun downloadFile(url: String,  fileName: String): File? {
        try {
            val file = File(giftDir, fileName)
            AppResManager.getInstanceLazy().recordUse(fileName, file.absolutePath)
            val dirFile = File(giftDir)
            // As in getOldBackSvgaFile, a missing gift directory means nothing is downloaded, and
            // null is returned.
            if (dirFile.exists()) {
                if (file.exists() && getValidFileSize(file) > 0) {
                    return file
                }
                if (downloader == null) {
                    downloader = GiftDownloader(AppGlobals.appContext)
                }
                downloader?.download(url+fileName, fileName, object : GiftDownloadListener {
                    override fun onSuccess() {
                        Logger.logDebugTagged(tag, "download >> Success : url = $url  fileName = $fileName")
                    }

                    override fun onFailure(errorMsg: String?) {
                        file.delete()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }



    /**
     * 重新刷新 cdn 缓存文件
     */
    fun refreshCachedSvga(url: String, name: String) {
        try {
            val file = File(giftDir, name)
            val dirFile = File(giftDir)
            // This check is the reverse of the getters: a download runs only when the entry is
            // already cached with content. A missing or empty file is left alone.
            if (dirFile.exists() && file.exists() && getValidFileSize(
                    file
                ) > 0
            ) {
                if (downloader == null) {
                    downloader = GiftDownloader(AppGlobals.appContext)
                }
                // The new download targets the same name as the cached entry.
                downloader?.download(url+name, name, object : GiftDownloadListener {
                    override fun onSuccess() {
                        Logger.logDebugTagged(tag, "download_svga >> Success : url = $url$name")
                    }

                    override fun onFailure(errorMsg: String?) {
                        // On failure the existing cached copy is deleted too, so the next getter
                        // call downloads the file again from scratch.
                        file.delete()
                        Logger.logDebugTagged(tag, "download_svga >> fialed : url = $url$name")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
