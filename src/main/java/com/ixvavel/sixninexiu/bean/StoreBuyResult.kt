/*
 * Five fields: three strings plus money and tokencoin held as Long.
 */
package com.ixvavel.sixninexiu.bean

data class StoreBuyResult(
        val credit: String,
        val money: Long,
        val tokencoin: Long,
        val uid: String,
        val wealth: String
)
