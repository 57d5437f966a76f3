/*
 * Keeps one shared set of live hosts and rewrites urls built on fixed default hosts onto them.
 * loadConfig first applies the last successful config response saved in AppPreferences. It then
 * starts a thread that runs fetchConfig. A good response is saved and passed to applyResponse,
 * which fills config and the urls list. A failed response advances domainIndex and re-enters
 * loadConfig, which tries the next endpoint in hosts. The resolve methods only read config, so
 * their output follows whatever applyResponse last stored, while verifyDevice separately sends a
 * one-shot activation request guarded by a flag and preference values.
 */
package app.util

import android.content.pm.PackageInfo
import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.CommonDoMainConfigBean
import com.ixvavel.sixninexiu.bean.CommonDoMainConfigResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider

import java.io.IOException
import java.util.HashMap

import app.banner.AppPreferences
import app.core.AppGlobals
import app.net2.NetworkUtils
import app.net2.OkHttpManager2
import app.net2.domain.DomainConfigStore

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 域名配置管理器
 */
class DomainConfigManager {
    /**
     * Set inside the lock just before the activation request is queued, so a second verifyDevice
     * call in the same instance returns early even while the first request is still in flight.
     */
    private var verifyCalled = false
    val tag = DomainConfigManager::class.java.simpleName
    /** 域名接口集合 */
    val hosts = arrayOf("https://api.primary-config.example/play/get","https://api.backup-config.example/play/get")
    /**
     * Used only by verifyDevice, so that the check of the flags and the setting of verifyCalled
     * happen as one step.
     */
    private val lock = Any()
    /**
     * Index into hosts of the endpoint the next fetchConfig will use. Each failure adds one, and
     * nothing here resets it, so after both endpoints have failed, later fetches return without a
     * request.
     */
    var domainIndex = 0

    /**
     * Current host for each url kind. It is written only by applyResponse and read by every
     * resolve method.
     */
    var config = CommonDoMainConfigBean()
    /**
     * Distinct host values seen so far, in the order first met. Entries are only added, never
     * removed, and byGameUrl is never added.
     */
    var urls = mutableListOf<String>()

