/*
 * Wraps a NewUser100YiBanner as the data of a BaseResultInfo response.
 */
package com.ixvavel.sixninexiu.bean

data class NewUser100YiBannerBean(
    val data: NewUser100YiBanner
) : BaseResultInfo()
