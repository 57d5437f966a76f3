package com.ixvavel.sixninexiu.bean

/**
 *
 * @Description:  跑道弹幕
 */

data class BarrageListBean(
    val data: List<BarrageBean>?
) : BaseResultInfo()
