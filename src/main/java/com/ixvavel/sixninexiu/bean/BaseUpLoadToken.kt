/*
 * Response wrapper holding an optional UploadToken, an optional message and a code.
 */
package com.ixvavel.sixninexiu.bean

data class BaseUpLoadToken(val data: UploadToken?, val message: String?, val code: Int)
