package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Desc 充值活动配置
 * <p>
 */
class RechargeActivityReward (
    /**
     * 	礼物列表
     */
    var list:List<RewardData>?,
    /**
     * 	折后价
     */
    var price:String,
    /**
     * 	原价
     */
    var oldprice:String,
    /**
     * 	活动说明翻译字符串
     */
    var content:String
):Serializable
