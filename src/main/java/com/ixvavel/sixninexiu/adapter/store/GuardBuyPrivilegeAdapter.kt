/*
 * Binds a list of IconList entries into a RecyclerView, one row per entry. Each row is inflated
 * from item_guard_buy_privilege and shows the entry's image, drawn circular through
 * GlideImageLoader, and its name.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.IconList

import java.util.ArrayList

import app.util.GlideImageLoader

class GuardBuyPrivilegeAdapter(val context: Context, val guardPrivileges: ArrayList<IconList>) :
    RecyclerView.Adapter<GuardBuyPrivilegeAdapter.GuardBuyPrivilegeHolder>() {
    class GuardBuyPrivilegeHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return guardPrivileges.size
    }

    override fun onBindViewHolder(holder: GuardBuyPrivilegeHolder, position: Int) {
        // Holder views are reused, so both the image and the text are rebound for every position.
        GlideImageLoader.loadCircleImg(
            context,
            guardPrivileges[position].img_url,
            holder.view.findViewById<ImageView>(R.id.privilege_iv)
        )
        holder.view.findViewById<TextView>(R.id.privilege_tv).text = guardPrivileges[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardBuyPrivilegeHolder {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_guard_buy_privilege, parent, false)
        return GuardBuyPrivilegeHolder(inflate)
    }
}
