package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * data is non-null here, and TalmeTorInfoBean must also be Serializable.
 */
data class BaseTalmeTorInfoBean(
    val code: Int,
    val `data`: TalmeTorInfoBean,
    val message: String
): Serializable
