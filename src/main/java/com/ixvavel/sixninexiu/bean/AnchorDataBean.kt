/*
 * A mutable, serializable holder for an anchor's rank numbers, status, success total and
 * AnchorDanBean, with each field defaulting to zero or null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

//主播段位
class AnchorDataBean : Serializable {

    var anchorMax: Int = 0
    var anchorRank: Int = 0
    var status: Int = 0
    var anchorSuccTotal: String? = null
    var anchorDan: AnchorDanBean? = null
}
