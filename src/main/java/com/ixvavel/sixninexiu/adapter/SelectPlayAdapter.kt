package com.ixvavel.sixninexiu.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

/**
 * Shows a list of strings, each in item_select_play's content text view, through BaseQuickAdapter.
 */
class SelectPlayAdapter(
    val context: Context,
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_play, data) {

    override fun convert(baseViewHolder: BaseViewHolder?, string: String?) {
        // A null holder is skipped, and any exception from setText is caught and ignored.
        baseViewHolder?.runCatching {
            setText(R.id.item_select_play_content_tv, string)
        }
    }

}
