package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ConfigList : Serializable{
    var open_status:Int = 0
    var title:String? = null
    var desc:String? = null
    var icon:String? = null
    var type:Int? = null
    // ext start
    var viewType:Int = 0 // 默认为 0
    var title_size:Float = 16f // 默认 16
    var desc_size:Float = 12f // 默认 12
    var start_bg_color = "#F6F6F6" // 背景渐变色
    var end_bg_color = "#F6F6F6" // 背景渐变色 结束颜色
    var tips = "暂不支持PK" // 默认提示
    // ext end
}
