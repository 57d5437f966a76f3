/*
 * Wraps a serializable list of lucky bag lottery entries as result data.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LuckyBagLotteryBean (var data: List<LuckyBagLotteryInfo>) : BaseResultInfo(),
    Serializable
