package com.ixvavel.sixninexiu.view.collecttiger.dialog

import app.net2.JsonResponseHandler
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.NYCatRuleResponse

/**
 * The rule texts for NYCatRuleDailog, one row each. A missing list, or a failed request, leaves
 * the rules shown as they are.
 */
class RuleDataCallback(private val dialog: NYCatRuleDailog) : JsonResponseHandler<NYCatRuleResponse>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: NYCatRuleResponse?) {
        LogUtil.log(NYCatRuleDailog.Tag, data?.data?.size.toString())
        data?.data?.let {
            dialog.setData(it)
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
    }
}
