/*
 * Holds a name, url and content string; each is nullable and defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftOpenDataBean(val name: String? = null, val url: String? = null, val content: String? = null)
