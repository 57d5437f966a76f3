/*
 * Builds list rows for true-love counts: each Int becomes an item_true_love view, and any value of
 * zero or more swaps the icon for a count text ending in 人.
 */
package app.talmetor

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.base.BaseListAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class TrueLoveItemAdapter(val context: Context, val list: List<Int>) : BaseListAdapter<Int>(context, list) {
    /**
     * A new view and holder are made on each call. Example: 5 shows "5人"; a negative value keeps
     * the layout's own visibility and text.
     */
    override fun createView(position: Int): View {
        val rootView = inflate(R.layout.item_true_love)
        val item = ViewHolder(rootView)

        if (list[position] >= 0) {
            setVisibleOrHidden(item.icon, false)
            setVisibleOrHidden(item.numberText, true)
            item.numberText.text = "${list[position]}人"
        }

        return rootView
    }

    class ViewHolder(itemView: View) {

        var icon: TextView
        var numberText: TextView

        /**
         * Each cast throws if its id is absent from item_true_love or does not refer to a
         * TextView.
         */
        init {

            icon = itemView.findViewById<View>(R.id.tv_true_love) as TextView

            numberText = itemView.findViewById<View>(R.id.tv_true_love_num) as TextView

        }
    }
}
