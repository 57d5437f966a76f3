/*
 * Binds StoreProps entries into rows that show each prop's first price and report taps. The price
 * text comes from element 0 of priceInfo cast to BuyTimeList. A tap passes the item and its bound
 * position to onPropClick when one is set.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.StoreProps

class StorePropsAdapter(val context: Context,val propsList: MutableList<StoreProps>) : RecyclerView.Adapter<StorePropsAdapter.StorePropsHolder>() {

    var onPropClick : ((StoreProps,Int) -> Unit)? = null
    /**
     * Renamed on the JVM because the onPropClick property setter has the same erased signature.
     */
    @JvmName("setOnPropClickBlock")
    fun setOnPropClick(onPropClick: (StoreProps,Int) -> Unit) {
        this.onPropClick = onPropClick
    }
    override fun getItemCount(): Int {
        return propsList.size
    }

    override fun onBindViewHolder(holder: StorePropsHolder, position: Int) {
        val storeProps = propsList[position]
        // When priceInfo is null or empty the price text is not set here, so a recycled row keeps
        // the text it already had.
        if(!storeProps.priceInfo.isNullOrEmpty()){
            // Only element 0 is read, and the cast throws if that element is not a BuyTimeList.
            holder.view.findViewById<TextView>(R.id.tv_props_price).text = ((storeProps.priceInfo[0]) as BuyTimeList).money.toString()+"九币/月"
        }

        holder.view.setOnClickListener(View.OnClickListener {

            onPropClick?.invoke(storeProps,position)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorePropsHolder {
        return StorePropsHolder(LayoutInflater.from(context).inflate(R.layout.item_store_prop,parent,false))
    }

    class StorePropsHolder(val view: View) : RecyclerView.ViewHolder(view){

    }
}
