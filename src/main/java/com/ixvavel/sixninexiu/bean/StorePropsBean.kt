/*
 * Wrapper of an Int code, a message and a non-null StoreProps list.
 */
package com.ixvavel.sixninexiu.bean

data class StorePropsBean(
        val code: Int,
        val data: List<StoreProps>,
        val message: String
)
