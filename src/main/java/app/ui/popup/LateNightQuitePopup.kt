/*
 * Shows the late-night notice layout in a focusable popup with a transparent background. Its size
 * is left at PopupWindow's defaults, so callers position and show it.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

/**
 * 深夜提示弹窗
 */
class LateNightQuitePopup(context: Context) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var contentLayout: View

    init {
        val inflater = LayoutInflater.from(context)
        contentLayout = inflater.inflate(R.layout.layout_late_night_quite_pop, null, false)
        //设置popup的布局
        this.contentView = contentLayout
        // Being focusable lets the popup take key input, so Back dismisses it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
