/*
 * Shows a full-width bottom dialog where the user picks one of up to two payment rows, accepts the
 * recharge agreement and starts TranslucentPayActivity. initView fills the rows from
 * AppUtils.getPayTypeList() and wires the clicks, while initDatas fetches the agreement status and
 * link asynchronously. The row choices write payType, and pay() reads it; the fetch callback
 * writes url, and the agreement text reads it on click. Until a row is chosen or preselected,
 * payType stays -1 and the pay button launches nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.clickWithTriggerSilently as setOnClickWithDelay
import app.config.WechatSdkConfig
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.PartyDialogState
import app.util.ToastUtils3
import kotlinx.android.synthetic.main.active_fans_pay_layout.*
import java.net.MalformedURLException

/**
 * The constructor is private, so instances come only through show2.
 */
class PayDialog private constructor(
    val mContext: Context,
    val rid: Int,
    val count: Int = 1,
    val formType: Int = 0,
    val subtype: String? = "trueLove",
    val otherIdentity: String? = null
) : BaseDialog(mContext, R.style.CustomBgTransparentDialog) {
    companion object {
        const val OTHER_IDENTITY = "otherIdentity"
        const val Tag = "PayDialog : "

        /**
         * 注意：一定要按顺序传参数
         */
         fun show2(
            context: Context,
            rid: Int,
            count: Int = 1,
            formType: Int = 10001,
            subtype: String? = "trueLove",
            otherIdentity: String? = null
        ) {
            // show2 defaults formType to 10001, while the constructor defaults it to 0. Callers of
            // show2 therefore get 10001 unless they pass a value.
            PayDialog(context, rid, count, formType, subtype, otherIdentity).show()
        }
    }

    /**
     * -1 means no payment code has been chosen yet; pay() returns early while it holds.
     */
    var payType: Int = -1

    /**
     * Empty until getPayData succeeds and the response carries an agreement link.
     */
    var url: String = ""

    override fun getContentView(): Int = R.layout.active_fans_pay_layout

    @SuppressLint("SetTextI18n")
    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        // The string is 13 characters long. Span 5 to 13 colors 《用户充值协议》, including both brackets.
        val builder = SpannableStringBuilder("阅读并同意《用户充值协议》")
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff567b")),
            5,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTipsStart.text = builder
        mContext.apply {
            tvTipsStart.setOnClickWithDelay {
                // A tap made before the fetch has filled url only shows a toast.
                if (url.isEmpty()) {
                    ToastUtils3.showMessage("协议加载失败，请稍后重试")
                } else {
                    AdvertiseActivity.start(mContext, false, true, url, getString(R.string.zhifu_h5_title))
                }
            }
        }

        // With bottom gravity, this full width makes the dialog sit like a sheet along the bottom
        // edge.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT

        window?.attributes = params
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val list = AppUtils.getPayTypeList()
        list?.let {
            rl_wechat.visibility = View.GONE
            rl_alipay.visibility = View.GONE
            // A non-null empty list hides both rows. A null list leaves them as the layout defines
            // them.
            if (it.size > 0) {
                WechatSdkConfig.firstPayType = list[0].type
                WechatSdkConfig.firstRightSrc = list[0].rightsrc
                rl_wechat.visibility = View.VISIBLE
                rl_alipay.visibility = View.GONE

                // A preselected entry with type 1 maps to getAlipayType(); any other type maps to
                // getWechatType(). The first list entry always fills rl_wechat, whatever its type.
                list[0].let {
                    if (it.isSelect) { //首选项
                        payType = if (it.type == 1) {
                            getAlipayType()
                        } else {
                            getWechatType()
                        }
                    }

                }

                rl_wechat.setPayType(list[0].type,false)
                rl_wechat.setPaySelect(list[0].isSelect)
                if (it.size > 1) {
                    WechatSdkConfig.secondPayType = list[1].type
                    WechatSdkConfig.secondRightSrc = list[1].rightsrc
                    rl_alipay.visibility = View.VISIBLE

                    // This runs after the first entry, so if both entries are marked selected, the
                    // second entry decides payType.
                    list[1].let {
                        if (it.isSelect) { //首选项
                            payType = if (it.type == 1) {
                                getAlipayType()
                            } else {
                                getWechatType()
                            }
                        }
                    }
                   rl_alipay.setPayType(list[1].type,false)
                    rl_alipay.setPaySelect(list[1].isSelect)
                }
            }
        }

        // Tapping a row selects it and clears the other. The code then comes from that row's
        // getType(), with the same rule of 1 versus anything else.
        rl_wechat?.let {
            it.setOnClickListener {
                rl_wechat?.setPaySelect(true)
                rl_alipay?.setPaySelect(false)
                if(rl_wechat.getType() ==1){
                    payType = getAlipayType()
                }else{
                    payType = getWechatType()
                }
            }
        }
        // This fires when the state changes, including the programmatic change in getPayData. That
        // change also triggers updateRechargeAgreementStatus.
        cb_pay.setOnCheckedChangeListener { _, isChecked ->
            HttpHelper.getInstanceLazy().updateRechargeAgreementStatus(if (isChecked) 1 else 0)
        }
        rl_alipay?.let {
            it.setOnClickListener {
                rl_wechat?.setPaySelect(false)
                rl_alipay?.setPaySelect(true)
                if(rl_alipay.getType() ==1){
                    payType = getAlipayType()
                }else{
                    payType = getWechatType()
                }
            }
        }

        // These read the global WechatSdkConfig fields, which the list handling above sets for
        // each entry that exists.
        rl_wechat.setTips(WechatSdkConfig.firstRightSrc)
        rl_alipay.setTips(WechatSdkConfig.secondRightSrc)

        // A count of 1 shows the fixed text "¥1.00"; other counts show the raw integer, e.g. 6
        // gives "确认支付 ¥ 6".
        if (count == 1) {
            bt_recharge?.let { it.setText("确认支付¥1.00") }

        } else {
            bt_recharge?.let { it.setText("确认支付 ¥ $count") }
        }
        bt_recharge?.setOnClickListener {
            if (!cb_pay.isChecked) {
                ToastUtils3.showMessage("请选阅读并同意《用户充值协议》")
            } else {
                // The party flag is set before pay(), which can still return without launching
                // when payType is -1.
                PartyDialogState.setPartyEnabled(true)
                pay()
            }
        }
    }

    private fun getPayData() {
        val payUrl = "https://pay.liveapp.example/mobile/pay/getTips"

        HttpClient.getInstance().get4(payUrl, null, object :
            JsonResponseHandler<ZhiFuResult?>() {

            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: ZhiFuResult?
            ) {
                // On a non-200 status or a null body, url and the checkbox are left unchanged;
                // onFailure also does nothing.
                if (statusCode != 200 || response == null) {
                    return
                }
                response.data?.let {
                    // The check reflects the server status, where 1 means checked.
                    findViewById<CheckBox>(R.id.cb_pay).isChecked = it.recharge_agreement_status == 1
                    url = it.recharge_agreement?:""
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })

    }

    private fun pay() {
        if (payType == -1) return
        val intent = Intent(context, TranslucentPayActivity::class.java)
        val bundle = Bundle()
        // count travels as a String, while the other numeric extras are Ints.
        bundle.putString("count", count.toString())
        bundle.putInt("type", payType)
        bundle.putInt("formType", formType)
        bundle.putInt("rid", rid)
        bundle.putString("subtype",subtype)
        bundle.putString("otherIdentity",otherIdentity)
        intent.putExtras(bundle)
        context?.startActivity(intent)
        ToastUtils3.showToast(AppGlobals.appContext, "正在启动支付,请稍等...")
        // The dialog closes right after the activity is started; the toast is shown with the
        // application context.
        dismiss()
    }

    override fun initDatas() {
        getPayData()
    }

    /**
     * Fixed codes sent as the "type" extra. Which one is used depends only on whether the chosen
     * entry's type equals 1.
     */
    private fun getWechatType():Int{
        return 153
    }
    private fun getAlipayType():Int{
        return 155
    }
}
