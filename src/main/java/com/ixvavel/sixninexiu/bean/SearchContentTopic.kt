/*
 * Holds one topic search result with cover URL, name, title and id.
 */
package com.ixvavel.sixninexiu.bean

data class SearchContentTopic(
    val cover_url: String,
    val name: String,
    val title: String,
    val topicid: Int
)
