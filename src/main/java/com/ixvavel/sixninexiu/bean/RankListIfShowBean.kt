/*
 * Extends BaseResultInfo with a RankListIfShow data payload that may be null.
 */
package com.ixvavel.sixninexiu.bean

data class RankListIfShowBean(
    val data: RankListIfShow?
) : BaseResultInfo()
