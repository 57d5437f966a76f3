/*
 * Pairs a display-type code with a URL.
 */
package com.ixvavel.sixninexiu.bean

data class CustomDialogBean(
        /*1，2（通用弹窗下载完成/更新失败提示用，可以答应alert之类）顶部5*/
        val show_type: Int,
        val url: String
)
