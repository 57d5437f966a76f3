/*
 * Shows numbered rule lines fetched from the server for the given type. initDatas sends the
 * request with the type parameter. On success, the returned strings replace the contents of the
 * rule container with one item view each, numbered from 1. On failure or null data the container
 * is left as it was, and the back image dismisses the dialog.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.NYCatRuleResponse
import com.ixvavel.sixninexiu.cat.widget.NYCatRuleItemLinearlayout
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 玩法规则
 */
class NYCatRuleDailog(context: Context, val type: String = TYPE_SEND) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_cat_rule
    }

    /**
     * The TYPE_ values are sent as the request's type parameter, and the constructor defaults to
     * TYPE_SEND; Tag is the prefix for this class's log lines.
     */
    companion object {
        const val TYPE_SEND = "send"
        const val TYPE_USER = "user"
        const val TYPE_ANCHOR = "anchor"
        const val Tag = "NewYearCatRuleDailog >> "
    }

    override fun isBottom(): Boolean {
        return true
    }

    private fun getNYCatRuleData() {
        val params = NSRequestParams()
        params.put("type", type)
        HttpClient.getInstance().request("https://www.liveapp.example/activity/activity_2021JiMiao/getActivityDesc",params ,object : HttpCallback<NYCatRuleResponse>() {
            override fun onSuccess(code: Int, msg: String?, executeTime: String?, response: NYCatRuleResponse?) {
                LogUtil.d(Tag, response?.data?.size.toString())
                // A null response or null data skips setData, so whatever was already shown stays.
                response?.data?.let {
                    setData(it)
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
            }
        })
    }

    private fun setData(contents: List<String>) {
        // Removing all views first means a second successful response replaces the rules rather
        // than appending to them.
        findViewById<LinearLayout>(R.id.llRuleContent).removeAllViews()
        contents.forEachIndexed { index, content ->
            LogUtil.d(Tag, "index : $index , content : $content")
            NYCatRuleItemLinearlayout(context).apply {
                // Passes index + 1, so the first string is paired with 1 and the third with 3.
                setRuleItem(index+1, content)
                this@NYCatRuleDailog.findViewById<LinearLayout>(R.id.llRuleContent).addView(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ivRuleBack).setOnClickListener {
            dismiss()
        }
    }

    override fun initDatas() {
        super.initDatas()
        getNYCatRuleData()
    }

}
