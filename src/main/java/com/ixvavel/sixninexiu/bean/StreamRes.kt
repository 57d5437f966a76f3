package com.ixvavel.sixninexiu.bean

/**
 * 视频流信息数据
 */
data class StreamRes(
        val rid: Int,
        /* 是否是正在视频直播 */
        val isVideo: Int,
        val video_flv: String?,
        val type: Int,
        /* 正常耗时 */
        val lastTime: Int,
        /* 安全耗时 */
        val safe_time: Int,
        /* 视频总时长 */
        val video_time: Int,
        val video_desc: String?,
        val frame_icon: String?,
        val bottom_icon: String?,
        val banner: String?
)
