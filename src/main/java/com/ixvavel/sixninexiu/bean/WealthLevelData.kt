/*
 * Response wrapper whose nullable data holds a CustomLevelData, and whose message may also be
 * null.
 */
package com.ixvavel.sixninexiu.bean

data class WealthLevelData(val code: Int, val message:String?, val data: CustomLevelData?)
