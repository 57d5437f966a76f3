/*
 * Extends BaseResultInfo and adds a nullable S13RankInfoData payload.
 */
package com.ixvavel.sixninexiu.bean

data class S13RankInfo(val data: S13RankInfoData?) : BaseResultInfo()
