/*
 * Wraps a dress-up payload with a nullable code and message, while data itself stays non-null.
 */
package com.ixvavel.sixninexiu.bean

data class BasePartyDressUpData(val code: Int?, val message: String?, val data: PartyDressUpData
                                )
