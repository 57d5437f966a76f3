package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.widget.Toast
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

/**
 * Answer to the bid submitted by [BiddingShopBidDialog]: an accepted bid (code 200) closes the
 * dialog, any other answer leaves it open; the server's message is shown either way.
 */
class SubmitCallback(private val dialog: BiddingShopBidDialog) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
        if (statusCode == 200) {
            Toast.makeText(dialog.context, if (TextUtils.isEmpty(message)) "出价成功" else message, Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        } else if (!TextUtils.isEmpty(message)) {
            Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        if (!TextUtils.isEmpty(responseString)) {
            Toast.makeText(dialog.context, responseString, Toast.LENGTH_SHORT).show()
        }
    }
}
