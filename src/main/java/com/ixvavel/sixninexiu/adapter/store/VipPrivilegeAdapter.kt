/*
 * Shows VIP privileges as a list of round icons with names. Only the first showNum items get the
 * dark text colour and a click that opens VipPrivilegeInfoDialog with that item's info; the rest
 * are greyed out and do nothing when tapped. setShowNum only stores the count and does not notify
 * the adapter, so the caller has to set it before binding or refresh the list afterwards.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VipPrivilegeIcon
import com.ixvavel.sixninexiu.fragment.store.VipPrivilegeInfoDialog
import app.util.GlideImageLoader

class VipPrivilegeAdapter(val context: Context, val privileges: List<VipPrivilegeIcon>) : RecyclerView.Adapter<VipPrivilegeAdapter.VipPrivilegeHolder>() {
    class VipPrivilegeHolder(val view: View) : RecyclerView.ViewHolder(view)

    // Items at positions below this count are shown as available and open their detail dialog
    var showNum:Int = 0
    /**
     * Without this name, the JVM signature would clash with the setter Kotlin generates for the
     * public showNum property.
     */
    @JvmName("setShowNumValue")
    fun setShowNum(showNum: Int) {
        this.showNum = showNum
    }

    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onBindViewHolder(holder: VipPrivilegeHolder, position: Int) {
        // Same as position < showNum, so showNum 3 enables positions 0 to 2, and 0 or a negative
        // count enables none.
        if (position <= showNum - 1) {
            holder.view.findViewById<TextView>(R.id.privilege_Tv).setTextColor(ContextCompat.getColor(context, R.color.color_614214))
            holder.view.setOnClickListener {
                val vipPrivilegeInfo = privileges[position].info
                // Items without info stay highlighted, but tapping them does nothing.
                if (vipPrivilegeInfo != null) {
                    VipPrivilegeInfoDialog.newInstance(context, vipPrivilegeInfo).show()
                }
            }
        } else {
            holder.view.findViewById<TextView>(R.id.privilege_Tv).setTextColor(ContextCompat.getColor(context, R.color.color_ada18c))
            // Recycled views may still hold the listener from an enabled position, so it has to be
            // cleared here.
            holder.view.setOnClickListener(null)
        }
        GlideImageLoader.loadCircleImg(context, privileges[position].icon, holder.view.findViewById<ImageView>(R.id.privilege_iv))
        holder.view.findViewById<TextView>(R.id.privilege_Tv).text = privileges[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPrivilegeHolder {
        return VipPrivilegeHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false))
    }

}
