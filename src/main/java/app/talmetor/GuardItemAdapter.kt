/*
 * Builds list rows for guard counts: each Int becomes an item_guard view, and a non-negative value
 * hides the icon and shows the count followed by 人.
 */
package app.talmetor

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.base.BaseListAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class GuardItemAdapter(val context: Context, val list: List<Int>) : BaseListAdapter<Int>(context, list) {
    /**
     * Inflates a fresh view and holder on every call rather than reusing one. Example: 12 shows
     * "12人" and 0 shows "0人"; -1 leaves the layout's default visibility and text.
     */
    override fun createView(position: Int): View {
        val rootView = inflate(R.layout.item_guard)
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
         * Both casts fail if the id is missing from item_guard or is not a TextView.
         */
        init {

            icon = itemView.findViewById<View>(R.id.ivGuard) as TextView

            numberText = itemView.findViewById<View>(R.id.tvGuardNum) as TextView

        }
    }
}
