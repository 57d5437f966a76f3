/*
 * Read-only generic response of a code, a message and a nullable data payload.
 */
package com.ixvavel.sixninexiu.bean

class BaseResult<out T>(val code: Int, val message: String?, val data: T?)
