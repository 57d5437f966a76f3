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
        // Empty pinyin sorts a city after one that has a pinyin.
        return if (!TextUtils.isEmpty(pinyin)) {
            if (TextUtils.isEmpty(other.pinyin)) -1 else pinyin.compareTo(other.pinyin)
        } else if (TextUtils.isEmpty(other.pinyin)) 0 else 1
    }
}
