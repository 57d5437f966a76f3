package com.ixvavel.sixninexiu.view.dialog

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.NewUserPayResultBean

/**
 * Answer of the new-user tier list for NewUserPayDialog: fills the tiers and their gifts, keeps
 * the rule text and selects the first tier as if it had been tapped.
 */
class FirstRechargeCallback(private val dialog: NewUserPayDialog) :
    JsonResponseHandler<NewUserPayResultBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: NewUserPayResultBean?) {
        val result = response?.data
        if (statusCode != 200 || result == null) return
        dialog.ruleContent = result.content ?: ""
        dialog.payData.clear()
        result.data?.let { dialog.payData.addAll(it) }
        dialog.userGiftAdapter?.notifyDataSetChanged()
        if (dialog.payData.isNotEmpty()) {
            dialog.titleAdapter?.onItemSelected?.invoke(0)
        } else {
            dialog.titleAdapter?.notifyDataSetChanged()
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
    }
}
