package com.ixvavel.sixninexiu.bean

import android.text.TextUtils
import app.util.AppUtils

open class AuctionCountyBean(var areaId: String, var areaName: String) : Comparable<AuctionCountyBean> {

    /**
     * Computed once from areaName; later changes to areaName leave it stale.
     */
    var pinyin: String = AppUtils.toPinyin(areaName)

    override fun compareTo(other: AuctionCountyBean): Int {
        // Empty pinyin sorts this county after the other.
        return if (!TextUtils.isEmpty(pinyin)) {
            pinyin.compareTo(other.pinyin)
        } else 1
    }

}
