/*
 * Serializable skin configuration: an archive's zipUrl, zipMd5 and zipName, integer tab,
 * status-bar and navigation-color settings, background image URLs, a per-tab list and optional
 * font colors.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * No parameter has a default, so every field must be passed; the three background URLs and three
 * ints reject null, while the rest accept it.
 */
data class SkinConfigBean(
    val zipUrl: String?,
    val zipMd5: String?,
    val zipName: String?,
    val actTab: Int,
    val status_bar_mode: Int,
    val topNavColor: Int,
    val homeTopBgUrl: String,
    val tabBgUrl: String,
    val mineTopBgUrl: String,
    val tabInfo: List<SkinTabBean>?,
    /**
     * 昵称
     */
    val nicknameFontColor: String?,
    /**
     * 设置
     */
    val settingFontColor: String?,
    val accountFontColor: String?,
    /**
     * 复制ID
     */
    val copyFontColor: String?,
    val tabFontColor: String?,
    /**
     * 未登录
     */
    val noLoginFontColor: String?,
    val regLogIcon: String?,
) : Serializable
