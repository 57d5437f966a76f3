/*
 * Holds a nullable url and an integer collect value, both mutable after construction.
 */
package com.ixvavel.sixninexiu.bean

data class CollectEmoji(
    var url: String?,
    var collect: Int
)
