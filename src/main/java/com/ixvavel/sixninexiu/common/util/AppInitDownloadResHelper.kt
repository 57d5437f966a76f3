/*
 * Keeps the gift resource list from the getGiftListBySvg request in memory and answers per-gid
 * version lookups for badges, gifts and cars. The first getGiftData call starts the request. A
 * good response is saved as raw JSON in preferences, and a failed or empty reply falls back to
 * parsing that saved JSON. updateCache installs the new data, rebuilds the badge map at once and
 * empties the gift and car maps. resolveVersion then refills those two maps on the next lookup.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.GsonUtils
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean

object AppInitDownloadResHelper {

    const val TAG = "AppInitDownloadResHelper"

    /**
     * Set before the request is sent, so repeated getGiftData calls while a request is in flight
     * do not start another one. Nothing here ever resets it.
     */
    private var initialized = false
    /**
     * Stays null until updateCache applies a response or the saved JSON. The getGiftData call that
     * starts the request returns whatever is already here.
     */
    private var cachedData: SvgGiftDownBean? = null

    // badge 版本 Map
    @Volatile
    private var badgeVersions: Map<String, String> = emptyMap()

    // 礼物版本 Map 与座驾版本 Map
    private val giftVersions = mutableMapOf<String, String>()
    private val carVersions = mutableMapOf<String, String>()

    /**
     * Type codes accepted by getVersion and fillVersionMaps. Any other value gives an empty
     * version and fills no map.
     */
    const val TYPE_GIFT = 1
    const val TYPE_CAR = 3

    /**
     * 获取礼物数据（懒加载，首次调用自动触发请求）
     */
    fun getGiftData(): SvgGiftDownBean? {
        if (!initialized) {
            initialized = true
            requestGiftList()
        }
        return cachedData
    }

    /**
     * 请求礼物列表
     */
    fun requestGiftList(onSuccess: ((SvgGiftDownBean?) -> Unit)? = null) {
        LogUtil.logDebugTagged(TAG, "接口请求 : 加载资源")
        initialized = true
        // The handler runs later, so cachedData keeps its old value until onSuccess or onFailure
        // reaches updateCache or loadFromCache.
        HttpClient.getInstance().get4(
            "https://api.liveapp.example/common/getGiftListBySvg",
            null,
            object : JsonResponseHandler<SvgGiftDownBean>() {
                override fun onSuccess(statusCode: Int, rawJsonResponse: String?, message: String?, response: SvgGiftDownBean?) {
                    // A reply counts only if it has code 200, non-null data and a non-blank raw
                    // body. The raw text is what gets stored, so loadFromCache can parse it back
                    // later.
                    if (response?.code == 200 && response.data != null &&
                        !rawJsonResponse.isNullOrBlank()
                    ) {
                        LogUtil.logDebugTagged(TAG, "接口请求 : 成功 -> 存储 & 礼物数据大小 ${response.data?.giftList?.size ?: "null"}")
                        AppCnfSpHelper.getInstance().svgGiftList = rawJsonResponse
                        updateCache(response)
                        onSuccess?.invoke(response)
                    } else {
                        // Any other reply, including code 200 with null data, is handled like a
                        // failure and served from the saved JSON.
                        loadFromCache("返回数据为空", onSuccess)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    LogUtil.logDebugTagged(TAG, "onFailure : code : $statusCode , msg : $errorMsg")
                    loadFromCache("接口请求失败", onSuccess)
                }
            }
        )
    }

    /**
     * 获取 badge 版本号
     */
    fun getBadgeVersion(gid: String?): String {
        if (gid.isNullOrBlank()) return ""
        // Reads only the map that updateCache rebuilds, so this returns an empty string until some
        // data has been applied.
        return badgeVersions[gid] ?: ""
    }

    /**
     * 获取礼物版本号
     */
    fun getGiftVersion(gid: String?) = getVersion(gid, TYPE_GIFT)

    /**
     * Gift types merge three lists into one map, while cars use their own map, so the same gid can
     * have a different version in each.
     */
    fun getVersion(gid: String?, type: Int): String {
        if (gid.isNullOrBlank()) return ""

        var version = ""
        when (type) {
            TYPE_GIFT -> {
                // 礼物类型依次合并 giftList、svgaList、mp4GiftList 的版本
                resolveVersion(type, gid, giftVersions, getGiftData()?.data?.giftList) { theMap, item ->
                    val itemGid = item.gid
                    if (itemGid != null) {
                        theMap[itemGid] = item.updatetime
                    }
                }
                resolveVersion(type, gid, giftVersions, getGiftData()?.data?.svgaList) { theMap, item ->
                    val itemGid = item.gid
                    if (itemGid != null) {
                        theMap[itemGid] = item.updatetime
                    }
                }
                // Only this last call's result is returned. By this point the first call has
                // already filled giftVersions, so the lookup runs against the shared gift map.
                version = resolveVersion(type, gid, giftVersions, getGiftData()?.data?.mp4GiftList) { theMap, item ->
                    val itemGid = item.gid
                    if (itemGid != null) {
                        theMap[itemGid] = item.updatetime
                    }
                }
            }
            TYPE_CAR -> {
                version = resolveVersion(type, gid, carVersions, getGiftData()?.data?.mp4CarList) { theMap, item ->
                    val itemGid = item.gid
                    if (itemGid != null) {
                        theMap[itemGid] = item.updatetime
                    }
                }
            }
        }
        return version
    }

    /**
     * 判断是否有 mp4 礼物
     */
    fun hasMp4Gift(gid: String?): Boolean {
        // getGiftData may start the first request here, and this returns false until data has
        // arrived.
        if (gid.isNullOrBlank() || getGiftData() == null) return false
        return try {
            getGiftData()?.data?.mp4GiftList?.any {
                TextUtils.equals(gid, it.gid)
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 填充版本 Map，数据为空时先读取本地缓存
     */
    fun fillVersionMaps(type: Int) {
        // Versions fill only while their map is empty. A later updateCache clears giftVersions
        // and carVersions, so they fill again from the new data.
        if (getGiftData() == null) {
            // Reads the saved JSON synchronously, so versions can be filled before the network
            // reply comes back.
            loadFromCache("init msg")
        }
        when (type) {
            TYPE_GIFT -> {
                // Later lists override earlier ones for the same gid: giftList, then svgaList,
                // then mp4GiftList. Missing lists and items with a null gid or updatetime are
                // skipped.
                getGiftData()?.data?.giftList?.forEach { val k = it.gid; val v = it.updatetime; if (k != null && v != null) giftVersions[k] = v }
                getGiftData()?.data?.svgaList?.forEach { val k = it.gid; val v = it.updatetime; if (k != null && v != null) giftVersions[k] = v }
                getGiftData()?.data?.mp4GiftList?.forEach { val k = it.gid; val v = it.updatetime; if (k != null && v != null) giftVersions[k] = v }
            }
            TYPE_CAR -> {
                getGiftData()?.data?.mp4CarList?.forEach { val k = it.gid; val v = it.updatetime; if (k != null && v != null) carVersions[k] = v }
            }
        }
    }

    // ─── 内部方法 ──────────────────────────────────────────

    private fun <T : Any> resolveVersion(
        type: Int, gid: String?, version: MutableMap<String, String>,
        list: List<T>?, iterator: (MutableMap<String, String>, T) -> Unit
    ): String {
        if (gid.isNullOrBlank()) return ""
        // The map is filled only when it is empty and this list has items. For example, after
        // updateCache clears the map, the first gift lookup with a 3-item giftList refills it, and
        // later lookups just read the map.
        if (version.isEmpty() && (list?.size ?: 0) > 0) {
            fillVersionMaps(type)
            list?.forEach { iterator(version, it) }
        }
        LogUtil.logDebugTagged(TAG, "giftMap :  type : $type , $gid <==> ${version[gid]}")
        // An unknown gid gives an empty string, never null.
        return version[gid] ?: ""
    }

    /**
     * 从本地缓存读取
     */
    private fun loadFromCache(msg: String, onSuccess: ((SvgGiftDownBean?) -> Unit)? = null) {
        // Holds the raw body stored by an earlier successful request.
        val saveValue = AppCnfSpHelper.getInstance().svgGiftList
        try {
            val bean = if (!TextUtils.isEmpty(saveValue)) {
                GsonUtils.fromJson2(saveValue, SvgGiftDownBean::class.java)
            } else null
            if (bean != null && bean.data != null) {
                val size = bean.data?.giftList?.size ?: "null"
                LogUtil.logDebugTagged(TAG, "缓存获取 : 成功 & 礼物数据大小 $size , from : $msg")
                updateCache(bean)
                onSuccess?.invoke(bean)
                return
            }
        } catch (e: Exception) {
            // Parse errors are logged and then handled the same way as a missing cache.
            LogUtil.logDebugTagged(TAG, "exception : ${e.message}")
        }
        LogUtil.logDebugTagged(TAG, "缓存获取 : 失败 , from : $msg")
        // Callers of requestGiftList receive null when neither the network nor the saved JSON gave
        // usable data.
        onSuccess?.invoke(null)
    }

    /**
     * 更新 badge 版本缓存 & cachedData
     */
    private fun updateCache(value: SvgGiftDownBean?) {
        // Builds a fresh map, skipping entries with a blank gid or updatetime, and assigns it in
        // one step. Readers of the volatile badgeVersions therefore see either the old map or the
        // new one, never a partly built one.
        val newMap = mutableMapOf<String, String>()
        value?.data?.badgeList?.forEach {
            val k = it?.gid
            val v = it?.updatetime
            if (!k.isNullOrBlank() && !v.isNullOrBlank()) {
                newMap[k] = v
            }
        }
        badgeVersions = newMap
        // Emptying these maps makes the next resolveVersion call refill them from the new data.
        giftVersions.clear()
        carVersions.clear()
        cachedData = value
    }
}
