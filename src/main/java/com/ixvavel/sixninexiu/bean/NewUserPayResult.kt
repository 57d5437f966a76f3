/*
 * Pay result payload; content has no default, so callers must pass it, even as null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserPayResult(val data: List<NewUserGiftResultDataBean>? = null, val content:String?)
