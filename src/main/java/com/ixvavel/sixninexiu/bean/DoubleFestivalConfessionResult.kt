/*
 * Pairs the base result with a confession payload that callers must null-check.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalConfessionResult(
    val data: DoubleFestivalConfession?
) : BaseResultInfo()
