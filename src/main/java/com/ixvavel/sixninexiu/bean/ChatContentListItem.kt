/*
 * Describes one piece of chat content, whose content string depends on type.
 */
package com.ixvavel.sixninexiu.bean

data class ChatContentListItem(

    val type: Int, //0文字1是表情2是图片3是语音
    val content: String, //根据type判断，type=0,文字字符串 type=1,content表情索引（从0开始计算） type=2,content是图片url
    val isCircle: Int, //2是多张图片的最后一张，用来特殊记录计算
    val width: Int,
    val height: Int
)
