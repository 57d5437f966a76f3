/*
 * Response type extending BaseResultInfo whose data holds RecommendData entries.
 */
package com.ixvavel.sixninexiu.bean

data class NewPkRecommendList(val data: List<RecommendData>) : BaseResultInfo()
