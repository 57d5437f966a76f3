/*
 * Keeps emoji metadata for two list ids (normal 2 and vip 6) in memory, indexes it by keyword in
 * one shared map, and turns keywords into image or thumbnail URLs. Data comes first from JSON
 * cached in AppPreferences, then from EmojiRepository fetches whose callbacks replace the lists
 * and add to the same map. A keyword lookup that misses calls refreshEmojis(true), which rereads
 * the cache and may start both fetches. The class also holds three bounded caches for bitmaps and
 * GIF drawables and a per-key retry counter, all behind one lazily created instance.
 */
package com.ixvavel.sixninexiu.tools

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import com.bumptech.glide.load.resource.gif.GifDrawable as GlideGifDrawable
import com.google.gson.Gson
import com.ixvavel.sixninexiu.bean.EmojiListData
import com.ixvavel.sixninexiu.bean.Emojis
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import pl.droidsonroids.gif.GifDrawable
import app.banner.AppPreferences
import app.net2.EmojiRepository
import app.util.EmojiManager3 as EmojiManager
import app.util.LogUtil

class AppInitEmojiListHelper {
    val tag = AppInitEmojiListHelper::class.java.simpleName
    val normalId = 2
    val vipId = 6

    var emojiList: EmojiListData? = null
    var vipEmojiList: EmojiListData? = null

    /**
     * Filled by cache loads, fetch callbacks and findEmoji. Keys are built as keywords + "", so an
     * emoji whose keyword is null is stored under the string "null".
     */
    private val emojisByKeyword: MutableMap<String, Emojis> = mutableMapOf()

    /**
     * Counts how many loads loadWithRetry has posted for each key; putLoadAttempt can set the
     * count directly, for example back to 0.
     */
    val loadAttempts: MutableMap<String, Int> = mutableMapOf()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * With the default sizeOf each entry counts as 1, so each of these caches holds at most 60
     * items before it evicts the least recently used one.
     */
    var bitmapCache: LruCache<String, Bitmap> = LruCache<String, Bitmap>(60)
    var frameCache: LruCache<String, GifDrawable> = LruCache<String, GifDrawable>(60)
    var gifCache: LruCache<String, GifDrawable> = LruCache<String, GifDrawable>(60)

    // Fills the map from the list when it is empty and reloads the emoji data when the keyword is missing.
    private fun <T> findEmoji(
        keyword: String?,
        map: MutableMap<String, Emojis>,
        list: List<T>?,
        fillMap: (MutableMap<String, Emojis>, T) -> Unit
    ): Emojis? {
        if (keyword.isNullOrBlank()) return null
        // The list is copied into the map only while the map is empty. Once any entry exists,
        // emojis that later appear in the list reach the map only through the load methods.
        if (map.isEmpty()) {
            if ((list?.size ?: 0) > 0) {
                list?.forEach { fillMap(map, it) }
            }
        }
        // This refresh runs before the lookup below. Entries it adds from the cached JSON can
        // therefore be returned by this same call.
        if (map[keyword] == null) {
            refreshEmojis(true)
        }
        LogUtil.logDebugTagged(tag, "emoji : $keyword <==> ${map[keyword]}")
        return map[keyword]
    }

    // Posts the load to the main thread at most four times per key.
    fun loadWithRetry(key: String, load: () -> Unit) {
        // For example, the first call sees 0, posts the load and stores 1, and the fourth call
        // stores 4. From the fifth call on nothing is posted until putLoadAttempt lowers the
        // count. The count goes up when the load is queued, not when it finishes.
        val attempt = loadAttempts[key] ?: 0
        if (attempt < 4) {
            mainHandler.post { load() }
            loadAttempts[key] = attempt + 1
        }
    }

