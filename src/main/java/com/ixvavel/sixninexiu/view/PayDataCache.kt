package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.bean.ZhiFuResult

/**
 * Keeps the last pay options answer (getTips: the pay types, amounts and banners) for the quick
 * pay dialog, so later opens in the same run show it without asking again.
 */
class PayDataCache private constructor() {

    @Volatile
    private var result: ZhiFuResult? = null

    /** Stores the answer; a null or empty answer leaves the cache as it was. */
    fun add(result: ZhiFuResult?) {
        if (result?.data != null) {
            this.result = result
        }
    }

    fun getResult(): ZhiFuResult? = result

    fun clear() {
        result = null
    }

    companion object {
        @JvmStatic
        val instance: PayDataCache by lazy { PayDataCache() }
    }
}
