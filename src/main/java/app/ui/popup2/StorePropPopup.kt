/*
 * Popup created only through create(context), which hands the context to BasePopup during init.
 * initLayout inflates a fixed layout that closes on outside touches. bindView wires the close
 * image to dismiss(), so the popup can be dismissed either way.
 */
package app.ui.popup2

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class StorePropPopup private constructor(private val context: Context) : BasePopup<StorePropPopup>() {

    companion object {
        fun create(context: Context): StorePropPopup = StorePropPopup(context)
    }

    init {
        setContext(context)
    }

    override fun initLayout() {
        setContentView(R.layout.popwindow_store_prop_yinshen)
        setOutsideTouchable(true)

    }

    override fun onDismissPopup() {
        super.onDismissPopup()
    }

    override fun bindView(view: View?, popup: StorePropPopup?) {
        view?.let {
            // If the close view is absent, the safe call skips wiring it.
            it.findViewById<ImageView>(R.id.mShutdownIV)?.setOnClickListener { dismiss() }
        }

    }


}
