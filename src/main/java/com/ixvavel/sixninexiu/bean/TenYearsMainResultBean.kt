/*
 * Extends BaseResultInfo with a nullable data field, so callers must handle it being null.
 */
package com.ixvavel.sixninexiu.bean

data class TenYearsMainResultBean(
    val data: TenYearsMainBean?
) : BaseResultInfo()
