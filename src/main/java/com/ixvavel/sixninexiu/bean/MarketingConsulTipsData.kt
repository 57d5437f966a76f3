/*
 * Pairs two entries, ali and weixin, which share the MarketingConsulAliBean type.
 */
package com.ixvavel.sixninexiu.bean

data class MarketingConsulTipsData(
        val ali: MarketingConsulAliBean,
        val weixin: MarketingConsulAliBean
)
