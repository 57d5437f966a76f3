package com.ixvavel.sixninexiu.bean

/**
 * 派对数字基础信息bean
 */
class BaseNumInfo(
    val code: Int,
    val message: String?,
    val data: NumInfoBean? = null
)
