/*
 * Wraps a nullable ChatGuideBean payload on top of BaseResultInfo's fields.
 */
package com.ixvavel.sixninexiu.bean

data class ChatGuideResultBean(val data: ChatGuideBean?) : BaseResultInfo()
