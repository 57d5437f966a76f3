package com.ixvavel.sixninexiu.bean

/**
 * Status codes take only 1 or 2, per the field notes; count defaults to 0, tasks to null.
 */
data class NYCatUserTasksAll(
    // 1 领过奖励求了,2 未领取奖励权
    val jimiao_status: Int,
    // 1  未上榜 2 上榜人
    val jimiao_rank_status: Int,
    val task_title: String?=null,
    val count: Int = 0,
    // 上榜米笛
    val miao_id: Int,
    // 直播间的米笛图片（彩色）
    val cover_url: String?,
    // 直播间的米笛图片（灰色）
    val gray_cover_url: String?,
    // 特效url
    val svg_url: String?,
    val tasks: NYCatUserTasks? = null,
    // 1 小红点显示，2不显示
    val red_status: Int
)
