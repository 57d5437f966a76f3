/*
 * Result type extending BaseResultInfo that adds a required SocketValentinesDay value in data.
 */
package com.ixvavel.sixninexiu.bean

data class ValentinesDayBaseBean(
        val data: SocketValentinesDay
): BaseResultInfo()
