/*
 * Binds the caller's dataList into item_auction_order rows for a RecyclerView. dataList is public,
 * so the caller adds or replaces orders there and then notifies the adapter. Each bind loads the
 * cover, fills the texts and sets a click listener. stateText maps the status code to the state
 * shown.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AuctionOrderData
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * The user's auction and shop orders: cover, goods name, order state and total price per row. A
 * tap hands the row's order to the item click listener.
 */
class AuctionOrderAdapter(
    private val context: Context,
    val dataList: ArrayList<AuctionOrderData>
) : RecyclerView.Adapter<AuctionOrderAdapter.OrderHolder>() {

    /**
     * Null until a listener is set, and taps do nothing until then. Each click lambda reads this
     * field when tapped, so a listener set after binding still applies.
     */
    private var onItemClick: ((View, AuctionOrderData) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, AuctionOrderData) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder =
        OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_auction_order, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val order = dataList[position]
        // 4dp is converted to pixels for the current screen density before it is passed to the
        // loader.
        ImageLoader.loadRoundedImage(context, order.img1, holder.cover, 0, ClickUtil.dip2px(context, 4f))
        holder.name.text = order.goods_name
        // Any status other than "0" to "4", including null, shows as empty text.
        holder.state.text = stateText(order.status)
        holder.price.text = order.total_price
        holder.itemView.setOnClickListener { v -> onItemClick?.invoke(v, order) }
    }

    /** status: "0" waiting for payment, "1" paid, "2" cancelled, "3" refunded, "4" shipped. */
    private fun stateText(status: String?): String = when (status) {
        "0" -> "待付款"
        "1" -> "已付款"
        "2" -> "已取消"
        "3" -> "已退款"
        "4" -> "已发货"
        else -> ""
    }

    class OrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_order_item_cover)
        val name: TextView = itemView.findViewById(R.id.tv_order_item_name)
        val state: TextView = itemView.findViewById(R.id.tv_order_item_state)
        val price: TextView = itemView.findViewById(R.id.tv_order_item_price)
    }
}
