/*
 * Shared string keys plus a helper that finds one hot word's svgaurl.
 */
package com.ixvavel.sixninexiu.bean

object ChatMessageConstants {
    const val CHAT_PATH = "chat_path"
    const val HOT_WORD_ID = "hot_word_id"

    fun getHotWordFilterSvg(hotWordListBean: HotWordListBean?, filter: (HotWord) -> Boolean): String? {
        val hotWords = hotWordListBean?.data
        // A null bean, a null or empty list, or no match returns null.
        if (!hotWords.isNullOrEmpty()) {
            return hotWords.firstOrNull {
                filter(it)
            }?.svgaurl
        }
        return null
    }
}
