package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.text.TextUtils
import android.widget.TextView
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandBetResultBean

/**
 * Answer to an exchange of [FairylandShopDialog]: on code 200 the shell balance left is shown and
 * the exchange is confirmed; otherwise the server's message is shown.
 */
class ExchangeGiftCallback(private val dialog: FairylandShopDialog) : JsonResponseHandler<FairylandBetResultBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: FairylandBetResultBean?) {
        if (statusCode == 200) {
            data?.data?.let {
                if (dialog.isShowing) {
                    dialog.findViewById<TextView>(R.id.shellTv)?.text = it.seashell.toString()
                }
            }
            ToastUtils3.show(if (TextUtils.isEmpty(message)) "兑换成功" else message)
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
