package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.databinding.AdapterFirstRechargeNewGetGiftBinding

/**
 * The gifts of one first-recharge reward day (picture and name) in the reward dialog; the list is
 * the dialog's own and is read as it stands at each bind.
 */
class FirstRechargeNewGetGiftAdapter(private val context: Context, private val data: List<FirstRechangeNewGiftBean>) :
    RecyclerView.Adapter<FirstRechargeNewGetGiftAdapter.Holder>() {

    class Holder(val binding: AdapterFirstRechargeNewGetGiftBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AdapterFirstRechargeNewGetGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val gift = data[position]
        GlideImageLoader.loadNormalImg(context, gift.pic, holder.binding.giftIv)
        holder.binding.giftName.text = gift.name
    }

    override fun getItemCount(): Int = data.size
}
