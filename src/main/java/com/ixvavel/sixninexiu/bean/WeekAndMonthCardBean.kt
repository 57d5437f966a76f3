package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Serializable mutable card settings: isShow is a required Int, while both URLs default to null.
 */
class WeekAndMonthCardBean(var tipShowUrl: String? = null, var isShow: Int, var jumpUrl: String? = null):
    Serializable
