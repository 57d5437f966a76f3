/*
 * Shows the activity rules for the given type ("send" by default, or "user" or "anchor") as a
 * bottom dialog. initDatas sends that type as the request parameter and hands the reply to
 * RuleDataCallback with this dialog, and setData turns the returned strings into numbered rows.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.collecttiger.widget.NYCatRuleItemLinearlayout
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 规则
 */
class NYCatRuleDailog(context: Context, val type: String = "send") : BaseDialog(context) {

    companion object {
        const val Tag = "NewYearCatRuleDailog >> "
        const val TYPE_SEND = "send"
        const val TYPE_USER = "user"
        const val TYPE_ANCHOR = "anchor"
    }

    override fun getContentView() = R.layout.dialog_cat_rule

    override fun isBottom() = true

    override fun initDatas() {
        super.initDatas()
        getNYCatRuleData()
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ivRuleBack).setOnClickListener(RuleBackClickListener(this))
    }

    private fun getNYCatRuleData() {
        val params = NSRequestParams()
        params.put("type", type)
        HttpClient.getInstance().request(
            "https://www.liveroom.example/activity/activity_2022JiMiao/getActivityDesc", params, RuleDataCallback(this)
        )
    }

    /**
     * Removes old rows first so a repeated call replaces rather than appends; index is incremented
     * before use, so numbering starts at 1, for example ["a", "b"] gives rows 1 and 2, and an
     * empty list leaves the container empty.
     */
    internal fun setData(list: List<String>) {
        findViewById<LinearLayout>(R.id.llRuleContent).removeAllViews()
        var index = 0
        for (str in list) {
            LogUtil.log(Tag, "index : $index , content : $str")
            val v = NYCatRuleItemLinearlayout(context)
            index++
            v.setRuleContent(index, str)
            findViewById<LinearLayout>(R.id.llRuleContent).addView(v)
        }
    }
}
