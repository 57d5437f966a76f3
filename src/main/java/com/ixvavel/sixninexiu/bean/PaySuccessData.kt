/*
 * Pairs a code and message with a list of PaySuccess entries, which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class PaySuccessData(val code: Int, val message: String, val data: List<PaySuccess>?)
