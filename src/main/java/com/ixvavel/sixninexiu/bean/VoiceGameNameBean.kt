/*
 * Holds a nullable list of topic strings, so callers must handle null as well as an empty list.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceGameNameBean(val topicList: List<String>?)
