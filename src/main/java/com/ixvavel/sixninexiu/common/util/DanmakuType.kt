package com.ixvavel.sixninexiu.common.util

/**
 * description 弹幕类型
 */
enum class DanmakuType {
    //全屏愿望灯
    WISH,
    //弹幕、点赞、礼物为一体的
    ROMANTIC,
    //活动弹幕
    ACT,
    //带头像的弹幕
    IMAGE
}
