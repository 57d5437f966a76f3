package com.ixvavel.sixninexiu.bean

/**
 * Desc svg数据
 * <p>
 */
class RechargeActivitySvgConfig(
    var data:List<RechargeActivitySvg>
):BaseResultInfo()
