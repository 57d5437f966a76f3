/*
 * Binds SeeMeData visitor records into item_account_see_me rows through a holder that looks up its
 * views once at creation. convert fills the avatar, nickname, relative visit time, description and
 * visit count. It hides the divider on the last row. It also wires a row click that passes the
 * record's uid to the callback stored in itemClick. Callers register that callback through
 * setItemClick. Until then, or when a record's uid is null, clicking a row does nothing.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SeeMeData
import app.util.GlideImageLoader
import app.util.TimeUtils2
import app.util.ViewUtils2

class AccountSeeMeAdapter(data: MutableList<SeeMeData>) :
    BaseQuickAdapter<SeeMeData, AccountSeeMeAdapter.AccountSeeMeHolder>(
        R.layout.item_account_see_me,
        data
    ) {
    /**
     * Nullable so that clicks before any callback is registered are ignored by the safe call
     * below.
     */
    var itemClick: ((uid: String) -> Unit)? = null
    /**
     * The JvmName keeps this method's JVM signature from clashing with the setter Kotlin generates
     * for the itemClick property, which would otherwise have the same name and parameter type.
     */
    @JvmName("setItemClickBlock")
    fun setItemClick(itemClick: (uid: String) -> Unit) {
        this.itemClick = itemClick
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: AccountSeeMeHolder?, b: SeeMeData?) {
        if (helper != null && b != null) {
            // A blank url skips the load entirely, so a recycled holder keeps the previous row's
            // avatar.
            if (!b.headimage.isNullOrBlank()) {
                GlideImageLoader.loadCircleImg(helper.itemView.context, b.headimage, helper.ivAnchor)
            }
            helper.tvNickName.text = b.nickname
            helper.tvTime.text = "最近访问 " + TimeUtils2.timeAgo(b.visit_time)
            helper.tvInfo.text = b.desc
            helper.tvCount.text = "${b.visit_count}次"
            // Compared against itemCount at bind time. The divider is explicitly made visible on
            // every other row because a recycled holder may have been the last row before.
            if (helper.layoutPosition == itemCount - 1){
                ViewUtils2.setGone(helper.viewDivider)
            }else{
                ViewUtils2.setVisible(helper.viewDivider)
            }

            // The listener is replaced on every bind, so it always captures the record currently
            // shown rather than one from an earlier binding.
            helper.itemView.setOnClickListener {
                b.uid?.let {
                    itemClick?.invoke(it)
                }
            }
        }
    }


    inner class AccountSeeMeHolder(view: View) : BaseViewHolder(view) {
        val ivAnchor: ImageView = view.findViewById(R.id.ivAnchor)
        val tvNickName: TextView = view.findViewById(R.id.tvNickName)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvInfo: TextView = view.findViewById(R.id.tvInfo)
        val tvCount: TextView = view.findViewById(R.id.tvCount)
        val viewDivider: View = view.findViewById(R.id.viewDivider)
    }


}
