/*
 * Holds a status code, a message and a MarketingConsulTipsData payload.
 */
package com.ixvavel.sixninexiu.bean

data class MarketingConsulTipsBean(
        val code: Int,
        val `data`: MarketingConsulTipsData,
        val message: String
)
