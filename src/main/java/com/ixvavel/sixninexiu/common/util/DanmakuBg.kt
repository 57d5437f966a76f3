package com.ixvavel.sixninexiu.common.util

/**
 * description 荧幕背景特效
 */
enum class DanmakuBg {
    //愿望特效背景
    WISHBG
}
