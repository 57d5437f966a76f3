package com.ixvavel.sixninexiu.bean

/*
历史搜索记录 实体类（旧）
* */
data class SearchResultBean(
    var data: MutableList<String>
):BaseResultInfo()
