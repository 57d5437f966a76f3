/*
 * Extends BaseResultInfo with a nullable RankDataInfo payload carried in data.
 */
package com.ixvavel.sixninexiu.bean

data class BaseRankDataInfo(val data: RankDataInfo?) : BaseResultInfo()
