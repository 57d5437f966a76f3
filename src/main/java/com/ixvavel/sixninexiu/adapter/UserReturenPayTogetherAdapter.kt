/*
 * Shows UserReturnPayItem entries as reward cards, using the same item layout and binding rules as
 * UserReturenPayAdapter but with a narrower card. The holder fixes the sizes of card, title and
 * status button once from the screen width, while convert adjusts the gift icon, count view and
 * button style for each item. PayTogetherClickListener forwards status, id and adapter position to
 * clickCallback, which callers assign directly and may leave null to ignore taps.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserReturnPayItem
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.UserReturnLinearlayout

class UserReturenPayTogetherAdapter(data: MutableList<UserReturnPayItem>) :
    BaseQuickAdapter<UserReturnPayItem, UserReturenPayTogetherAdapter.UserReturnTogetherHolder>(
        R.layout.item_user_return_pay,
        data
    ) {

    companion object {
        private const val ICON_RATIO = 0.158
        private const val STATUS_WIDTH_RATIO = 0.22
        private const val STATUS_HEIGHT_RATIO = 0.3
        /**
         * 0 marks an item still to be paid for and 1 one ready to receive; convert styles 2 and 3
         * alike as received and sets the button's isClickable to false.
         */
        const val STATUS_RECEIVE = 1
        const val STATUS_PAY =0
    }
    /**
     * Receives status, item id and adapter position; stays null until a caller assigns it.
     */
    var clickCallback: ((status: Int, type: Int, position: Int) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: UserReturnTogetherHolder?, item: UserReturnPayItem?) {
        if (holder != null && item != null) {
            holder.titleView.text = item.explain
            holder.nameView.text = item.name
            val layoutParams = holder.giftIcon.layoutParams
            // Only a non-empty form containing "special" takes this branch; a null or empty form
            // falls through to the sized icon with a visible count.
            if (!TextUtils.isEmpty(item.form) && item.form?.contains("special") == true) {
                holder.numberView.visibility = View.GONE
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                val displayMetrics = holder.itemView.context.resources.displayMetrics
                val width = displayMetrics.widthPixels
                holder.numberView.visibility = View.VISIBLE
                holder.numberView.setNumber(item.count)
                // Square icon at 0.158 of screen width, 170 px on a 1080 px screen.
                layoutParams.height = (width * ICON_RATIO).toInt()
                layoutParams.width = layoutParams.height
            }
            holder.giftIcon.layoutParams = layoutParams
            // Without an image URL no load starts, and the recycled icon keeps its old picture.
            item.img?.let { ImageLoader.displayImage(holder.itemView.context, it, holder.giftIcon) }
            var view = holder.statusView
            when (item.status) {
                STATUS_PAY -> {
                    holder.statusView.text = "充值"
                    view.setBackgroundResource(R.drawable.adapter_user_pay)
                    view.setTextColor(view.resources.getColor(R.color.color_7900A9))
                    view.isClickable = true
                }
                STATUS_RECEIVE -> {
                    holder.statusView.text = "领取"
                    view.setBackgroundResource(R.drawable.adapter_user_receive)
                    view.setTextColor(view.resources.getColor(R.color.white))
                    view.isClickable = true
                }
                // Items in these states get the grey received style; statuses outside 0 to 3 keep
                // the recycled button's prior look.
                2, 3 -> {
                    holder.statusView.text = "已领取"
                    view.setBackgroundResource(R.drawable.adapter_user_received)
                    view.setTextColor(view.resources.getColor(R.color.color_646464))
                    view.isClickable = false
                }
            }
            holder.statusView.setOnClickListener(PayTogetherClickListener(this, item, holder))
        }
    }

    /**
     * Its init runs once per inflated view, so the fixed sizes survive recycling and convert never
     * needs to reset them.
     */
    inner class UserReturnTogetherHolder(itemView: View) : BaseViewHolder(itemView) {
        val itemRoot: View = itemView
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val giftIcon: ImageView = itemView.findViewById(R.id.ivGift)
        val numberView: UserReturnLinearlayout = itemView.findViewById(R.id.tvGiftNum)
        val statusView: TextView = itemView.findViewById(R.id.itemTvStatus)
        val nameView: TextView = itemView.findViewById(R.id.tvGiftName)
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.itemContent)

        init {

            val displayMetrics = itemRoot.context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val viewGroupLayoutParams = contentLayout.layoutParams
            LogUtil.log("item_view_width : ", screenWidth.toString())
            // Float math on a 1080 px screen gives a 367 x 306 px card and a 67 px title height.
            var width = (0.34f * screenWidth).toInt()
            var height = (width * 0.836).toInt()
            viewGroupLayoutParams.width = width
            viewGroupLayoutParams.height = height
            contentLayout.layoutParams = viewGroupLayoutParams

            var params = titleView.layoutParams
            params.height = (height * 0.22f).toInt()
            titleView.layoutParams = params

            params = statusView.layoutParams
            // status button width follows the screen width, not the item width
            width = (screenWidth * STATUS_WIDTH_RATIO).toInt()
            params.width = width
            params.height = (width * STATUS_HEIGHT_RATIO).toInt()
            statusView.layoutParams = params
        }
    }

    /**
     * Converts dp to pixels by density with truncation: 5 dp at density 2.75 is 13.75, stored as
     * 13.
     */
    fun dpToPx(context: Context, dp:Int):Int{
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Reports a tap on an item's status button to [clickCallback] with the item's status, its id
     * and the holder's current position.
     */
    class PayTogetherClickListener(
        private val adapter: UserReturenPayTogetherAdapter,
        private val item: UserReturnPayItem,
        private val holder: UserReturnTogetherHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is read at tap time, so it reflects moves made since binding, and it
            // can be -1 (RecyclerView.NO_POSITION) when the holder no longer has a valid adapter
            // position.
            adapter.clickCallback?.invoke(item.status, item.id, holder.adapterPosition)
        }
    }
}
