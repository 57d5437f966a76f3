/*
 * Groups three optional tasks; any task left out stays null.
 */
package com.ixvavel.sixninexiu.bean

data class NYCatUserTasks(
    // 排麦
    val live_mic_get: NYCatSingleTask? = null,
    // 送礼
    val send_gift: NYCatSingleTask? = null,
    // 贡献榜
    val anchor_rank: NYCatSingleTask? = null
)
