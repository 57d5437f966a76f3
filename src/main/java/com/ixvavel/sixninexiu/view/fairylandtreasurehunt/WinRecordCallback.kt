package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.fairyland.FairylandWinRecordAdapter
import com.ixvavel.sixninexiu.bean.FairylandWinRecordBean

/**
 * The player's prize record for [FairylandWinRecordDialog]: on code 200 the records fill the
 * dialog's list (while it is still showing); otherwise the server's message is shown.
 */
class WinRecordCallback(private val dialog: FairylandWinRecordDialog) : JsonResponseHandler<FairylandWinRecordBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: FairylandWinRecordBean?) {
        if (statusCode == 200 && data != null) {
            if (!dialog.isShowing) return
            dialog.findViewById<RecyclerView>(R.id.winRecordList)?.adapter =
                FairylandWinRecordAdapter(data.data.toMutableList())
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
