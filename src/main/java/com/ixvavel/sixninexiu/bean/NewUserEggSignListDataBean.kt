/*
 * Pairs a name with a url; both are nullable and default to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggSignListDataBean(val name: String? = null, val url: String? = null)
