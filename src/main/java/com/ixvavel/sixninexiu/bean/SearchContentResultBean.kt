/*
 * Puts the search payload in the shared result base, with a nullable data field.
 */
package com.ixvavel.sixninexiu.bean

data class SearchContentResultBean(val data: SearchContentBean?) : BaseResultInfo()
