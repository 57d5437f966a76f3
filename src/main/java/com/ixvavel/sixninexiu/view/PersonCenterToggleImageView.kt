/*
 * An ImageView used as an on/off toggle: setGiftStatus stores the state in currentStatus and shows
 * the matching selected or unselected drawable, so callers read currentStatus to know what is
 * displayed.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import java.util.HashMap

@SuppressLint("Recycle")
class PersonCenterToggleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    // views already looked up by id
    private var viewCache: HashMap<Int, View?>? = null

    var currentStatus = false

    fun setGiftStatus(status: Boolean) {
        this.currentStatus = status
        this.setImageResource(if (status) R.drawable.ic_toggle_selected else R.drawable.ic_toggle_unselected)
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }

    }

    /**
     * Creates the map lazily and memoizes findViewById by id; a null result is stored but, being
     * null, is looked up again on the next call.
     */
    fun getCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }
}
