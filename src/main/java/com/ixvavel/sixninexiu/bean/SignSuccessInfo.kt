/*
 * Serializable wrapper around a single optional SignGiftData, which is null when not supplied.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignSuccessInfo(
    var data : SignGiftData? = null
):Serializable
