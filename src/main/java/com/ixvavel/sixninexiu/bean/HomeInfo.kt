/*
 * Wraps one row for a multi-type list adapter: getItemType returns currentType, which should hold
 * one of the companion TYPE_ constants. The nullable fields carry that row's payload.
 */
package com.ixvavel.sixninexiu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

//adapter用的参数
class HomeInfo : MultiItemEntity {

    var titleInfo: HomeTitleInfo? = null
    var anchorExcelRecommend: List<AnchorInfo>? = null
    var bannerInfo: List<AdvertiseInfo>? = null
    var labelInfo: List<HomeTagInfo.DataBean>? = null

    var anchorInfo: AnchorInfo? = null
    var index: Int = 0

    var currentType: Int = 0

    /**
     * Starts empty rather than null, so it can be read before addAnchorBannerInfoByIndex runs.
     */
    var anchorBannerInfo: MutableList<AnchorInfo> = mutableListOf()

    //处理的类型 -1为没有处理
    var dealWithType = -1

    /**
     * Stores the caller's list reference without copying it. Both add methods overwrite the shared
     * index, so the last call wins.
     */
    fun addAnchorBannerInfoByIndex(anchorBannerInfo: MutableList<AnchorInfo>, index: Int) {
        this.anchorBannerInfo = anchorBannerInfo
        this.index = index
    }

    fun addAnchorInfoByIndex(anchorInfo: AnchorInfo?, index: Int) {
        this.anchorInfo = anchorInfo
        this.index = index
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_EXCEL_RECOMMEND = 1
        const val TYPE_ANCHOR = 2
        const val TYPE_LABEL = 3
        const val TYPE_BANNER = 4
        const val TYPE_RECOMMEND = 5
        const val TYPE_NEW = 6
        const val TYPE_HOT = 7
        const val TYPE_TEAMPK = 8

        const val TYPE_ANCHOR_BANNER = 9

        const val TYPE_SPECIAL_CHANNEL = 10
    }

    /**
     * Returns 0 (TYPE_TITLE) if currentType is never set.
     */
    override fun getItemType(): Int {
        return currentType
    }
}
