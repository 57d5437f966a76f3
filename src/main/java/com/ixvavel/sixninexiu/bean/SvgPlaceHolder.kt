package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 替换字符串
 */
class SvgPlaceHolder(var key: String, var value: String, var textColor:String, var textSize: Int) : Serializable {



}
