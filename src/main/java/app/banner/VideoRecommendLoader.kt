/*
 * Loads the recommended short-video list in two steps. load first parses the JSON string cached in
 * AppPreferences.videoList and hands it to the callback at once, then requests a fresh list; a
 * good response replaces the cache. setResult does the shared parsing, and the request callback
 * falls back to the cache through loadCachedList.
 */
package app.banner

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.bean.VideoRoomBean.VideoInfo
import app.core.AppGlobals
import app.net2.OkHttpManager2
import app.util.DomainConfigManager
import app.util.GsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 加载视频推荐列表
 */
object VideoRecommendLoader {

    /**
     * 加载缓存的推荐视频列表
     *
     */
    private fun loadCachedList(success: ((List<VideoInfo>?) -> Unit)? = null) {
        val cachedList = AppPreferences.getInstance().videoList
        setResult(cachedList, success)
    }
    /**
     * 解析推荐视频列表并回调结果
     *
     */
    private fun setResult(
        instance: String,
        success: ((List<VideoInfo>?) -> Unit)? = null
    ) {
        try {
            // An empty cache string or any parse exception gives the callback null instead of
            // throwing.
            if (instance.isNotEmpty()) {
                val bean = GsonUtils.fromJson2(
                    instance,
                    MicroVideoRecommendBean::class.java
                );
                success?.invoke(bean.data)
            } else {
                success?.invoke(null)
            }
        } catch (e: Exception) {
            success?.invoke(null)
        }
    }
    /**
     * 加载推荐视频列表，先回调本地缓存，再请求接口并缓存结果
     *
     */
    fun load(success: ((List<VideoInfo>?) -> Unit)? = null) {
        // 优先拿本地缓存
        val cachedList = AppPreferences.getInstance().videoList
        // With a non-empty cache the callback fires here, before the request. The same cache
        // string goes to the request callback, which uses it to decide whether to fire again.
        if (!TextUtils.isEmpty(cachedList)) {
            setResult(cachedList, success)
        }

        // 再拉取最新数据
        val params = HashMap<String, String?>()
        val packageInfo = AppGlobals.appContext.packageManager
            .getPackageInfo(AppGlobals.appContext.packageName, 0)
        params["os"] = "1"
        params["version"] = packageInfo?.versionName
        params["bundleID"] = AppGlobals.appContext.packageName
        params["pureMode"] = "1"

        val url = DomainConfigManager.getInstance().resolveMainUrl(
            "https://api.liveshow.example/dynamic/videoshort/recommendList"
        )

        OkHttpManager2.getInstance().enqueueGetWithMap(
            url,
            params,
            VideoRecommendCallback(success, cachedList)
        )
    }

    /**
     * 推荐列表请求回调，失败时回退到本地缓存
     */
    private class VideoRecommendCallback(
        private val success: ((List<VideoInfo>?) -> Unit)?,
        private val cachedList: String?
    ) : Callback {

        override fun onFailure(call: Call?, e: IOException?) {
            loadCachedList(success)
        }

        override fun onResponse(call: Call?, response: Response?) {
            val instance = response?.body()?.string()
            try {
                val bean = GsonUtils.fromJson2(
                    instance,
                    MicroVideoRecommendBean::class.java
                )
                // A response counts only with code 200 and a non-empty data list; anything else,
                // including a parse error, falls back to the cache.
                if (bean != null && bean.code == 200 && bean.data != null && bean.data.isNotEmpty()) {
                    if (!instance.isNullOrEmpty()) {
                        AppPreferences.getInstance().videoList = instance
                    }
                    // The fresh list reaches the callback only when the cache was empty at load
                    // time. Example: with a cache and a successful request, the callback fires
                    // once with cached data. With a cache and a failed request, it fires twice
                    // with the same cached data. With no cache and a failed request, it fires once
                    // with null.
                    if (TextUtils.isEmpty(cachedList)) {
                        success?.invoke(bean.data)
                    }
                } else {
                    loadCachedList(success)
                }
            } catch (e: Exception) {
                loadCachedList(success)
            }
        }
    }
}
