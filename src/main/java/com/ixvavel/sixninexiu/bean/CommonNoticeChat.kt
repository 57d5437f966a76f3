package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Data class, so equals and hashCode compare every field. The sizes are non-null Float with no
 * defaults, so every construction must supply them.
 */
data class CommonNoticeChat(
    val icon_img : String?, // 普通通知icon
    val bg_img : String?, // 普通通知背景
    val button_img : String?, // 点击按钮
    val is_jump : String?, //  是否有点击跳转通知
    val h5_url : String?, //  点击跳转url
    val title : String?, //  通知标题
    val title_size: Float, // 标题字体大小
    val desc : String?, //  通知内容描述
    val desc_size : Float, // 通知内容描述 字体大小
    val width : Float, // 通知区域宽度
    val height : Float, // 通知区域高度
    val button_width : Float, //  按钮区域宽度
    val button_height : Float, //  按钮区域高度
    val rid : String?, //  房间号
    val uid : String?, //  用户号
    val chatText : String?, //  整体数据拼接
    val tip_msg: String?, //  自定义提示文案
    val icon_border_color: String?, // icon边框颜色
    val icon_border_circular: Int?, // icon边框弧度

) : Serializable
