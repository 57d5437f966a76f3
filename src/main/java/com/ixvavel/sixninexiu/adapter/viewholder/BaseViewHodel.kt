package com.ixvavel.sixninexiu.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for rows that show their layout as inflated, with nothing bound per position (the hot
 * title row of the city list).
 */
open class BaseViewHodel(view: View) : RecyclerView.ViewHolder(view)
