/*
 * Keeps at most one ProgressDialog app-wide: show replaces any current dialog with a new one, and
 * dismiss closes it and forgets it.
 */
package app.ui.popup

import android.app.Activity
import android.content.Context
import com.ixvavel.sixninexiu.view.dialog.ProgressDialog

object ProgressDialogManager {
    private var dialog: ProgressDialog? = null
    
    fun show(context: Context) {
        // A non-Activity context, or one without a window, is ignored, and any earlier dialog
        // stays in place.
        if (context is Activity && context.window != null) {
            dialog?.dismiss()
            dialog = ProgressDialog(context)
            dialog?.show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
