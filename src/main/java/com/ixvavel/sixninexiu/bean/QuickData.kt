package com.ixvavel.sixninexiu.bean

import android.text.TextUtils
import app.util.AppUtils

/**
 * A city / province of the city picker, sorted and indexed by the pinyin of its name.
 */
class QuickData(var name: String) : Comparable<QuickData> {

    /**
     * Computed once from name.
     */
    var pinyin: String = AppUtils.toPinyin(name)

    override fun compareTo(other: QuickData): Int {
        // Empty pinyin sorts this city after the other.
        return if (!TextUtils.isEmpty(pinyin)) {
            pinyin.compareTo(other.pinyin)
        } else 1
    }
}
