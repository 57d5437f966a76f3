package com.ixvavel.sixninexiu.bean

/**
 * 派对obs
 */
data class BasePartyDynamic(val message: String?,
                            val code: Int?,
                            val data: PartyDynamic?
                            )
