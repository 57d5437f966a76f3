/*
 * Same shape as StoreBeautyNumberResultBean, but data is a nullable StoreBuyResult list.
 */
package com.ixvavel.sixninexiu.bean

data class StoreBuyResultBean(
        val code: Int,
        val data: List<StoreBuyResult>?,
        val message: String
)
