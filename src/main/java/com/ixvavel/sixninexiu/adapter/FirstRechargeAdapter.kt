package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.databinding.ItemFirstRechargeBinding

/**
 * The gift cards of the first-recharge pack dialog, side by side: each shows the gift's picture
 * and name. The dialog refills [data] in place and notifies.
 */
class FirstRechargeAdapter(private val data: List<FirstGiftList>, private val activity: Activity?) :
    RecyclerView.Adapter<FirstRechargeAdapter.Holder>() {

    class Holder(val binding: ItemFirstRechargeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemFirstRechargeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.binding.tvNameItem.text = item.name ?: ""
        if (activity != null && !activity.isFinishing) {
            GlideImageLoader.loadImageView(activity, item.image, holder.binding.ivIconItem)
        }
    }

    override fun getItemCount(): Int = data.size
}
