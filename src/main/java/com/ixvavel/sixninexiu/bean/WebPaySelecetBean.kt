package com.ixvavel.sixninexiu.bean

/**
 * Immutable record with subType and payCount as strings, plus a nullable roomId.
 */
data class WebPaySelecetBean(val subType:String,val payCount:String,val roomId:Int?)
