/*
 * Holds an area's id and name and sorts areas by a pinyin key, which is computed from the name
 * when the object is built.
 */
package com.ixvavel.sixninexiu.bean

import android.text.TextUtils
import app.util.AppUtils

open class AuctionCountyBean(var areaId: String, var areaName: String) : Comparable<AuctionCountyBean> {

    /**
     * Set once at construction, so a later change to areaName leaves this key stale unless it is
     * reassigned too.
     */
    var pinyin: String = AppUtils.toPinyin(areaName)

    override fun compareTo(other: AuctionCountyBean): Int {
        // A county with empty pinyin sorts after one with pinyin.
        return if (!TextUtils.isEmpty(pinyin)) {
            if (TextUtils.isEmpty(other.pinyin)) -1 else pinyin.compareTo(other.pinyin)
        } else if (TextUtils.isEmpty(other.pinyin)) 0 else 1
    }

}
