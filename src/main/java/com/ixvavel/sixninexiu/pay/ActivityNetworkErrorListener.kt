package com.ixvavel.sixninexiu.pay

import android.content.DialogInterface
import app.util.ToastUtils2

/**
 * Dialog click handler that ignores the dialog and button and shows a long network-failure toast.
 */
internal object ActivityNetworkErrorListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ToastUtils2.showLong("联网失败")
    }
}
