/*
 * Gson-mapped pendant shown on the home page: @SerializedName binds snake_case JSON keys such as
 * open_url to camelCase properties. Every field is nullable, so callers must null-check each one.
 */
package com.ixvavel.sixninexiu.bean

import com.google.gson.annotations.SerializedName

data class HomePagePendantInfo(
    @SerializedName("open_url")
    val openUrl: String?,//跳转链接
    @SerializedName("urlLink")
    val urlLink: String?,//跳转链接
    @SerializedName("view_activity_id")
    val viewActivityId: Long?,
    val isForce: Int?,//是否可关闭
    val proportion: HomePagePendantProportion?,// 图片尺寸(数据类)
    val initPosition: Int?,//初始位置
    val leftLocation: Int?,
    @SerializedName("activity_type")
    val activityType: String?// 活动类型
)
