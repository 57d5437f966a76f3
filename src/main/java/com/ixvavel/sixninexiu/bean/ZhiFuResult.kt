/*
 * Holds a required integer code alongside a nullable Data payload and a nullable message.
 */
package com.ixvavel.sixninexiu.bean

data class ZhiFuResult(val code: Int, val data: Data?, val message: String?)
