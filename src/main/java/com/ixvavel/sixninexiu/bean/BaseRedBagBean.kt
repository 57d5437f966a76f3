/*
 * Wraps nullable RedBagBean data with a non-null integer code and optional message.
 */
package com.ixvavel.sixninexiu.bean

data class BaseRedBagBean(val data: RedBagBean?, val code: Int, val message: String?)
