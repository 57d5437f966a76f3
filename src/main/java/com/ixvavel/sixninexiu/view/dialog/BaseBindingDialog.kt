/*
 * Abstract base for dialogs, adding nothing beyond the platform Dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context

open abstract class BaseBindingDialog(context: Context) : Dialog(context) {

}
