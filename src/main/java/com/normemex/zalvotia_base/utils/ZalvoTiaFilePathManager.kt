/*
 * Keeps one app-wide instance that turns relative names into absolute paths under the app's
 * internal files directory plus ROOT_DIR. The constants hold directory names. initBasePath must
 * run before rootPath or resolvePath are read: the base path is a lateinit field, and reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package com.normemex.zalvotia_base.utils

import android.content.Context
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * The constructor is private, so the only instance is the one that getInstance and getLazyInstance
 * both return.
 */
class ZalvoTiaFilePathManager private constructor() {
    companion object {
        const val NINE_SHOW_GAME_DIR: String = "ZalvoTiaGame/"

        /**
         * 根目录
         */
        const val ROOT_DIR = "zalvoTia/"

        /**
         * 礼物
         */
        const val GIFT_DIR = ".gift/"

        const val SVGA_DIR = ".svga/"
        const val FRAME_DIR = ".frame/"

        /**
         * 表情
         */
        const val EMOJI_DIR = ".emoji/"
        const val ZIP_DIR = ".zip/"

        const val LIVE_RES_DIR = ".liveRes/"
        const val LIVE_PUSH_RES_DIR = ".LivePushRes/"
        const val LIVE_CARNIVAL_DIR: String = ".live_carnival"
        /**
         * Most names from here on lack a trailing slash; resolvePath gives the same result either
         * way, because File drops trailing separators.
         */
        const val MUSIC_DIR = "music"
        const val VIDEO_DIR = ".video/"


        const val DOWNLOAD_DIR = "download"
        const val SCREENSHOT_DIR = "screenshot/"
        const val PHOTO_DIR = "photo/"
        const val VC_DIR = "vc/"
        const val QRCODE_DIR = "qrcord/"
        const val AUDIO_RECORD_DIR = "audio_record/"// 录音文件保存
        const val LIVE_VIDEO_BG_DIR = "live_video_bg"
        const val LIVE_PARTY_BORDER_DIR = "live_party_border"
        const val LIVE_UPDATE_BORDER_DIR = "live_update_border"
        const val YEAR_UPDATE_BORDER_DIR = "year_update_border"

        const val BEAUTY_DIR = "beauty"

        /**
         * 皮肤
         */
        const val SKIN_DIR = "skin/"

        /**
         * 排行榜
         */
        const val RANK_SSBJ_DIR = "s3_rank_ssbj"
        const val RANK_YXDP_DIR = "s3_rank_yxdp"
        const val RANK_LZKJ_DIR = "s3_rank_lzkj"
        const val RANK_BFWL_DIR = "s2_rank_bfwl"
        const val RANK_FJCY_DIR = "s2_rank_fjcy"
        const val RANK_YUPM_DIR = "s2_rank_yupm"
        const val RANK_HTSD_DIR = "s2_rank_htsd"
        const val RANK_CJSJ_DIR = "s2_rank_cjsj"

        /**
         * 单例
         */
        private val Lazy_Instance: Lazy<ZalvoTiaFilePathManager> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ZalvoTiaFilePathManager() }

        fun getInstance(): ZalvoTiaFilePathManager {
            return Lazy_Instance.value
        }

        /**
         * The same single instance as [getInstance], under the name most callers use.
         */
        fun getLazyInstance(): ZalvoTiaFilePathManager {
            return Lazy_Instance.value
        }
    }

    /**
     * 文件区分基路径
     */
    private lateinit var BASE_FILE_PATH: String

    /**
     * 初始化 Base 路径
     */
    fun initBasePath(context: Context) {
        // For example, a files dir of /data/user/0/pkg/files is stored as /data/user/0/pkg/files/
        // with the separator appended.
        BASE_FILE_PATH = context.filesDir.path + File.separator
    }

    /**
     * 构造 filePath
     *
     * @param filePath 中间路径
     */
    fun resolvePath(filePath: String): String {
        // For example, resolvePath(GIFT_DIR) yields <files dir>/zalvoTia/.gift, with the trailing
        // slash dropped by File.
        return File(rootPath, filePath).absolutePath
    }

    /**
     * 根目录路径
     */
    val rootPath: String
        get() = BASE_FILE_PATH + ROOT_DIR

}
