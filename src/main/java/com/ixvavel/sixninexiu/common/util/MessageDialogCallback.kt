/*
 * Shows a RomanticConfessionMessageDialog for the outcome of a WorShip request: a successful
 * bean's message with the flag true, or the error text with false; a null bean, message or error
 * text shows nothing.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import app.live.callback.LiveCallbacks
import com.ixvavel.sixninexiu.bean.WorShipBean
import com.ixvavel.sixninexiu.view.dialog.RomanticConfessionMessageDialog

class MessageDialogCallback(private val context: Context) :
    LiveCallbacks.WorShipListener {
    override fun onResult(data: WorShipBean?) {
        data?.message?.let {
            // Any exception thrown while building or showing the dialog is caught and dropped.
            runCatching {
                RomanticConfessionMessageDialog(context, true, it).show()
            }
        }
    }

    override fun onError(message: String?) {
        runCatching {
            message?.let {
                RomanticConfessionMessageDialog(
                    context,
                    false, it
                ).show()
            }
        }
    }


}
