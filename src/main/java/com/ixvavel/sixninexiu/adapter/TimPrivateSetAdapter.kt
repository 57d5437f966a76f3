/*
 * Shows private-setting items in a RecyclerView that mixes title rows and checkbox option rows.
 * getItemViewType picks the row kind from whether an item has a title, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it from the same list position. Tapping an
 * option's checkbox reports the item's index and stored value to the listener set through
 * setOnItemClickListener; taps made before a listener is set are not reported.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean

import java.util.ArrayList

class TimPrivateSetAdapter(
    private var context: Context,
    private var datas: ArrayList<ParsePrivateSetBean>) :  RecyclerView.Adapter<ViewHolder>() {

    private var mOnItemClickListener : OnPrivateSetClickListener? = null
    private var type = 0
    override fun getItemCount(): Int {
        if (datas != null && datas!!.size > 0) return datas!!.size
        return 0
    }

    fun getData(): ArrayList<ParsePrivateSetBean>? {
        return datas
    }

    override fun getItemViewType(position: Int): Int {
        // Items with no title are option rows (0), and any item with a title is a header row (1),
        // matching the layouts chosen in onCreateViewHolder.
        return if (datas?.get(position)?.title == null) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = if (datas != null) datas!![position] else null
        if (holder is TimPrivateSetViewHolder) {
            val viewHolder: TimPrivateSetViewHolder = holder as TimPrivateSetViewHolder
            if (null != viewHolder.privateset_check) {
                // The box is checked only when the stored value is exactly 1; any other value, or
                // a missing item, shows it unchecked.
                viewHolder.privateset_check!!.setChecked(bean != null && bean.value == 1)
            }
            if (null != viewHolder.tv_name) {
                // Labels the row as index, a dot, then the name, so index 3 with name Foo gives
                // "3.Foo".
                viewHolder.tv_name!!.text= ((bean?.index?.minus(0)).toString() +"." +bean?.optioname)
            }
            when{
                bean?.index == 7 ->{
                    if (null != viewHolder.tv_name) {
                        viewHolder.tv_name!!.text= ("1." +bean?.optioname)
                    }
                }
                bean?.index == 8 ->{
                    if (null != viewHolder.tv_name) {
                        viewHolder.tv_name!!.text= ("2." +bean?.optioname)
                    }
                }
                bean?.index == 9 ->{
                    if (null != viewHolder.tv_name) {
                        viewHolder.tv_name!!.text= ("3." +bean?.optioname)
                    }
                }
            }
            viewHolder.privateset_check?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    if (bean!=null){
                        if (mOnItemClickListener!=null){
                            // Sends the item's index and the value captured when the row was
                            // bound, not the checkbox's new checked state.
                            mOnItemClickListener!!.onSwitchChanged(bean.index,bean.value)
                        }
                    }
                }})
        }else if (holder is TimPrivateSetViewTitleHolder){
            val vh = holder as TimPrivateSetViewTitleHolder
            vh.rv_title?.text = bean?.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var vh: ViewHolder? = null
        if (viewType == 0) {
            val v = LayoutInflater.from(context).inflate(R.layout.item_recycle_privateset, parent, false)
            vh = TimPrivateSetViewHolder(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.item_recycle_privatesettitle, parent, false)
            vh = TimPrivateSetViewTitleHolder(v)
        }
        return vh
    }

    class TimPrivateSetViewHolder(itemView: View) : ViewHolder(itemView) {
        val privateset_check: CheckBox = itemView.findViewById(R.id.item_privateset_check)
        val tv_name: TextView = itemView.findViewById(R.id.item_privateset_tv_name)
    }

    class TimPrivateSetViewTitleHolder(itemView: View) : ViewHolder(itemView) {
        val rv_title: TextView = itemView.findViewById(R.id.tim_privateset_rv_title)
    }

    interface OnPrivateSetClickListener{
        /**
         * position receives the item's index field rather than its adapter position, and onoff
         * receives its stored value.
         */
        fun onSwitchChanged(position:Int,onoff:Int)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnPrivateSetClickListener){
       this.mOnItemClickListener = mOnItemClickListener
    }
}
