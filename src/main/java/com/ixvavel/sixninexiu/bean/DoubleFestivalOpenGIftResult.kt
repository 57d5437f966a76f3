/*
 * Pairs the base result with an opened-gift payload, which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalOpenGIftResult(
    val data: DoubleFestivalOpenGift?
) : BaseResultInfo()
