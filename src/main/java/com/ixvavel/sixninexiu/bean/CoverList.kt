/*
 * One cover video's id and status; video_url and times default to empty strings.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class CoverList(
        val id :Int,
        val status :Int,
        val video_url:String ="",
        val times:String=""
): Serializable
