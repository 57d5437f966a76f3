/*
 * Shows an event reminder whose text comes from the server. Any failure falls back to a string
 * resource, and the acknowledge button gets a listener built with this dialog.
 */
package com.ixvavel.sixninexiu.fragment.yearceremony

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.GradientTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import org.json.JSONObject

/**
 * Describe: 活动提醒
 */
class YearGameRemindDialog(val mContext: Context, val type: Int) : BaseDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_year_game_remind

    companion object {
        const val TYPE_CHOOSE_ROLE = 1
        const val TYPE_TASK = 2
        fun create(mContext: Context, type: Int): YearGameRemindDialog {
            return YearGameRemindDialog(mContext, type)
        }
    }

    override fun initView() {
        // The reply updates the text only after the request finishes, so the layout's own text
        // shows until then.
        HttpHelper.getInstance().getYearGameRemind(YearGameRemindDialog::class.java) { code, response ->
            val sDefault = mContext.resources.getString(R.string.year_game_task_remind)
            val remindContent =
                if (code != 200) {
                    sDefault
                } else {
                    try {
                        val jsonObj = JSONObject(response)
                        // If "data" is missing, optJSONObject returns null and the chained call
                        // throws, which the catch turns into the default text.
                        jsonObj.optJSONObject("data").optString("str")
                    } catch (e: Exception) {
                        sDefault
                    }
                }
            // The safe call skips the update if the view is not found in the layout.
            findViewById<TextView>(R.id.tv_remind_cotent)?.text = remindContent
        }
        findViewById<GradientTextView>(R.id.tv_remind_know).setOnClickListener(RemindKnowListener(this))
    }

}
