/*
 * Serves as a singleton emoji data layer that sends GET requests through NetworkClient.get5 and
 * maps the responses into Emojis lists. Results reach callers in two ways: searchEmojisByType
 * publishes into the LiveData fields, and the other fetchers call the callbacks they are given.
 * Recently used emojis are stored as a JSON list in AppPreferences, newest first and capped at
 * seven. Hot emoji responses are cached in preferences and reused while they are younger than
 * cacheTtl seconds and requested with the same showtype. fetchEmojiTabs sets cacheTtl, so it
 * affects how long that cache lasts.
 */
package app.net2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.banner.AppPreferences
import app.domain.config.JsonHttpResponseHandler
import app.domain.config.NetworkClient
import app.util.GsonUtils2
import app.util.logEmojiMessage
import com.ixvavel.sixninexiu.bean.EmojiHotResult
import com.ixvavel.sixninexiu.bean.EmojiList
import com.ixvavel.sixninexiu.bean.EmojiListData
import com.ixvavel.sixninexiu.bean.EmojiSayHello
import com.ixvavel.sixninexiu.bean.EmojiSayHelloBaseBean
import com.ixvavel.sixninexiu.bean.EmojiTab
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.bean.FaceEmoji
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.ixvavel.sixninexiu.tools.AppInitEmojiListHelper
import com.blankj.utilcode.util.GsonUtils

object EmojiRepository {
    val clickedEmoji = UnPeekLiveData<Emojis?>()

    /**
     * Filled by searchEmojisByType: type 1 writes searchResults and type 2 writes suggestionList.
     */
    val searchResults = UnPeekLiveData<List<Emojis>>()
    val suggestionList = UnPeekLiveData<List<Emojis>>()

    /**
     * Filled by searchEmojisByType type 3 with one randomly chosen result.
     */
    val randomEmoji = UnPeekLiveData<Emojis?>()

    var isLoaded = false
    val faceEmoji = MutableLiveData<FaceEmoji?>()
    val unreadCount = MutableLiveData<Int>()
    val badgeCount = UnPeekLiveData<Int>()
    val pendingEmoji = UnPeekLiveData<Emojis>()
    val tabId = UnPeekLiveData<Int>()
    val tabCount = MutableLiveData<Int>()
    /** Chat tab of the room input: 1 for public chat, 0 for fly screen or broadcast. */
    val chatType = MutableLiveData<Int>()
    /**
     * Time of the last successful hot fetch, in milliseconds. Because it starts at 0, the first
     * fetchHotEmojis call always goes to the network.
     */
    var lastFetchTime: Long = 0L
    var pageIndex = 0
    var tabPosition = 0
    /**
     * Lifetime of the hot emoji cache in seconds, default 180, which is 180000 ms in
     * fetchHotEmojis. fetchEmojiTabs overwrites it with the server's ttl.
     */
    var cacheTtl = 180
    /**
     * Showtype of the last successful hot fetch. The cache is reused only when a call passes the
     * same value.
     */
    private var lastShowType: Int? = null

    /**
     * Shuffles a fresh four-item list and takes its first element, giving a uniform pick.
     */
    fun randomBackgroundColor() = arrayListOf("#DAF4FF", "#FFDAE8", "#E5DAFF", "#FFE8DA").shuffled()[0]

    fun randomGreeting() = arrayListOf("Hi", "你好", "哈喽", "你好哇").shuffled()[0]

    /**
     * Moves the emoji to the front of the list, removing an equal entry first so it never appears
     * twice. Dropping the last entry caps the list at 7. For example, adding a new emoji to 7
     * entries makes 8, and the oldest is dropped. runCatching swallows any parse or storage error.
     */
    fun addRecentEmoji(emojis: Emojis?) {
        runCatching {
            val emojisList = getRecentEmojis()
            if (emojisList.contains(emojis)) emojisList.remove(emojis)
            emojisList.add(0, emojis)
            if (emojisList.size > 7) emojisList.removeLast()
            AppPreferences.getInstance().recentlyUsedEmojisData = GsonUtils2.toJson4(emojisList)
        }
    }

    /**
     * Removes by equality and writes the list back only if it was non-empty. Errors are swallowed.
     */
    fun removeRecentEmoji(data: Emojis) {
        runCatching {
            val emojisList = getRecentEmojis()
            if (emojisList.isNotEmpty()) {
                emojisList.remove(data)
                AppPreferences.getInstance().recentlyUsedEmojisData = GsonUtils2.toJson4(emojisList)
            }
        }
    }

