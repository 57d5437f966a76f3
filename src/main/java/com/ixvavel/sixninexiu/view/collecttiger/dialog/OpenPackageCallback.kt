package com.ixvavel.sixninexiu.view.collecttiger.dialog

import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import org.json.JSONObject

/**
 * The red package's award, read as the compose dialog of the cat activity reads it: on code 200
 * data.money is kept and the package's shake animation starts (the reward follows when it ends);
 * any other code shows the server's message, or the generic failure text.
 */
class OpenPackageCallback(private val dialog: NYCatOpenPackagaDialog) : JsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
        if (responseString == null) return
        try {
            val json = JSONObject(responseString)
            if (json.optInt("code") == 200) {
                val award = json.optJSONObject("data")
                if (award != null) {
                    dialog.money = award.optInt("money")
                    dialog.startAnimOpenPackage()
                }
            } else {
                ToastUtils3.show(json.optString("message").ifEmpty { dialog.context.getString(R.string.cat_open_red_package_fail) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils3.show(message ?: dialog.context.getString(R.string.cat_open_red_package_fail))
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
    }
}