    /**
     * Passes the raw response to DomainConfigStore first, even when it is null. Then each field is
     * applied the same way: a non-empty new value overwrites the matching config field, and a
     * blank or missing one keeps the old value. After that, whichever value config now holds is
     * added to urls unless already present. For example, a response with only mainUrl set updates
     * config.mainUrl and still adds the existing webUrl, payUrl and other values to urls.
     */
    private fun applyResponse(response: CommonDoMainConfigResult?) {
        DomainConfigStore.getInstance().updateConfig(response)
        // Inside apply, this is the nullable field itself. toString is reached only after the
        // isEmpty check has ruled out null and blank.
        response?.data?.mainUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.mainUrl = this.toString()
            }
            if (!urls.contains(config.mainUrl)) {
                urls.add(config.mainUrl)
            }
        }
        response?.data?.webUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.webUrl = this.toString()
            }
            if (!urls.contains(config.webUrl)) {
                urls.add(config.webUrl)
            }
        }
        response?.data?.payUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.payUrl = this.toString()
            }
            if (!urls.contains(config.payUrl)) {
                urls.add(config.payUrl)
            }
        }
        response?.data?.uploadUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.uploadUrl = this.toString()
            }
            if (!urls.contains(config.uploadUrl)) {
                urls.add(config.uploadUrl)
            }
        }
        response?.data?.statUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.statUrl = this.toString()
            }
            if (!urls.contains(config.statUrl)) {
                urls.add(config.statUrl)
            }
        }
        response?.data?.ocxUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.ocxUrl = this.toString()
            }
            if (!urls.contains(config.ocxUrl)) {
                urls.add(config.ocxUrl)
            }
        }
        response?.data?.resourceUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.resourceUrl = this.toString()
            }
            if (!urls.contains(config.resourceUrl)) {
                urls.add(config.resourceUrl)
            }
        }
        response?.data?.sinaUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.sinaUrl = this.toString()
            }
            if (!urls.contains(config.sinaUrl)) {
                urls.add(config.sinaUrl)
            }
        }
        response?.data?.h5Url.apply {
            if (!TextUtils.isEmpty(this)) {
                config.h5Url = this.toString()
            }
            if (!urls.contains(config.h5Url)) {
                urls.add(config.h5Url)
            }
        }
        response?.data?.byGameUrl.apply {
            if (!TextUtils.isEmpty(this)) {
                config.byGameUrl = this.toString()
            }
        }
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveMainUrl(url: String): String {
        // Only the api, www, pay and stat hosts are handled here. Checks run in that order, and
        // the first host found in url whose config value is non-empty and different returns the
        // rewritten url.
        LogUtil.logPrint( tag,"DoMainUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (url.indexOf("https://api.live-host.example") != -1) {
            LogUtil.logPrint( tag,"DoMainUrl  mainUrl  = "+config.mainUrl + "   url = $url")
            // The empty branch covers config already pointing at the default host. Control falls
            // through to the later host checks and, failing those, returns url unchanged.
            if (TextUtils.equals("https://api.live-host.example",config.mainUrl)) {

            } else if (TextUtils.isEmpty(config.mainUrl)) {
                return url
            } else {
                LogUtil.logPrint(tag,"DoMainUrl  return mainUrl  url = " + url.replace("https://api.live-host.example",config.mainUrl) )
                return url.replace("https://api.live-host.example", config.mainUrl)
            }
        }
        if (url.indexOf("https://www.live-host.example") != -1) {
            LogUtil.logPrint(tag,"DoMainUrl  webUrl  = "+config.webUrl + "   url = $url")
            if (TextUtils.equals("https://www.live-host.example",config.webUrl)) {

            } else if (TextUtils.isEmpty(config.webUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"DoMainUrl  return webUrl  url = " + url.replace("https://www.live-host.example",config.webUrl) )
                return url.replace("https://www.live-host.example", config.webUrl)
            }
        }
        if (url.indexOf("https://pay.live-host.example") != -1) {
            LogUtil.logPrint(tag,"DoMainUrl  payUrl  = "+config.payUrl + "   url = $url")
            if (TextUtils.equals("https://pay.live-host.example",config.payUrl)) {

            } else if (TextUtils.isEmpty(config.payUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag, "DoMainUrl  return payUrl  url = " + url.replace("https://pay.live-host.example",config.payUrl))
                return url.replace("https://pay.live-host.example", config.payUrl)
            }
        }
        if (url.indexOf("https://stat.live-host.example") != -1) {
            LogUtil.logPrint(tag,"DoMainUrl  statURL  = "+config.statUrl + "   url = $url")
            // Unlike the three checks above, there is no equality test here. When statUrl equals
            // the default host, replace returns an identical string anyway.
            if (TextUtils.isEmpty(config.statUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"DoMainUrl  return statURL url = " + url.replace("https://stat.live-host.example",config.statUrl))
                return url.replace("https://stat.live-host.example", config.statUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveH5Url(url: String): String {
        LogUtil.logPrint( tag,"H5Url  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }

        // Unlike resolveMainUrl, no check is made that url contains the host. replace simply
        // leaves url unchanged when the default h5 host is absent, so calling this on any url is
        // harmless.
        if (TextUtils.equals("https://h5.live-host.example",config.h5Url)) {

        }else {
            LogUtil.logPrint( tag,"H5Url  h5Url  = "+config.h5Url + "   url = $url")
            if (TextUtils.isEmpty(config.h5Url)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"H5Url  return h5Url url = " + url.replace("https://h5.live-host.example",config.h5Url))
                return url.replace("https://h5.live-host.example", config.h5Url)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveOcxUrl(url: String): String {
        LogUtil.logPrint( tag,"OcxUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // Same pattern as resolveH5Url: rewrite only when config holds a non-empty host other than
        // the default.
        if (TextUtils.equals("https://ocx.img.live-host.example",config.ocxUrl)) {

        }else {
            LogUtil.logPrint( tag,"OcxUrl  ocxUrl  = "+config.ocxUrl + "   url = $url")
            if (TextUtils.isEmpty(config.ocxUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"OcxUrl  return ocxUrl  url = " + url.replace("https://ocx.img.live-host.example",config.ocxUrl))
                return url.replace("https://ocx.img.live-host.example", config.ocxUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolvePayUrl(url: String): String {
        LogUtil.logPrint( tag,"PayUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // The pay host is also handled inside resolveMainUrl, so a url reaching resolveUrl gets
        // its pay host mapped there, and this method is not called from resolveUrl.
        if (TextUtils.equals("https://pay.live-host.example",config.payUrl)) {

        }else {
            LogUtil.logPrint( tag,"PayUrl  payUrl  = "+config.payUrl + "   url = $url")
            if (TextUtils.isEmpty(config.payUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"PayUrl  return payUrl  url = " + url.replace("https://pay.live-host.example",config.payUrl))
                return url.replace("https://pay.live-host.example", config.payUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveResourceUrl(url: String): String {
        LogUtil.logPrint( tag,"ResouceUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (TextUtils.equals("https://img.img.live-host.example",config.resourceUrl)) {

        }else {
            LogUtil.logPrint( tag,"ResouceUrl  resouceUrl  = "+config.resourceUrl + "   url = $url")
            if (TextUtils.isEmpty(config.resourceUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"ResouceUrl  return resouceUrl  url = " + url.replace("https://img.img.live-host.example",config.resourceUrl))
                return url.replace("https://img.img.live-host.example", config.resourceUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveSinaUrl(url: String): String {
        LogUtil.logPrint(tag,"SinaUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // The default here is a plain http host, so only urls using that exact scheme and host are
        // rewritten.
        if (TextUtils.equals("http://www.partner-host.example",config.sinaUrl)) {

        }else {
            LogUtil.logPrint(tag,"SinaUrl  sinaUrl  = "+config.sinaUrl + "   url = $url")
            if (TextUtils.isEmpty(config.sinaUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"SinaUrl  return sinaUrl url = " + url.replace("http://www.partner-host.example",config.sinaUrl))
                return url.replace("http://www.partner-host.example", config.sinaUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveStatUrl(url: String): String {
        LogUtil.logPrint( tag,"StatUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (TextUtils.equals("https://stat.live-host.example",config.statUrl)) {

        }else {
            LogUtil.logPrint( tag,"StatUrl  statURL  = "+config.statUrl + "   url = $url")
            if (TextUtils.isEmpty(config.statUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"StatUrl  return statURL url = " + url.replace("https://stat.live-host.example",config.statUrl))
                return url.replace("https://stat.live-host.example", config.statUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveUploadUrl(url: String): String {
        LogUtil.logPrint( tag,"UploadUrl  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (TextUtils.equals("https://upload.live-host.example",config.uploadUrl)) {

        }else {
            LogUtil.logPrint( tag,"UploadUrl  uploadUrl  = "+config.uploadUrl + "   url = $url")
            if (TextUtils.isEmpty(config.uploadUrl)) {
                return url
            }  else {
                LogUtil.logPrint(tag,"UploadUrl  return uploadUrl url = " + url.replace("https://upload.live-host.example",config.uploadUrl))
                return url.replace("https://upload.live-host.example", config.uploadUrl)
            }
        }
        return url
    }

    /**
     * 匹配url，如果匹配到则替换url
     */
    fun resolveWebUrl(url: String): String {
        // This is not limited to the www host. It delegates to resolveMainUrl, so api, pay and
        // stat hosts are rewritten too.
        LogUtil.logPrint( tag,"WebPrivate  url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return resolveMainUrl(url)
    }

    /**
     * Maps a url of any of the app's fixed hosts (api, www, pay, stat, resource image, ocx image,
     * upload, h5) onto the host the domain config currently serves for it. A url on no known host
     * comes back unchanged.
     */
    fun resolveUrl(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // Each step replaces only its own default host, so the order matters only when one step's
        // result contains another step's default host. Sina and plain-stat calls are not part of
        // this chain beyond what resolveMainUrl covers.
        var resolved = resolveMainUrl(url)
        resolved = resolveResourceUrl(resolved)
        resolved = resolveOcxUrl(resolved)
        resolved = resolveUploadUrl(resolved)
        resolved = resolveH5Url(resolved)
        return resolved
    }

    /**
     * 获取域名配置
     */
    fun loadConfig() {
        // Applying the saved response synchronously gives config its last good values before the
        // network fetch finishes. A parse failure is swallowed, and the fetch still starts.
        try {
            val apiJson = AppPreferences.getInstance().domainConfigApi
            if (!TextUtils.isEmpty(apiJson)) {
                GsonUtils.fromJson2(apiJson, CommonDoMainConfigResult::class.java)?.let {
                    applyResponse(it)
                }
            }
        }catch (e:Exception){

        }

        // fetchConfig runs on its own thread. Its callback later calls loadConfig again on
        // failure, which re-applies the saved response and starts a fresh thread for the next
        // host.
        Thread(object : Runnable {
            override fun run() {
                fetchConfig()
            }
        }).start()
    }
    /**
     * Queries the endpoint selected by domainIndex with os, version name and package name. It
     * returns without a request when no app context exists or both endpoints have already been
     * used up.
     */
    fun fetchConfig() {
        val appContext = AppGlobals.appContext?: return
        // each failure moves on to the next host; only the first two are tried
        if (domainIndex > 1 || domainIndex >= hosts.size) {
            return
        }
        val host = hosts[domainIndex]
        val paramsMap: MutableMap<String, String?> = HashMap()

        val packageManager = appContext.packageManager
        val packageInfo: PackageInfo? = packageManager.getPackageInfo(appContext.packageName, 0)

        paramsMap["os"] = "1"
        paramsMap["version"] = packageInfo?.versionName
        paramsMap["bundleID"] = appContext.packageName

        OkHttpManager2.getInstance().enqueueGetWithMap(host, paramsMap, object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                // Moving to the next index before re-entering loadConfig is what stops the retry
                // chain. Once domainIndex reaches 2, the fetchConfig guard ends it.
                domainIndex++
                loadConfig()
            }

            override fun onResponse(call: Call?, response: Response?) {
                try {
                    // A missing body makes the non-null assertion throw. That is caught below and
                    // handled like any other failure.
                    val responseStr = response?.body()!!.string()
                    if (TextUtils.isEmpty(responseStr)) {
                        domainIndex++
                        loadConfig()
                        return
                    }
                    val o = GsonUtils.fromJson2(responseStr, CommonDoMainConfigResult::class.java)
                    if (o != null) {
                        // Only code 200 with a data object counts as success. The raw string is
                        // saved before it is applied, so the next loadConfig starts from this
                        // response.
                        if (o.code == 200 && o.data != null) {
                            AppPreferences.getInstance().domainConfigApi = responseStr
                            applyResponse(o)
                        } else {
                            domainIndex++
                            loadConfig()
                            return
                        }
                    } else {
                        domainIndex++
                        loadConfig()
                        return
                    }
                } catch (e: Exception) {
                    domainIndex++
                    loadConfig()
                    return
                }
            }
        })
    }

    /**
     * Sends the activation request at most once. It returns early when there is no app context,
     * when this instance has already sent it, or when either isLogVf or isVf is already set.
     * Errors are swallowed, so callers see no failure.
     */
    fun verifyDevice() {
        try {
            synchronized(lock) {
                LogUtil.logInfo("MiitHelper    verifyDevice ----- isMethodCalled = $verifyCalled   isLogVerify =  ${AppPreferences.getInstance().isLogVf}    isVerify  = ${AppPreferences.getInstance().isVf}")
                if (AppGlobals.appContext == null || (verifyCalled ||  (AppPreferences.getInstance().isLogVf ||  AppPreferences.getInstance().isVf))) {
                    return
                }

                val params = NSRequestParams()
                val packageInfo: PackageInfo? = AppGlobals.appContext.packageManager.getPackageInfo(AppGlobals.appContext.packageName, 0)
                // Stores the resolved identity globally as a side effect before the request
                // parameters are assembled.
                AppGlobals.deviceIdentity = DeviceIdentityProvider().resolveIdentity(AppGlobals.appContext)
                params.put("channel", AppGlobals.cachedTextE)
                params.put("oaid", DeviceInfoHelper.getInstance().deviceInfo.getOaidValue())
                params.put("os", "1")
                params.put("version", packageInfo?.versionName)
                params.put("bundleID", AppGlobals.appContext.packageName)

                verifyCalled = true
                // NetworkUtils adds shared parameters on top of channel, oaid, os, version and
                // bundleID before the GET is queued.
                val finalParams = NetworkUtils.addCommonParams(params)
                OkHttpManager2.getInstance().enqueueGet(
                    "https://stat.live-host.example/api/ard_activate_stat.php",
                    finalParams, ActivateCallback()
                )
            }
        }catch (e:Exception){

        }

    }

    companion object {
        private var instance: DomainConfigManager? = null
        /**
         * Creates the instance lazily on first call. The method is synchronized, so concurrent
         * first calls share one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DomainConfigManager {
            if (instance == null) {
                instance = DomainConfigManager()
            }
            return instance ?: throw NullPointerException(
                "null cannot be cast to non-null type com.ixvavel.sixninexiu.common.util.DoMainConfigManager"
            )
        }
    }

    /**
     * Sets isLogVf on both failure and response, so any verifyDevice call after completion returns
     * at its guard whatever the outcome.
     */
    internal class ActivateCallback : Callback {
        override fun onFailure(call: Call?, e: IOException?) {
           AppPreferences.getInstance().setLogVf(true)
        }

        override fun onResponse(call: Call?, response: Response?) {
           // The body is never read. Closing the response releases its connection.
           response?.close()
           AppPreferences.getInstance().setLogVf(true)
        }
    }
}
