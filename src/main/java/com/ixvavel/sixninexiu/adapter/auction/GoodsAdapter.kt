package com.ixvavel.sixninexiu.adapter.auction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * The goods of a room's shop ([LiveGoodsListFragment]): picture, name, price and stock, with a buy
 * button. goodsListType is the type of the list the goods come from. A tap on the
 * button goes to the buy listener, a tap on the row to the detail listener, each with the row's
 * position and goods.
 */
class GoodsAdapter(
    private val context: Context,
    private val goodsListType: Int,
    private val goodsList: MutableList<BiddingShopInfo>
) : RecyclerView.Adapter<GoodsAdapter.GoodsHolder>() {

    private var onBuyClick: ((Int, BiddingShopInfo) -> Unit)? = null
    private var onDetailClick: ((Int, BiddingShopInfo) -> Unit)? = null

    fun setOnBuyClickListener(listener: (Int, BiddingShopInfo) -> Unit) {
        onBuyClick = listener
    }

    fun setOnDetailClickListener(listener: (Int, BiddingShopInfo) -> Unit) {
        onDetailClick = listener
    }

    /** Replaces the goods shown; the caller notifies the change. */
    fun setData(list: List<BiddingShopInfo>) {
        goodsList.clear()
        goodsList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder =
        GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_live_goods, parent, false))

    override fun getItemCount(): Int = goodsList.size

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        val goods = goodsList[position]
        ImageLoader.load(context, goods.img1, holder.image)
        holder.name.text = goods.goods_name
        // A fixed price (auction type 1) is what is paid; otherwise the current price is shown.
        holder.price.text = if (goods.auction_type == 1 && !goods.fixed_price.isNullOrEmpty()) goods.fixed_price else goods.amount
        holder.stock.text = "库存 ${goods.stock_num}"
        holder.buy.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos in goodsList.indices) onBuyClick?.invoke(pos, goodsList[pos])
        }
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos in goodsList.indices) onDetailClick?.invoke(pos, goodsList[pos])
        }
    }

    class GoodsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_goods_img)
        val name: TextView = view.findViewById(R.id.tv_goods_name)
        val price: TextView = view.findViewById(R.id.tv_goods_price)
        val stock: TextView = view.findViewById(R.id.tv_goods_stock)
        val buy: TextView = view.findViewById(R.id.tv_goods_buy)
    }
}
