/*
 * Shows a wrap-content popup with a transparent background that puts the string given at
 * construction into its R.id.content text view. It is focusable, so it takes key input while
 * shown.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class OtherEarningsPopup(context: Context, val content: String) : PopupWindow(context) {
    @SuppressLint("InflateParams")
    var view: View = LayoutInflater.from(context).inflate(R.layout.layout_other_earnings_info_pop, null, false)

    init {
        this.contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // contentView was just set to the inflated view. If the layout lacks R.id.content, the
        // text is skipped instead of failing.
        contentView?.let {
            val tvContent = it.findViewById<TextView>(R.id.content)
            tvContent?.text = content
        }
    }
}
