/*
 * Wrapper of an Int code, a message and a single nullable StoreBuyResult.
 */
package com.ixvavel.sixninexiu.bean

data class StoreBeautyNumberResultBean(
        val code: Int,
        val data: StoreBuyResult?,
        val message: String
)
