/*
 * Bottom sheet with three support contacts: QQ, a feedback phone line and an under-age line.
 * initView starts an asynchronous request that fills qqNumber, callNumber and underAgeNumber and
 * rewrites the three labels. Each entry's click uses these fields, reports its TYPE_ constant
 * through clickType and dismisses. Before the response arrives, the fields are null, so a click
 * only reports and dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.CallUtils
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo
import com.ixvavel.sixninexiu.bean.ServiceqqResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * 客服联系入口底部弹框
 *
 */
class PersonHelpBottomDialog(
    val mContext: Activity,
    val clickType: ((Int) -> Unit)? = null
) :
    BaseDialog(mContext) {


    override fun getContentView(): Int {
        return R.layout.dialog_dynamic_person_help
    }

    override fun isBottom(): Boolean {
        return true
    }



    override fun initView() {
        super.initView()
        // Starts the request before the click listeners are attached; the labels change later,
        // when onSuccess runs.
        getRecruitQQ()

        findViewById<TextView>(R.id.tvQQ)?.setOnClickListener {
            // jumpQQ returns early while qqNumber is still null.
            jumpQQ()
            clickType?.invoke(TYPE_QQ)
            dismiss()
        }
        findViewById<TextView>(R.id.tvPhone)?.setOnClickListener {
            // After a successful response this is never null. It can be an empty string when no
            // entry had a phone, and that empty string is still passed on.
            callNumber?.let {
                callPhone(it)
            }
            clickType?.invoke(TYPE_PHONE)
            dismiss()
        }
        findViewById<TextView>(R.id.tvUnAdult)?.setOnClickListener {
            underAgeNumber?.let {
                callPhone(it)
            }
            clickType?.invoke(TYPE_UNADULT)
            dismiss()
        }
        // Cancel only dismisses and does not invoke clickType.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }


    /**
     * Always the first entry of the response, whatever its title.
     */
    var qqNumber: ServiceAgentInfo? = null

    var callNumber: String? = null
    var underAgeNumber: String? = null
    private fun callPhone(number: String) {
        CallUtils.callPhone(number)
    }


    /**
     * 反馈热线、未成年专线及QQ客服信息获取
     */
    fun getRecruitQQ() {
        val params = NSRequestParams()
        // Posts empty parameters to the main-domain-resolved URL; onFailure ignores errors, so the
        // fields and labels stay as they were.
        HttpClient.getInstance().postParams(DomainConfigManager.getInstance().resolveMainUrl("https://api.service.example/common/getRecruitQQ"), params, object : JsonResponseHandler<ServiceqqResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: ServiceqqResult?) {
                // Only a code of 200 with at least one entry updates anything.
                if (response != null && response.code == 200) {
                    if (response.data != null && response.data.size > 0) {
                        // Ends up holding the phone of the last entry whose phone is non-empty.
                        // For entries [反馈热线 "", 未成年专线 "123", other "456"], callNumber becomes
                        // "456" and underAgeNumber stays "123".
                        var otherNumber = ""
                        response.data.forEach {
                            if ("反馈热线" == it.title) {
                                callNumber = it.phone
                            } else if ("未成年专线" == it.title) {
                                underAgeNumber = it.phone
                            }
                            if (!TextUtils.isEmpty(it.phone)) {
                                otherNumber = it.phone
                            }
                        }
                        // Any number left unset falls back to otherNumber.
                        if (TextUtils.isEmpty(callNumber)){
                            callNumber = otherNumber
                        }
                        if (TextUtils.isEmpty(underAgeNumber)){
                            underAgeNumber  = otherNumber
                        }
                        qqNumber = response.data[0]
                        // Shows "null" when the first entry has no qq value.
                        findViewById<TextView>(R.id.tvQQ).setText("QQ客服：${qqNumber?.qq}")

                        findViewById<TextView>(R.id.tvPhone).setText("电话客服：$callNumber")
                        findViewById<TextView>(R.id.tvUnAdult).setText("未成年客服：$underAgeNumber")
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
            }

        })
    }
    /**
     * 点击跳转到QQ在线客服
     */
    fun jumpQQ() {
        // Bails out before data has loaded or while the Activity is closing.
        if (qqNumber == null || mContext.isFinishing) {
            return
        }

        qqNumber?.let {
            //判断是否设置了限制财富等级
            val limitLevel = it.limit_level
            // A positive limit_level restricts the link by wealth level. With limit 5, a user at
            // level 4, or no logged-in user, gets the toast showing "5" instead.
            if (limitLevel > 0) {
                val user = AppGlobals.currentUser
                if (user != null && user.wealthlevel >= limitLevel) {//符合权限跳转
                    if (AppGlobals.currentUser != null) {
                        // isUseQidian equal to 1 opens the Qidian web URL; any other value opens a
                        // QQ chat with the qq number.
                        if (it.isUseQidian == 1) {
                            AppNavigator.openExternalUrl(mContext,it.getQidianUrl())
                        } else {
                            AppNavigator.openQqChat(mContext,it.getQq())
                        }
                    }
                } else { // 不符合权限
                    AppNavigator.showToast(mContext.getString(R.string.service_qq_notice, "" + it.limit_level))
                }
            } else {

                if (it.isUseQidian == 1) {
                    AppNavigator.openExternalUrl(mContext,it.getQidianUrl())
                } else {
                    AppNavigator.openQqChat(mContext,it.getQq())
                }
            }
        }
    }

    companion object {
        /**
         * Values passed to clickType to say which entry was tapped.
         */
        const val TYPE_QQ = 0 //qq客服
        const val TYPE_PHONE = 1 //电话
        const val TYPE_UNADULT = 2 //未成年
    }
}
