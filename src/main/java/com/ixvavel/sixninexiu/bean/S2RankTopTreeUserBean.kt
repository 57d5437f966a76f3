package com.ixvavel.sixninexiu.bean

/**
 * 主播广场 排行榜 单个主播 大树专用
 */
data class S2RankTopTreeUserBean(
    val data: List<List<TeamListBean>>?,
) : BaseResultInfo()