    /**
     * The type decides both the location parameter and where results go. Type 1 sends no location
     * and writes searchResults. Type 2 sends location 1 and writes suggestionList. Type 3 sends
     * location 3 and publishes one random result. Any other type sends no location and publishes
     * nothing.
     */
    fun searchEmojisByType(s: String?, type: Int, showType: Int, error: () -> Unit) {
        val params = NSRequestParams()
        params.put("timestamp", System.currentTimeMillis())
        params.put("keyword", s)
        params.put("showtype", showType)
        when (type) {
            2 -> params.put("location", 1)
            3 -> params.put("location", 3)
        }
        NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getEmojiSearch", params, object : JsonHttpResponseHandler<EmojiHotResult>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiHotResult?) {
                // A null message is treated like a failed request and calls error. The message is
                // logged before parsing.
                if (http_code == 200 && message != null) {
                    logEmojiMessage(message)
                    val emojisList = arrayListOf<Emojis>()
                    data?.data?.let { hotData ->
                        hotData.list.forEach { dt ->
                            emojisList.add(Emojis(dt.h, dt.src, dt.thumb, dt.w, dt.src, hotData.identifier, 1, dt.keywords))
                        }
                        // error is also called when data.data is null, when the status is not 200,
                        // when the request fails, and when type 3 gets an empty list.
                        when (type) {
                            1 -> searchResults.value = emojisList
                            2 -> suggestionList.value = emojisList
                            3 -> if (emojisList.isEmpty()) error.invoke() else {
                                val random = emojisList.shuffled()[0]
                                random.identifier = hotData.identifier
                                randomEmoji.value = random
                            }
                        }
                    } ?: error.invoke()
                } else {
                    error.invoke()
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) = error.invoke()
        })
    }

    /**
     * Stores the serialized response for each id and compares it with the previously stored JSON.
     * If the new JSON is non-empty and different, the helper reloads its emojis. If data.data is
     * null, neither success nor error is called.
     */
    fun fetchAllEmojis(id: Int, success: (EmojiListData) -> Unit, error: (() -> Unit)? = null) {
        val params = NSRequestParams().apply { put("id", id) }
        NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getEmojiAllList", params, object : JsonHttpResponseHandler<EmojiList>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiList?) {
                if (data != null && http_code == 200) {
                    // A failure while caching is swallowed, so success still runs afterwards.
                    try {
                        val preValue = AppPreferences.getInstance().getEmojiResult(id)
                        val currentValue = GsonUtils2.toJson4(data)
                        AppPreferences.getInstance().setEmojiResult(id, currentValue)
                        //如果数据不一样, 则重新加载数据
                        if (!TextUtils.isEmpty(currentValue) && !TextUtils.equals(preValue, currentValue)) {
                            AppInitEmojiListHelper.instance.refreshEmojis(false)
                        }
                    } catch (e: Exception) {
                    }
                    data.data?.let { success.invoke(it) }
                } else {
                    error?.invoke()
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) {
                error?.invoke()
            }
        })
    }

    /**
     * A null rid is sent as an empty string. On a 200 response with a non-empty message, the
     * method updates cacheTtl and passes the raw message string to the callback. On failure the
     * callback is never called.
     */
    fun fetchEmojiTabs(position: Int, rid: String? = "", callback: ((String) -> Unit)? = null) {
        val params = NSRequestParams().apply {
            put("position", position)
            put("rid", rid ?: "")
        }
        NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getEmojiTabs", params, object : JsonHttpResponseHandler<EmojiTab>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiTab?) {
                if (data != null && http_code == 200) {
                    if (!TextUtils.isEmpty(message)) {
                        cacheTtl = data.data.ttl
                        callback?.invoke(message!!)
                    }
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) {

            }
        })
    }

    /**
     * Fetches one page of an emoji list. uid defaults to 0. If data.data is null, neither callback
     * fires.
     */
    fun fetchEmojiList(id: Int, page: Int, uid: Int = 0, success: (EmojiListData) -> Unit, error: (() -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("id", id)
        params.put("page", page)
        params.put("uid", uid)
        NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getEmojiList", params, object : JsonHttpResponseHandler<EmojiList>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiList?) {
                if (data != null && http_code == 200) {
                    data.data?.let { success.invoke(it) }
                } else {
                    error?.invoke()
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) {
                error?.invoke()
            }
        })
    }

    /**
     * Sends no parameters. Failures only log. success runs only when both data and data.data are
     * non-null.
     */
    fun fetchImTabs(success: (List<EmojiSayHello>) -> Unit) {
        val params = NSRequestParams()
        NetworkClient.getInstance().get5("https://api.live-emoji.example/im/getImTab", params, object : JsonHttpResponseHandler<EmojiSayHelloBaseBean>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiSayHelloBaseBean?) {
                if (data != null && http_code == 200) {
                    logEmojiMessage("success")
                    data.data?.let { success.invoke(it) }
                } else {
                    logEmojiMessage(originalResponse)
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) {
                logEmojiMessage(threadInfo)
            }
        })
    }

    /**
     * Calls success only on a 200 response with non-null data. Otherwise the method does nothing.
     */
    fun fetchFavoriteEmojis(success: (List<Emojis>) -> Unit) {
        val params = NSRequestParams()
        NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getFavoriteEmoji", params, object : JsonHttpResponseHandler<EmojiList>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiList?) {
                data?.let { list ->
                    if (http_code == 200) success.invoke(list.data.list)
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) {
            }
        })
    }

    /**
     * Uses a fixed showtype 4 and location 2 and returns at most three shuffled results. For
     * example, 10 results give 3 random ones and 2 results give both. A non-200 response or null
     * data gives no callback.
     */
    fun searchEmojis(s: String?, success: (List<Emojis>) -> Unit) {
        val params = NSRequestParams()
        params.put("timestamp", System.currentTimeMillis())
        params.put("keyword", s)
        params.put("showtype", 4)
        params.put("location", 2)
        NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getEmojiSearch", params, object : JsonHttpResponseHandler<EmojiHotResult>() {
            override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiHotResult?) {
                if (http_code == 200) {
                    val emojisList = arrayListOf<Emojis>()
                    data?.data?.let {
                        it.list.forEach { dt ->
                            emojisList.add(Emojis(dt.h, dt.src, dt.thumb, dt.w, dt.src, it.identifier, 1, dt.keywords))
                        }
                        success.invoke(emojisList.shuffled().take(3))
                    }
                }
            }

            override fun onFailure(http_code: Int, threadInfo: String?) {
            }
        })
    }

    /**
     * A null showtype or -1 leaves the showtype parameter out, but the raw value is still compared
     * with lastShowType.
     */
    fun fetchHotEmojis(integer: Int?, success: (EmojiListData) -> Unit, identifier: String) {
        val params = NSRequestParams()
        params.put("timestamp", System.currentTimeMillis())
        params.put("dynamic", 1)
        integer?.let {
            if (it != -1) params.put("showtype", it)
        }
        // This is the cache path. It is used when the last successful fetch is younger than
        // cacheTtl*1000 ms, the showtype matches, and a stored response exists. The result is
        // rebuilt from the stored JSON without a network call.
        if (System.currentTimeMillis() - lastFetchTime < cacheTtl * 1000 && lastShowType == integer && !TextUtils.isEmpty(AppPreferences.getInstance().hotEmojiResponse)) {
            buildHotEmojiList(AppPreferences.getInstance().hotEmojiResponse, success)
        } else {
            NetworkClient.getInstance().get5("https://api.live-emoji.example/rooms/emoji/getEmojiHot", params, object : JsonHttpResponseHandler<EmojiHotResult>() {
                override fun onSuccess(http_code: Int, message: String?, originalResponse: String?, data: EmojiHotResult?) {
                    if (http_code == 200 && data != null) {
                        // The message string is stored and later parsed as a full EmojiHotResult
                        // by buildHotEmojiList. The cache therefore depends on message holding the
                        // whole JSON body.
                        AppPreferences.getInstance().hotEmojiResponse = message
                        buildHotEmojiList(message, success)
                        // The time and showtype are updated only after a successful response, so a
                        // failed request leaves the previous cache state in place.
                        lastFetchTime = System.currentTimeMillis()
                        lastShowType = integer
                    }
                }

                override fun onFailure(http_code: Int, threadInfo: String?) {

                }
            })
        }
    }

    /**
     * Parses the JSON, maps each item into Emojis with empty keywords, and passes the list and its
     * identifier on. A null string or null data gives no callback.
     */
    private fun buildHotEmojiList(s: String?, success: (EmojiListData) -> Unit) {
        s?.let {
            logEmojiMessage(it)
            val hotEmojiResult = GsonUtils.fromJson(it, EmojiHotResult::class.java)
            val emojisList = arrayListOf<Emojis>()
            hotEmojiResult?.data?.let { hotEmoji ->
                hotEmoji.list.forEach { dt ->
                    emojisList.add(Emojis(dt.h, dt.src, dt.thumb, dt.w, dt.src, hotEmoji.identifier, 1, ""))
                }
                success.invoke(EmojiListData(emojisList, hotEmoji.identifier))
            }
        }
    }

    /**
     * Returns a mutable list that callers change and write back. An empty preference gives a new
     * empty list. Parse errors are not caught here; the add and remove methods catch them.
     */
    fun getRecentEmojis() = if (TextUtils.isEmpty(AppPreferences.getInstance().recentlyUsedEmojisData)) {
        arrayListOf()
    } else {
        GsonUtils2.fromJsonList(AppPreferences.getInstance().recentlyUsedEmojisData, Emojis::class.java).toMutableList()
    }
}
