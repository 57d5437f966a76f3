package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.fairyland.FairylandShopExchangeAdapter
import com.ixvavel.sixninexiu.bean.FairylandShopBean

/**
 * The goods of the shell shop for [FairylandShopDialog]: on code 200 the goods fill the grid (none
 * selected) and the exchange counts fill the count list, where a tap picks that count and closes
 * the list; otherwise the server's message is shown.
 */
class ShopDataCallback(private val dialog: FairylandShopDialog) : JsonResponseHandler<FairylandShopBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: FairylandShopBean?) {
        if (statusCode != 200 || data == null) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils3.show(message)
            }
            return
        }
        if (!dialog.isShowing) return
        val shopData = data.data
        dialog.goods.clear()
        shopData.lists.forEach { it.isSelect = false }
        dialog.goods.addAll(shopData.lists)
        dialog.currentSelectPostion = -1
        dialog.goodsAdapter.notifyDataSetChanged()

        val counts = shopData.exchange_count.toMutableList()
        val countAdapter = FairylandShopExchangeAdapter(counts)
        countAdapter.setOnItemClickListener { _, _, position ->
            if (position in counts.indices) {
                dialog.findViewById<TextView>(R.id.exchangeNumTv)?.text = counts[position].toString()
            }
            dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy)?.visibility = View.GONE
            dialog.changeButtonStatus()
        }
        dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy)?.adapter = countAdapter
        dialog.changeButtonStatus()
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        if (!TextUtils.isEmpty(responseString)) {
            ToastUtils3.show(responseString)
        }
    }
}
