package com.ixvavel.sixninexiu.bean

/**
 * 活动中心活动信息
 */

class ActivityCenterInfo(
    val data: List<ActCenterData>?
) : BaseResultInfo()
