package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.text.TextUtils
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.FairylandBetResultBean

/**
 * Answer to a bet of [FairylandBetSelectView]: on code 200 the attack stands; otherwise it is taken
 * back (the option is unselected again when no attack is left) and the server's message is shown.
 */
class BetResultCallback(private val view: FairylandBetSelectView) : JsonResponseHandler<FairylandBetResultBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: FairylandBetResultBean?) {
        if (statusCode == 200) {
            return
        }
        takeBack()
        if (!TextUtils.isEmpty(message)) {
            ToastUtils3.show(message)
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        takeBack()
        if (!TextUtils.isEmpty(responseString)) {
            ToastUtils3.show(responseString)
        }
    }

    private fun takeBack() {
        if (view.attackTimes > 0) {
            view.attackTimes -= 1
        }
        if (view.attackTimes == 0) {
            view.setSelect(false)
        }
        view.mBetInfo?.let { view.updateBet(it, view.rid, view.order_id) }
    }
}
