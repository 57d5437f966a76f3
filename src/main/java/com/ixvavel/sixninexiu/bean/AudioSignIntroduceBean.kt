/*
 * Title, secondary title and description text, each of which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class AudioSignIntroduceBean(
        val title: String?,
        val slave_title: String?,
        val desc: String?
)
