/*
 * Renders a mixed list of setting entries, where an entry with a title becomes a header row and
 * any other entry becomes a checkbox option row. getItemViewType sets the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Checkbox taps go
 * to CheckClickListener. For "allowPart" and "notAllowPart" entries, whole-row taps also go to
 * ItemClickListener, and the row can show a joined nickname list from allowDatas or noAllowdatas.
 * Both listeners get the bean's own index, value and option rather than the adapter position, and
 * taps do nothing until a listener is set.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.IsAllowListBean
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean

import java.util.ArrayList

/**
 * The adapter keeps references to the lists passed in, so later edits to them only appear on
 * screen after the usual RecyclerView notify calls.
 */
class TimVoiceSetAdapter(private var context: Context,
                         private var  datas: ArrayList<ParsePrivateSetBean?>,
                         private var allowDatas: ArrayList<IsAllowListBean>,
                         private var noAllowdatas: ArrayList<IsAllowListBean>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnCheckClickListener: CheckClickListener? = null
    private var mOnItemClickListener: ItemClickListener? = null

    interface CheckClickListener {
        fun onCheckClick(position: Int, onoff: Int, name: String)
    }
    interface ItemClickListener {
        fun onItemClick(position: Int, onoff: Int, name: String)
    }

    fun getData(): ArrayList<ParsePrivateSetBean?>? {
        return datas
    }
    fun setOnCheckClickListener(mOnItemClickListener: CheckClickListener){
        this.mOnCheckClickListener = mOnItemClickListener;
    }
    fun setOnItemClickListener(mOnItemClickListener: ItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    override fun getItemCount(): Int {
        return if (datas!=null && datas.size>0) datas.size else 0
    }

    /**
     * A null entry or one with a null title gives type 0, an option row; an entry titled "Voice"
     * gives type 1, a header.
     */
    override fun getItemViewType(position: Int): Int {
        var data:ParsePrivateSetBean?=if (datas!=null)datas.get(position) else null
        return if (data?.title==null) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var data:ParsePrivateSetBean?=if (datas!=null)datas.get(position) else null
        if (holder is TimPrivateSetViewHolder){
            holder.privateset_check?.setChecked(data!=null && data.value==1)
            if(position>7){
                // entries after the eighth position are numbered from 1 again
                holder.tv_name?.setText((position-7).toString()+"."+data?.optioname)
            }else{
                // Positions 0 to 7 show the bean's own index, so index 3 with optioname "Mute"
                // reads "3.Mute".
                holder.tv_name?.setText(data?.index.toString()+"."+data?.optioname)
            }

            // The click handlers capture this bean, and each bind replaces them, so a tap always
            // reports the entry most recently bound to the holder.
            val setBean = data
            holder.privateset_check?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (setBean != null) {
                        mOnCheckClickListener?.onCheckClick(setBean.index, setBean.value, setBean.option!!)
                    }
                }
            })
            // Only these two option values make the whole row clickable and can show the extra
            // title and name list.
            if (TextUtils.equals(data?.option, "allowPart")||TextUtils.equals(data?.option, "notAllowPart")){
                holder.itemView.let {
                    it.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (setBean != null) {
                                mOnItemClickListener?.onItemClick(setBean.index, setBean.value, setBean.option!!)
                            }
                        }
                    })
                }
                // The extra title shows only while the entry is switched on (value 1).
                if (data!=null&&data.value==1){
                    holder.voiceset_title.setVisibility(View.VISIBLE)
                }else{
                    holder.voiceset_title.setVisibility(View.GONE)
                }
                // Hiding the name list first stops a recycled holder from showing names from its
                // previous entry when the matching list is empty.
                holder.nameList.setVisibility(View.GONE)
                if ((allowDatas?.size ?: 0)>0&&TextUtils.equals(data?.option, "allowPart")){
                    // Nicknames are joined with a full-width comma, so A, B and C become "A，B，C".
                    var alownameList:String?= allowDatas.get(0).nickname
                    for ( i in 1 until allowDatas.size){
                        alownameList+=("，"+allowDatas.get(i).nickname)
                    }
                    (holder as TimPrivateSetViewHolder).nameList.setText(alownameList)
                    if (data!=null&&data.value==1){
                        (holder as TimPrivateSetViewHolder).nameList.setVisibility(View.VISIBLE)
                    }else{
                        (holder as TimPrivateSetViewHolder).nameList.setVisibility(View.GONE)
                    }
                }
                // Same as the allow branch but reads noAllowdatas, which is used only for the
                // "notAllowPart" entry.
                if ((noAllowdatas?.size ?: 0)>0&&TextUtils.equals(data?.option, "notAllowPart")){
                    var nalownameList:String?= noAllowdatas.get(0).nickname
                    for ( i in 1 until noAllowdatas.size){
                        nalownameList+=("，"+noAllowdatas.get(i).nickname)
                    }
                    (holder as TimPrivateSetViewHolder).nameList.setText(nalownameList)
                    if (data!=null&&data.value==1){
                        (holder as TimPrivateSetViewHolder).nameList.setVisibility(View.VISIBLE)
                    }else{
                        (holder as TimPrivateSetViewHolder).nameList.setVisibility(View.GONE)
                    }
                }
            }else{
                // Other option rows clear the extras and the row click, so a holder reused from an
                // allowPart row stops sending onItemClick.
                holder.voiceset_title.setVisibility(View.GONE)
                holder.nameList.setVisibility(View.GONE)
                holder.itemView.setOnClickListener(null)
            }
        }else if (holder is TimPrivateSetViewTitleHolder){
            (holder as TimPrivateSetViewTitleHolder).rv_title?.setText(data?.title)
        }

    }

    /**
     * viewType 0 inflates the option layout, and any other value inflates the header layout, which
     * matches the 0/1 split in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:RecyclerView.ViewHolder?;
        if (viewType == 0){
            var view = LayoutInflater.from(context).inflate(R.layout.item_recycle_voiceset, parent, false);
            holder = TimPrivateSetViewHolder(view)
        }else{
            var view = LayoutInflater.from(context).inflate(R.layout.item_recycle_privatesettitle, parent, false);
            holder = TimPrivateSetViewTitleHolder(view)
        }
        return holder
    }

    /**
     * Looks up the four views once per holder so that binding does not search the view tree again.
     */
    class TimPrivateSetViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        val privateset_check: CheckBox
        val tv_name: TextView
        val voiceset_title: TextView
        val nameList: TextView

        init {
            privateset_check = itemView.findViewById(R.id.item_voiceset_check)
            tv_name = itemView.findViewById(R.id.item_voiceset_tv_name)
            voiceset_title=itemView.findViewById(R.id.item_voiceset_title)
            nameList=itemView.findViewById(R.id.item_voiceset_name)

        }
    }
    class TimPrivateSetViewTitleHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        val rv_title: TextView

        init {
            rv_title = itemView.findViewById(R.id.tim_privateset_rv_title)
        }
    }
}
