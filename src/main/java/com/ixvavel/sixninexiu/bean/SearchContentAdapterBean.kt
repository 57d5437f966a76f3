/*
 * Wraps one search result row for a multi-type list, and each info field defaults to null.
 */
package com.ixvavel.sixninexiu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SearchContentAdapterBean(
    val type: Int,
    val anchorInfo: AnchorInfo? = null,
    val activityInfo: SearchContentActivity? = null,
    val topicInfo: Topic? = null
) : MultiItemEntity {
    /**
     * Returns type unchanged, so the adapter picks the row's layout.
     */
    override fun getItemType(): Int {
        return type
    }
}
