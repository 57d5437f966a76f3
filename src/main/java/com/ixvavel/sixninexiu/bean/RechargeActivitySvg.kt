package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Desc svg实体,支持多个
 * <p>
 */
class RechargeActivitySvg(
    /**
     *  svg链接
     */
    var url:String,
    /**
     * svg名称
     */
    var svgName:String,
    /**
     * 文字占位符
     */
    var text_placeholder:List<SvgPlaceHolder>,
    /**
     * 图片占位符
     */
    var img_placeholder:List<SvgPlaceHolder>,
    /**
     *  跳转占位符
     */
    var click_placeholder:List<SvgPlaceHolder>,
    /**
     *  svg组件的宽度(屏幕宽度的占比,范围：1-100)
     */
    var percentage:Int = 100,
    /**
     * 倒计时到xx y年m月d日h时m分s秒
     */
    var showCountDown:String
):Serializable
