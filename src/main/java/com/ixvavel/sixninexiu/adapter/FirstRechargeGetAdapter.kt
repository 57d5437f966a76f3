/*
 * Binds each FirstGiftList entry's image into one grid cell through GlideImageLoader. The list is
 * held by reference, so count and binds see it as it stands at that moment.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.databinding.ItemFirstRechargeGetBinding

/**
 * The gifts received from the first-recharge pack, shown as pictures in the result dialog's grid.
 */
class FirstRechargeGetAdapter(private val data: List<FirstGiftList>, private val context: Context) :
    RecyclerView.Adapter<FirstRechargeGetAdapter.Holder>() {

    class Holder(val binding: ItemFirstRechargeGetBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemFirstRechargeGetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The constructor's context, not the parent's, is handed to the loader; gift names are not
         * shown in this grid.
         */
        GlideImageLoader.loadImageView(context, data[position].image, holder.binding.ivIconItem)
    }

    override fun getItemCount(): Int = data.size
}
