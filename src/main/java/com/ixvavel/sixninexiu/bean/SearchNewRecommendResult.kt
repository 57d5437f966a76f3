package com.ixvavel.sixninexiu.bean

/*搜索推荐 新模型类*/
data class SearchNewRecommendResult(
    val data:SearchNewRecommend
):BaseResultInfo()
