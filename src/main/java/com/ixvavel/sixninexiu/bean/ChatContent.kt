/*
 * Pairs a nullable list of chat content items with a URL.
 */
package com.ixvavel.sixninexiu.bean

data class ChatContent(

    val contentList: List<ChatContentListItem>?,
    val lefturl: String?

)
