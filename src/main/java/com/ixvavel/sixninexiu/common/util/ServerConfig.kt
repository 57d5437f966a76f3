package com.ixvavel.sixninexiu.common.util

import android.os.Bundle
import android.text.TextUtils
import app.net2.ApiEndpoints
import app.util.ApiUrls
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication

/**
 * Settings the app reads by key ([PrivacyUrlKeys]): the addresses of the agreement and rule
 * pages of the about screen and the status texts stored after a plugin install or update. Page
 * addresses come back on the hosts the domain config currently serves ([resolveUrl]).
 */
class ServerConfig private constructor() {

    companion object {
        @JvmField
        val instance = ServerConfig()

        fun getInstance(): ServerConfig = instance
    }

    private val config = Bundle().apply {
        putString(PrivacyUrlKeys.KEY_PRIVACY_POLICY, ApiUrls.PRIVACY_POLICY)
        putString(PrivacyUrlKeys.KEY_USER_AGREEMENT, ApiUrls.USER_REGISTER_AGREEMENT)
        putString(PrivacyUrlKeys.KEY_ANCHOR_RULES, "${ApiEndpoints.WWW_HOST}/activity/agreement/anchor")
        putString(PrivacyUrlKeys.KEY_USER_RULES, "${ApiEndpoints.WWW_HOST}/activity/agreement/violation")
        putString(PrivacyUrlKeys.KEY_ABOUT_US, "${ApiEndpoints.WWW_HOST}/activity/agreement/about")
        putString(PrivacyUrlKeys.INSTALL_SUCCESS_KEY, "安装完成")
        putString(PrivacyUrlKeys.UPDATE_SUCCESS_KEY, "更新完成")
    }

    /** The settings by key. */
    fun getConfig(): Bundle = config

    /**
     * The page address held under [key], on the host currently served; the about page is the one
     * the app configuration sent ("about_us_url") once it came. Null for a key that holds none.
     */
    fun getUrl(key: String): String? {
        if (TextUtils.equals(key, PrivacyUrlKeys.KEY_ABOUT_US) && !TextUtils.isEmpty(ZalvoTiaApplication.defaultAvatarUrl)) {
            return ZalvoTiaApplication.defaultAvatarUrl
        }
        val url = config.getString(key) ?: return null
        return resolveUrl(url)
    }

    /** [url] with its host replaced by the one the domain config serves for it. */
    fun resolveUrl(url: String): String = DomainConfigManager.getInstance().resolveUrl(url)
}