    fun getEmojiUrl(keyword: String?): String {

        if (keyword.isNullOrBlank()) return ""
        // Any exception during the lookup or the refresh it starts gives "". getEmojiThumbUrl has
        // no such catch, so its exceptions reach the caller.
        return try {
            findEmoji(keyword, emojisByKeyword, emojiList?.list) { map, emj ->
                emj.keywords?.let { map[it] = emj }
            }?.src?.trim() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getEmojiThumbUrl(keyword: String?): String {

        if (keyword.isNullOrBlank()) return ""
        return findEmoji(keyword, emojisByKeyword, emojiList?.list) { map, emj ->
            emj.keywords?.let { map[it] = emj }
        }?.thumb?.trim() ?: ""
    }


    private fun loadEmojiZip() {
        val zipUrl = "https://img.cdn.example/emoji.zip"
        EmojiManager.getInstance().downloadEmoji(zipUrl)
    }

    fun preloadEmojiZip() {
        // Each call creates a new single-thread executor, so the download runs off the calling
        // thread.
        Executors.newSingleThreadExecutor().execute {
            loadEmojiZip()
        }
    }

    /**
     * Only types 2 and 6 read the cache. Any other type goes straight to the resource check at the
     * end.
     */
    private fun loadCachedEmojis(type: Int, shouldLoadResources: Boolean) {
        if (type == normalId) {
            val cachedData = AppPreferences.getInstance().getEmojiResult(type)
            try {
                // An empty stored string counts as nothing cached and gives null, not a parse
                // attempt.
                val emojiListData = if (!TextUtils.isEmpty(cachedData)) Gson().fromJson(cachedData, EmojiListData::class.java) else null
                if (emojiListData?.list != null) {
                    LogUtil.logDebugTagged(tag, "缓存获取 : 成功 & emoji 数据大小 ${emojiListData.list?.size}")
                    this.emojiList = emojiListData
                    emojiListData.list!!.forEach { emj ->
                        emojisByKeyword[emj.keywords + ""] = emj
                    }
                }
            } catch (e: Exception) {
                // Clears the stored JSON after a parse failure, so the next load finds it empty
                // and skips parsing.
                AppPreferences.getInstance().setEmojiResult(type, "")
                LogUtil.logDebugTagged(tag, "exception : ${e.message}")
            }
        } else if (type == vipId) {
            val cachedVipData = AppPreferences.getInstance().getEmojiResult(type)
            try {
                val emojiVipListData = if (!TextUtils.isEmpty(cachedVipData)) Gson().fromJson(cachedVipData, EmojiListData::class.java) else null
                if (emojiVipListData?.list != null) {
                    LogUtil.logDebugTagged(tag, "缓存获取 : 成功 & emoji vip 数据大小 ${emojiVipListData.list?.size}")
                    this.vipEmojiList = emojiVipListData
                    emojiVipListData.list!!.forEach { emj ->
                        emojisByKeyword[emj.keywords + ""] = emj
                    }
                }
            } catch (e: Exception) {
                AppPreferences.getInstance().setEmojiResult(type, "")
                LogUtil.logDebugTagged(tag, "exception : ${e.message}")
            }
        }

        // If either list is still null after its cache read, both lists are fetched again.
        if (shouldLoadResources && (emojiList == null || vipEmojiList == null)) {
            loadEmojiResources()
        }
    }

    fun loadEmojiResources() {
        LogUtil.logDebugTagged(tag, "接口请求 : 加载资源")
        // A null result leaves the previous list and its map entries in place.
        EmojiRepository.fetchAllEmojis(normalId, { data: EmojiListData? ->
            data?.let { emojiData ->
                emojiList = emojiData
                emojiData.list!!.forEach { emj ->
                    emojisByKeyword[emj.keywords + ""] = emj
                }
            }
        })

        EmojiRepository.fetchAllEmojis(vipId, { data: EmojiListData? ->
            data?.let { emojiData ->
                vipEmojiList = emojiData
                emojiData.list!!.forEach { emj ->
                    emojisByKeyword[emj.keywords + ""] = emj
                }
            }
        })
    }

    fun refreshEmojis(shouldLoadResources: Boolean) {
        loadCachedEmojis(normalId, shouldLoadResources)
        loadCachedEmojis(vipId, shouldLoadResources)

        // The normal list is indexed again after the vip list. When both lists share a keyword,
        // the normal emoji replaces the vip one in the map.
        if (emojiList?.list != null) {
            emojiList?.list!!.forEach { emj ->
                emojisByKeyword[emj?.keywords + ""] = emj
            }
        }
    }

    fun getBitmap(key: String): Bitmap? {
        return bitmapCache.get(key)
    }

    fun putBitmap(key: String, bitmap: Bitmap?) {
        bitmapCache.put(key, bitmap)
    }

    fun removeBitmap(key: String) {
        bitmapCache.remove(key)
    }

    fun getFrame(key: String): GifDrawable? {
        return frameCache.get(key)
    }

    fun putFrame(key: String, frame: GifDrawable?) {
        frameCache.put(key, frame)
    }

    fun removeFrame(key: String) {
        frameCache.remove(key)
    }

    fun getGif(key: String): GifDrawable? {
        return gifCache.get(key)
    }

    fun putGif(key: String, drawable: GifDrawable?) {
        gifCache.put(key, drawable)
    }

    fun removeGif(key: String) {
        gifCache.remove(key)
    }

    fun putLoadAttempt(key: String, count: Int) {
        loadAttempts[key] = count
    }

    companion object {
        /**
         * SYNCHRONIZED mode means threads racing on first access all get one and the same helper.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppInitEmojiListHelper() }
        val instance by instanceLazy

        /**
         * The single helper, as [instance].
         */
        @JvmStatic
        fun getInstance2(): AppInitEmojiListHelper {
            return instance
        }
    }

}
