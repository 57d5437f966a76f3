/*
 * Result carrying a nullable UserBase list alongside whatever BaseResultInfo supplies.
 */
package com.ixvavel.sixninexiu.bean

data class GiftHistoryResult(
    val data: List<UserBase>?
) : BaseResultInfo()
