package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Only read pkResult or userMvp when succ is 1. Both lists may be null.
 */
data class RankResultBean(
    //是否成功 1为成功 否则为失败
    val succ: Int,
    //基础阶段 16 周三 17 周六
    val pkstage: Int,
    val activeUrl: String,
    val pkResult:List<TeamListBean>?,
    val userMvp:List<List<TeamListBean>>?
):Serializable
