/*
 * Pairs code and message with an OnListStatus list that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class OnListStatusData(val code: Int, val data: List<OnListStatus>?, val message: String) {


}
