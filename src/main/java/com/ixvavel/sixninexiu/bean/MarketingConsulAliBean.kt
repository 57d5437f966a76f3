/*
 * Holds a ChannelInfo list alongside a preConsultId string; both fields are read-only and
 * non-null.
 */
package com.ixvavel.sixninexiu.bean

data class MarketingConsulAliBean(
        val channel_info_list : List<ChannelInfo>,
        val preConsultId: String
)
