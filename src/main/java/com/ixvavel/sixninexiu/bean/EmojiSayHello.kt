/*
 * Groups six string fields, where only content and imgsrc may be null.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiSayHello(val content: String?, val imgsrc: String?, val backGroundColor: String,
        val centerImgUrl: String,
        val identifier: String,
        val textColor: String


)
