/*
 * Serializable result holding a code, with message and data defaulting to null when omitted.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class FaceVerifyBean(val code: Int, val message: String? = null, val data: FaceVerifyData? = null) :
    Serializable
