/*
 * Serializable, mutable pair of anchor data and an anchor rank list, both null until set.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 连线麦榜
 */
class DataBean : Serializable{

    var anchorData: AnchorDataBean? = null

    var anchorRank: List<AnchorRankBean>? = null

}
