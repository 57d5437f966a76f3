/*
 * Holds the inflated gift skin row view that GiftSkinAdapter binds.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GiftSkinHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {

}
