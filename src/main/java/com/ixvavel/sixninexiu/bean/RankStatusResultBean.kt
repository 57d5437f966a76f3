/*
 * Extends BaseResultInfo with a RankStatusBean data payload, declared non-null, unlike the data in
 * RankListIfShowBean.
 */
package com.ixvavel.sixninexiu.bean

data class RankStatusResultBean(
    val data: RankStatusBean
) : BaseResultInfo()
