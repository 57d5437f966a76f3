/*
 * Shows a list of Account entries as fixed-width cells with the account id and an optional badge.
 * The badge colours and the selected cell's border colour are chosen by the item's bit value, "3"
 * through "7". One selected position is kept in checkedIndex: a click rebinds the old and new
 * cells, then passes the item and position to onNumberClick. Cell width comes from
 * AppUtils.computeItemWidth, computed when holders are created and again through
 * onConfigurationChanged.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.util.AppUtils

import kotlinx.android.synthetic.main.item_store_beauty_number.view.*

class StoreBeautyNumberAdapter(val context: Context, val isSearch: Boolean, val numberList: ArrayList<Account>) :
    RecyclerView.Adapter<StoreBeautyNumberAdapter.StoreBeautyNumberHolder>() {

    // Fires on every click after the selection is updated, including a click on the row that is
    // already selected.
    var onNumberClick: ((acc: Account, pos: Int) -> Unit)? = null
    // A function-typed var already produces a JVM setter named setOnNumberClick with the same
    // parameter type, so this overload needs a different JVM name to avoid a signature clash.
    @JvmName("setOnNumberClickBlock")
    fun setOnNumberClick(onNumberClick: (acc: Account, pos: Int) -> Unit) {
        this.onNumberClick = onNumberClick
    }

    // -1 means nothing is selected; only one position can be selected at a time.
    private var checkedIndex = -1

    // Replaced in onCreateViewHolder, which always runs before the first bind, so bound cells
    // never use this starting value.
    var itemWidth = -10

    override fun getItemCount(): Int {
        return numberList.size
    }

    /**
     * 屏幕旋转监听，重新计算宽度
     */
    fun onConfigurationChanged() {
        context?.let {
            // Rebinding every row makes cells that already exist take the new width, not just
            // newly created ones.
            itemWidth = AppUtils.computeItemWidth(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: StoreBeautyNumberHolder, position: Int) {
        val item = numberList[position]
        // Set on every bind because a recycled holder may still carry a width from before a
        // rotation.
        holder.view.cl_beauty_number_container.layoutParams.width = itemWidth
        holder.view.tv_beauty_number.text = item.accountid
        // Visibility depends only on is_good; the colour branches below run whether or not the
        // badge is visible.
        holder.view.tv_beauty_number_good.setVisibleOrHidden(item.is_good == 1)

        //显示好号标识
        if (item.bit == "3") {
            // A bit outside "3".."7" matches no branch, so the badge keeps whatever colours the
            // recycled view last had.
            holder.view.tv_beauty_number_good.delegate.setGradientColors(
                ContextCompat.getColor(context, R.color.color_6c6c6c),
                ContextCompat.getColor(context, R.color.color_000000)
            )
            holder.view.tv_beauty_number_good.setTextColor(ContextCompat.getColor(context, R.color.color_ffda9e))
        } else if (item.bit == "4") {
            holder.view.tv_beauty_number_good.delegate.setGradientColors(
                ContextCompat.getColor(context, R.color.color_fde1b4),
                ContextCompat.getColor(context, R.color.color_e1c389)
            )
            holder.view.tv_beauty_number_good.setTextColor(ContextCompat.getColor(context, R.color.color_232222))
        } else if (item.bit == "5") {
            holder.view.tv_beauty_number_good.delegate.setGradientColors(
                ContextCompat.getColor(context, R.color.color_b474ff),
                ContextCompat.getColor(context, R.color.color_af2dff)
            )
            holder.view.tv_beauty_number_good.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (item.bit == "6") {
            holder.view.tv_beauty_number_good.delegate.setGradientColors(
                ContextCompat.getColor(context, R.color.color_ff7777),
                ContextCompat.getColor(context, R.color.color_ff2828)
            )
            holder.view.tv_beauty_number_good.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (item.bit == "7") {
            holder.view.tv_beauty_number_good.delegate.setGradientColors(
                ContextCompat.getColor(context, R.color.color_ff97ae),
                ContextCompat.getColor(context, R.color.color_ff567b)
            )
            holder.view.tv_beauty_number_good.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        // The selected cell gets a 1px border in its bit's colour; an unmatched bit leaves the
        // border as it was.
        if (position == checkedIndex) {
            if (item.bit == "3") {
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(1)
                holder.view.cl_beauty_number_container.delegate.setStrokeColor(ContextCompat.getColor(context, R.color.color_d3aa52))
            } else if (item.bit == "4") {
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(1)
                holder.view.cl_beauty_number_container.delegate.setStrokeColor(ContextCompat.getColor(context, R.color.color_e1c389))
            } else if (item.bit == "5") {
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(1)
                holder.view.cl_beauty_number_container.delegate.setStrokeColor(ContextCompat.getColor(context, R.color.color_af2dff))
            } else if (item.bit == "6") {
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(1)
                holder.view.cl_beauty_number_container.delegate.setStrokeColor(ContextCompat.getColor(context, R.color.color_ff2828))
            } else if (item.bit == "7") {
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(1)
                holder.view.cl_beauty_number_container.delegate.setStrokeColor(ContextCompat.getColor(context, R.color.color_ff567b))
            }
        } else {
            // Unselected cells get a grey 1px border on the search page and no border elsewhere.
            if (isSearch) {//搜索页面时,都显示边框
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(1)
                holder.view.cl_beauty_number_container.delegate.setStrokeColor(ContextCompat.getColor(context, R.color.color_e2e2e2))
            } else {
                holder.view.cl_beauty_number_container.delegate.setStrokeWidth(0)
            }
        }
        // position is captured at bind time. For example, with checkedIndex 2, tapping row 5
        // rebinds rows 2 and 5 and sets checkedIndex to 5. Tapping row 5 again refreshes nothing
        // but still calls the callback.
        holder.view.setOnClickListener {
            if (position != checkedIndex) {
                val lastIndex = checkedIndex
                checkedIndex = position
                // Skips the refresh of a previous row when nothing was selected before, that is,
                // when lastIndex is -1.
                if (lastIndex >= 0) {
                    notifyItemChanged(lastIndex)
                }
                notifyItemChanged(checkedIndex)
            }
            onNumberClick?.invoke(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreBeautyNumberHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_store_beauty_number, parent, false)
        // Computed again for each new holder, so the width tracks the current context each time
        // the list creates a cell.
        itemWidth = AppUtils.computeItemWidth(context)
        return StoreBeautyNumberHolder(itemView)
    }

    // Holds only the root view; the synthetic accessors look up the child views from it.
    class StoreBeautyNumberHolder(val view: View) :
        RecyclerView.ViewHolder(view)
}
