/*
 * Base result plus tree state; data is nullable, so check it before reading fields.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalTreeInfoResult(
    val data: DoubleFestivalTreeInfo?
) : BaseResultInfo()
