package com.ixvavel.sixninexiu.view.collecttiger.dialog

import app.net2.JsonResponseHandler
import app.util.LogUtil
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryResponse

/**
 * The user's cats for NYCatMyRepertoryDialog. A missing list, or a failed request, leaves the
 * shown list and selection as they are.
 */
class CatRepertoryCallback(private val dialog: NYCatMyRepertoryDialog) : JsonResponseHandler<CatUserRepertoryResponse>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: CatUserRepertoryResponse?) {
        LogUtil.log(NYCatMyRepertoryDialog.Tag, "${data?.data?.list?.size}")
        data?.data?.list?.let {
            dialog.setData(it.toMutableList())
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
    }
}
