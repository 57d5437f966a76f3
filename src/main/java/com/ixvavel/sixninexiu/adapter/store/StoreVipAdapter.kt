/*
 * Shows VipPrivilege entries as images in a list that reports 20000 times as many items as there
 * are entries, so scrolling cycles through the entries. Each position is reduced modulo the list
 * size to pick its entry. Four gid values map to their own drawable, and any other gid passes 0.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.view.AutoImageView

class StoreVipAdapter(val context: Context,val vipLevelList : MutableList<VipPrivilege>) : RecyclerView.Adapter<StoreVipAdapter.StoreVipHolder>() {
    override fun getItemCount(): Int {
        // With 4 entries this reports 80000 items. An empty list reports 0, so onBindViewHolder is
        // never reached with a zero divisor.
        return vipLevelList.size * 20000
    }

    override fun onBindViewHolder(holder: StoreVipHolder, position: Int) {
        // With 4 entries, position 9 gives 9 % 4 = 1, the second entry.
        val imgPosition = position % vipLevelList.size
        holder.view.findViewById<AutoImageView>(R.id.iv_store_vip_level).setImageResource(when(vipLevelList[imgPosition].gid){
            "800001" -> R.drawable.icon_store_vip_1
            "800002" -> R.drawable.icon_store_vip_2
            "800003" -> R.drawable.icon_store_vip_3
            "800004" -> R.drawable.icon_store_vip_4
            else ->{
                    0
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVipHolder {
        return StoreVipHolder(LayoutInflater.from(context).inflate(R.layout.item_store_vip,parent,false))
    }

    class StoreVipHolder(val view: View) : RecyclerView.ViewHolder(view){

    }
}
