package com.ixvavel.sixninexiu.bean

import android.view.View

/**
 * 浮窗属性
 */
data class FloatConfig(
    /**自定义的浮窗View[View]的布局*/
    var layoutId: Int? = null,
    var layoutView: View? = null,
    /**浮窗的tag */
    var floatTag: String? = null,
    //默认重力位置
    var gravity: Int? = null,
    //默认起始位置x
    var startX: Int? = 0,
    //默认起始位置y
    var startY: Int?=0,
    // 存储房间信息
    var roomInfo: BaseRoomInfo? = null,
    val filterSet: MutableSet<String> = mutableSetOf(),
    // 是否为语音房
    var isAudioMode: Boolean = false,
    var videoRtmp: String = "",
    var pkVideoIsShow: Boolean? = false,
    var pkVideoType: Int? = 0,
    var pkVideoRtmp: String? = null,
    var defaultScaleRatio: Float = 0.5F,
    var realRoomType: Int = 0

)
