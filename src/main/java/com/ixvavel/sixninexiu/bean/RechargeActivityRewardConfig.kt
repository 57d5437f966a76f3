package com.ixvavel.sixninexiu.bean

/**
 * Desc 充值活动配置
 * <p>
 */
class RechargeActivityRewardConfig(
    var data: RechargeActivityReward?
):BaseResultInfo()
