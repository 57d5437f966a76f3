/*
 * Holds one row's title text, nested anchor RecyclerView and dynamic title text, each found once
 * with !!, so a layout lacking any of these ids fails when the holder is built.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R

/**
 * 主播列表
 */
class AttentionAnchorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val tvAttentionAnchor = view.findViewById<TextView>(R.id.tvAttentionAnchor)!!

    val anchorRecy = view.findViewById<RecyclerView>(R.id.anchorRecy)!!

    val tvAttentionAnchorDynamic = view.findViewById<TextView>(R.id.tvAttentionAnchorDynamic)!!

}
