package com.ixvavel.sixninexiu.bean

/**
 * anchor        用户<br>
 * video_live           视频直播主播列表<br>
 * voice_live        声音直播主播列表<br>
 * all_live          全部主播列表<br>
 * activity        可参与活动列表<br>
 * topic             话题列表<br>
 * search_id       前端分析使用<br>
 * total              接口分页用<br>
 */
data class SearchContentBean(
    val activity: List<SearchContentActivity>?,
    val anchor: List<AnchorInfo>?,
    val all_live: List<AnchorInfo>?,
    val video_live: List<AnchorInfo>?,
    val voice_live: List<AnchorInfo>?,
    val topic: List<Topic>?,
    val search_id: String?,
    val total: Int
)
