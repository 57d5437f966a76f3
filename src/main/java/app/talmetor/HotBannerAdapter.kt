/*
 * Builds one banner view per AnchorHotBean, inflating a new layout and holder on every createView
 * call. The bean's type decides which TextViews show, so each call sets the visibility of all
 * three.
 */
package app.talmetor

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.base.BaseListAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorHotBean

class HotBannerAdapter(val context: Context, val items2:List<AnchorHotBean>) : BaseListAdapter<AnchorHotBean?>(context,items2){
    override fun createView(position: Int): View {
        val viewItem = inflate(R.layout.item_head_banner_hot_coin)
        val viewHolder = HotViewHolder(viewItem)
        val item: AnchorHotBean = items2[position]
        // Type 1 shows only prefixView, carrying the hot number; any other type shows hotView with
        // the number plus coinView, whose text this adapter never sets.
        if (item.type==1){
            viewHolder.prefixView.visibility = View.VISIBLE
            viewHolder.hotView.visibility = View.GONE
            viewHolder.coinView.visibility = View.GONE
            viewHolder.prefixView.text = item.hot.toString()
        }else{
            viewHolder.hotView.visibility = View.VISIBLE
            viewHolder.coinView.visibility = View.VISIBLE
            viewHolder.prefixView.visibility = View.GONE
            viewHolder.hotView.text = item.hot.toString()
        }

        return viewItem
    }

    class HotViewHolder(itemView: View) {
        var prefixView: TextView = itemView.findViewById(R.id.tv_anchor_coin)

        var hotView: TextView = itemView.findViewById(R.id.tv_anchor_hot)

        var coinView: TextView = itemView.findViewById(R.id.prefixText)


    }
}
