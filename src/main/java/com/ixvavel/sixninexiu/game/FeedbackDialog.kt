/*
 * A full-width dialog at the bottom of the screen for reporting a problem from a game. onCreate
 * collects the four check boxes in the selector order and makes each row toggle its box. submit
 * requires a contact, then posts the contact, the ticked problem names from problemTag, the
 * description and the userDetails text. The submitting flag allows one post at a time and is
 * cleared when the server answers.
 */
package com.ixvavel.sixninexiu.game

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * Problem report opened from a game page: the user ticks what went wrong, describes it and leaves
 * a contact; the report goes to the app log together with where it was opened from and the device.
 */
class FeedbackDialog(private val activity: Activity, themeResId: Int, private val entrance: Int) :
    Dialog(activity, themeResId) {

    /**
     * userDetails shows this entrance as the little-game label; any other value is written as its
     * number.
     */
    companion object {
        const val ENTRANCE_FROM_LITTLE_GAME = 1

        private const val APP_LOG_URL = "https://api.streamhost.example/api/statlog/appLog"
    }

    /**
     * Filled in onCreate in the order of the selector ids; problemTag matches index i to names[i].
     */
    private val checks = ArrayList<CheckBox>()
    /**
     * Set when a post starts and cleared in both callbacks, so repeated taps on submit are ignored
     * until the answer arrives.
     */
    private var submitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_layout)
        // The dialog spans the full width, is as tall as its content, and sits at the bottom of
        // the screen.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        findViewById<TextView>(R.id.title)?.text = "问题反馈"
        findViewById<View>(R.id.btn_back)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.rl_jianceNet)?.visibility = View.GONE
        findViewById<View>(R.id.tv_copy)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_problem_info)?.text = userDetails()
        val selectors = intArrayOf(R.id.ll_selector_1, R.id.ll_selector_2, R.id.ll_selector_3, R.id.ll_selector_4)
        val boxes = intArrayOf(R.id.problem_select_1, R.id.problem_select_2, R.id.problem_select_3, R.id.problem_select_4)
        // Each row toggles its own box, so tapping anywhere on the row counts. A row whose box is
        // missing from the layout is skipped.
        for (i in selectors.indices) {
            val box = findViewById<CheckBox>(boxes[i]) ?: continue
            checks.add(box)
            findViewById<View>(selectors[i])?.setOnClickListener { box.isChecked = !box.isChecked }
        }
        findViewById<TextView>(R.id.tv_submit)?.apply {
            text = "提交"
            setOnClickListener { submit() }
        }
    }

    /**
     * Joins the names of the ticked boxes in order. The first three names end in a space that
     * separates them. For example, ticking boxes 1 and 4 gives names[0] followed by names[3]. With
     * nothing ticked the tag is empty.
     */
    private fun problemTag(): String {
        val names = arrayOf("视频卡顿 ", "聊天卡顿 ", "手机卡顿 ", "其他")
        val tag = StringBuilder()
        checks.forEachIndexed { i, box -> if (box.isChecked && i < names.size) tag.append(names[i]) }
        return tag.toString()
    }

    /**
     * Used twice: once for the text shown when the dialog is built, and again as the userDetails
     * field when it is sent. For example, entrance 5 is shown as "5".
     */
    private fun userDetails(): String {
        val from = if (entrance == ENTRANCE_FROM_LITTLE_GAME) "小游戏" else entrance.toString()
        return "入口：$from  机型：${Build.MANUFACTURER} ${Build.MODEL}  系统：Android ${Build.VERSION.RELEASE}"
    }

    private fun submit() {
        val contact = findViewById<EditText>(R.id.et_contactway)?.text?.toString() ?: ""
        // The contact is checked before the submitting guard, so an empty contact only shows the
        // prompt and never sets the flag.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils2.showLong("请输入联系方式")
            return
        }
        if (submitting) return
        submitting = true
        val params = NSRequestParams()
        params.put("rid", "")
        params.put("contactway", contact)
        params.put("problemType", problemTag())
        params.put("problemDescribe", findViewById<EditText>(R.id.et_problem_content)?.text?.toString() ?: "")
        params.put("userDetails", userDetails())
        // On a 200 answer the dialog is dismissed only while its activity is not finishing and the
        // dialog is still showing.
        HttpClient.getInstance().postParams(APP_LOG_URL, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                submitting = false
                if (statusCode == 200) {
                    ToastUtils2.showLong("上传成功")
                    if (!activity.isFinishing && isShowing) dismiss()
                } else {
                    // Any other status keeps the dialog open so the user can submit again; the
                    // server message is appended when there is one.
                    ToastUtils2.showLong("上传失败，请重试" + (message ?: ""))
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                submitting = false
                ToastUtils2.showLong("上传失败，请重试")
            }
        })
    }
}
