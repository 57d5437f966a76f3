/*
 * Wraps a non-null list of PropsList groups, each with an optional title.
 */
package com.ixvavel.sixninexiu.bean

data class PropsListBean(
    val data: List<PropsList>
)
