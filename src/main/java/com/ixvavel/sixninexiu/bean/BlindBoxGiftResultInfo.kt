package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * One gift that came out of a blind box: the gift id, its name and how many.
 */
data class BlindBoxGiftResultInfo(
    var gid: Int = 0,
    var name: String? = null,
    var count: String? = null
) : Serializable
