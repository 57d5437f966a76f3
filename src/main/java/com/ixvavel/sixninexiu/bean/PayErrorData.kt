/*
 * Pairs a code and message with a PayError that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class PayErrorData(val code: Int, val message: String, val data: PayError?)
