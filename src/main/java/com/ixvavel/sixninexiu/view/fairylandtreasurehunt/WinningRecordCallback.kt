/*
 * Fills the latest-prizes list of FairylandRecordLastDialog from the server's reply. A code-200
 * reply with a record body swaps in a new adapter built on the record's entries. Any other reply,
 * or a failed request, shows the server's message, and an empty message shows nothing.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairyLandRecordBaseBean

/**
 * The latest prizes for [FairylandRecordLastDialog]: on code 200 they fill the dialog's list
 * (while it is still showing); otherwise the server's message is shown.
 */
class WinningRecordCallback(private val dialog: FairylandRecordLastDialog) : JsonResponseHandler<FairyLandRecordBaseBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: FairyLandRecordBaseBean?) {
        val record = data?.data
        if (statusCode == 200 && record != null) {
            // A dialog that closed before the reply came back is left as it is, and the entries
            // are dropped.
            if (!dialog.isShowing) return
            dialog.findViewById<RecyclerView>(R.id.recycler_fairyland_record)?.adapter =
                FairylandRecordLastDialog.FairylandRecordAdapter(record.lists)
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils3.show(message)
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        if (!TextUtils.isEmpty(responseString)) {
            ToastUtils3.show(responseString)
        }
    }
}
