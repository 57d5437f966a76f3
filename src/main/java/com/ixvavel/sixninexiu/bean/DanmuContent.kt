package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Every field is mutable with a default, so a freshly built instance has zero size, type 0 and
 * null content, color and svga_key.
 */
class DanmuContent : Serializable{

    // 长度
    var width: Float = 0F

    var height: Float = 0F

    var isCircle: Int = 0
    //0  国王礼物 水平翻转
    //1  星座礼物，1 只显示顶部 2 底部,  3 整体
    //2  贵族礼物，作用 type 1显示文字距离左边 2显示文字距离右边 3边框图left4px    4      边框图right4px;
    //3 礼物名称做背景底图
    var type: Int = 0

    var content : String? = null

    var color : String? = null

    var showBorder = 0

    /**
     *  该字段只在type是3生效（游戏冠军）
     */
    var leftMargin = 0f
    var rightMargin = 0f

    //对应的礼物id
    var svga_key : String? = null

}
