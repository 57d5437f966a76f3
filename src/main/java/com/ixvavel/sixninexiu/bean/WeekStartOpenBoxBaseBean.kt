/*
 * Wraps a nullable WeekStartOpenBoxBean payload with a status code and message.
 */
package com.ixvavel.sixninexiu.bean

data class WeekStartOpenBoxBaseBean(val code: Int, val data: WeekStartOpenBoxBean?, val message: String)
