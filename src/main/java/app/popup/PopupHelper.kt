package app.popup

import android.view.View
import app.util.measureWrapContent

/**
 * Readies a popup's content view before the popup is shown.
 */
object PopupHelper {

    /**
     * Measures the view at its natural (wrap-content) size, so that [Popup.getWidth] and
     * [Popup.getHeight], which report the content's measured size, are valid before the first show.
     */
    @JvmStatic
    fun adjust(view: View) {
        view.measureWrapContent()
    }
}
