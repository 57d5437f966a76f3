package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

/**
 * A row of HomeLabelAdapter: the label's name and picture (adapter_child_adapter_item).
 */
class HomeLabelHolder(view: View) : BaseViewHolder(view) {
    val text: TextView = view.findViewById(R.id.tv_child)
    val image: ImageView = view.findViewById(R.id.iv_child)
}
