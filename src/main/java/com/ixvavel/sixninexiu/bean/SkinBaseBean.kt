/*
 * Extends BaseResultInfo with an optional SkinBean payload held in data.
 */
package com.ixvavel.sixninexiu.bean

data class SkinBaseBean(val data: SkinBean?) : BaseResultInfo()
