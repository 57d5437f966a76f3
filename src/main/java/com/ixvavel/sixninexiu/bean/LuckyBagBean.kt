/*
 * Wraps a single lucky bag record as a serializable result's data payload.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LuckyBagBean (var data: LuckyBagInfo) : BaseResultInfo(),
    Serializable
