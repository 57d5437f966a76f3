package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 跑道公告横幅主接口
 */
data class GiftBannerInfoBase(
        val code: Int? = 0,
        val message: String? = "",
        val data: GiftBannerInfo? = null
) : Serializable
