/*
 * Immutable holder of status codes, image URLs and optional nested tasks; task_title, count and
 * tasks take defaults when omitted.
 */
package com.ixvavel.sixninexiu.cat.bean

data class NYCatUserTasksAll(
    val jimiao_status: Int,
    val jimiao_rank_status: Int,
    val task_title:String? = null,
    val count: Int = 0,
    val miao_id: Int,
    val cover_url: String?,
    val gray_cover_url: String?,
    val svg_url: String?,
    val tasks: NYCatUserTasks? = null,
    val red_status: Int

)
