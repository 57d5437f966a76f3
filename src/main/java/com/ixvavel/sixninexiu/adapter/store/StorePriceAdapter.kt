/*
 * Binds a list of BuyTimeList price options into selectable cards, with one card highlighted as
 * selected. The selected index lives in checkedPosition and starts at 0. Tapping a card fires
 * onPriceClick only when the tapped index differs from it, then stores the new index; the card
 * colours change only when rows are bound again. isStore picks one of two colour schemes, and
 * fromType picks the card width. Each bind also fills the discount badge, the duration unit and
 * the price texts from the item at that position.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * onPriceClick can be passed to the constructor or set later through setOnPriceClick, and both
 * write the same property. While it is null, a tap still moves the selection but reports nothing.
 */
class StorePriceAdapter(val context: Context,var  isStore : Boolean = false ,var fromType : Int = 0,
                        val priceList: MutableList<BuyTimeList>,
                        var onPriceClick : ((Int,BuyTimeList) -> Unit)? = null) : RecyclerView.Adapter<StorePriceAdapter.StorePriveHolder>() {

    /**
     * Index into priceList of the selected card. It is never checked against the list size, so if
     * the list is empty or shorter than this index, no bound position matches and no card is drawn
     * as selected.
     */
    var checkedPosition: Int = 0
    /**
     * The JVM name is changed because the generated setter of the onPriceClick property already
     * erases to the same JVM signature as setOnPriceClick.
     */
    @JvmName("setOnPriceClickBlock")
    fun setOnPriceClick(onPriceClick: (Int, BuyTimeList) -> Unit) {
        this.onPriceClick = onPriceClick
    }

    override fun getItemCount(): Int {
        return priceList.size
    }

    override fun onBindViewHolder(holder: StorePriveHolder, position: Int) {

        // fromType 0 and 2 let the card size itself to its content; every other value stretches it
        // to the parent's width.
        when(fromType){
            0,2 ->{
                holder.view.findViewById<ConstraintLayout>(R.id.rootLayout).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else ->{
                holder.view.findViewById<ConstraintLayout>(R.id.rootLayout).layoutParams.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // The position is captured at bind time. Tapping the card that is already selected fires
        // no callback. The listener stores the index but does not ask the adapter to rebind, so
        // the highlight moves only when rows are bound again.
        holder.view.setOnClickListener(  object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(checkedPosition!=position){
                    onPriceClick?.invoke(position,priceList[position])
                }
                checkedPosition = position
            }
        })

        // Both schemes set the stroke, background and both text colours on every bind, so a
        // recycled holder never keeps the previous row's colours.
        if(isStore){
            //商店场景
            if(checkedPosition == position){
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeColor(ContextCompat.getColor(context,R.color.color_e9b769))
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeWidth(1)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setBackgroundColor(ContextCompat.getColor(context,R.color.color_fff3e1))
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,R.color.color_bd8020))
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,R.color.color_bd8020))
            }else{
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeColor(ContextCompat.getColor(context,R.color.color_f3f2f1))
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeWidth(1)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setBackgroundColor(ContextCompat.getColor(context,R.color.color_f3f2f1))
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                // In the store scheme the unit text stays color_bd8020 whether or not the card is
                // selected; only the price text and the container change.
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,R.color.color_bd8020))
            }
        }else{
            if(checkedPosition == position){
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeColor(ContextCompat.getColor(context,R.color.color_fd638a))
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeWidth(1)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setBackgroundColor(ContextCompat.getColor(context,R.color.color_ffeff3))
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,R.color.color_fd638a))
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,R.color.color_fd638a))
            }else{
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeColor(ContextCompat.getColor(context,R.color.color_f3f2f1))
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setStrokeWidth(1)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.setBackgroundColor(ContextCompat.getColor(context,R.color.color_f3f2f1))
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                // The non-store scheme likewise keeps the unit text color_fd638a in both states.
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,R.color.color_fd638a))
            }
        }

        // An empty or null labelstr hides the badge. Otherwise the badge shows labelstr with a
        // gradient chosen by is_old_user.
        if(TextUtils.isEmpty(priceList[position].labelstr)){
            holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).visibility = View.GONE
        }else{
            holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).visibility = View.VISIBLE
            holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).text = priceList[position].labelstr
            // Only is_old_user equal to 1 gets the color_8f36fb to color_ff2afa gradient; 0 and
            // every other value get color_ff5d00 to color_ff9700.
            if(priceList[position].is_old_user == 1){
                holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).delegate.setGradientColors(ContextCompat.getColor(context,R.color.color_8f36fb),ContextCompat.getColor(context,R.color.color_ff2afa))
            }else{
                holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).delegate.setGradientColors(ContextCompat.getColor(context,R.color.color_ff5d00),ContextCompat.getColor(context,R.color.color_ff9700))
            }
        }

        // Without a timeLimit, the unit text is type followed by a fixed suffix, so type 3 gives
        // "3个月". A non-empty timeLimit is shown as it is.
        if(TextUtils.isEmpty(priceList[position].timeLimit)){
            holder.view.findViewById<TextView>(R.id.tv_price_unit).text = "${priceList[position].type}个月"
        }else{
            holder.view.findViewById<TextView>(R.id.tv_price_unit).text = priceList[position].timeLimit
        }

        // A non-zero old_money puts old_money into tv_price with a strike-through, and puts money
        // into tv_old_price, which is then shown. When old_money is 0, only money is shown, in
        // tv_price.
        if(priceList[position].old_money != 0L){
            holder.view.findViewById<TextView>(R.id.tv_old_price).text = priceList[position].money.toString()+"九币"
            holder.view.findViewById<TextView>(R.id.tv_price).text = priceList[position].old_money.toString()+"九币"
            // Assigning flags replaces every paint flag on tv_price, not just the strike-through
            // bit.
            holder.view.findViewById<TextView>(R.id.tv_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.view.findViewById<TextView>(R.id.tv_old_price).setVisibleOrHidden(true)
        }else{
            holder.view.findViewById<TextView>(R.id.tv_price).text = priceList[position].money.toString()+"九币"
            holder.view.findViewById<TextView>(R.id.tv_old_price).setVisibleOrHidden(false)
            // Clearing the flags removes a strike-through left on a recycled holder, and
            // invalidate redraws the view with the cleared paint.
            holder.view.findViewById<TextView>(R.id.tv_price).paint.flags = 0
            holder.view.findViewById<TextView>(R.id.tv_price).invalidate()
        }
    }

    /**
     * Each row inflates the same layout without attaching it, so RecyclerView adds it to parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorePriveHolder {
        return StorePriveHolder(LayoutInflater.from(context).inflate(R.layout.item_store_price,parent,false))
    }

    class StorePriveHolder(val view: View) : RecyclerView.ViewHolder(view){

    }
}
