package com.ixvavel.sixninexiu.bean

/**
 * data class [RecommendAnchorBean]
 * 推荐主播参数信息
 */
data class RecommendAnchor(
    /**
     * 主播/用户头像
     */
    val headimage: String?,

    /**
     * 底部热度值
     */
    val hot: String?,

    /**
     * 用户昵称
     */
    val nickname: String?,

    /**
     * 主播直播状态
     * 0 未直播
     * 1 开播
     * 2 ppv
     * 5 卧底开播
     */
    val status: Int,

    /**
     * 直播标题
     */
    val text: String?,

    /**
     * 开播时间
     */
    val time: String?,

    /**
     * 直播图片
     */
    val img: List<String>?,

    /**
     * 用户uid
     */
    val uid: Int?,

    /**
     * 房间编号
     */
    val rid: String
)
