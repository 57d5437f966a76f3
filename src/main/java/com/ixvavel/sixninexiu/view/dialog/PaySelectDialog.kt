/*
 * Shows a bottom dialog where the user picks one of up to two payment methods, must accept a
 * recharge agreement, and then starts TranslucentPayActivity with the amount and order details
 * from webPaySelecetBean. initView fills the method rows from AppUtils.getPayTypeList and builds
 * the tips text. initDatas fetches the agreement link and its saved checked state, and initEvents
 * wires the row and confirm clicks. The rows and the confirm button share payType, and the tips
 * link reads url. show and dismiss only act while the context is an Activity that is not
 * finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.bean.Data
import com.ixvavel.sixninexiu.bean.WebPaySelecetBean
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.PayTypeItemView
import com.ixvavel.sixninexiu.view.setClickListenerWithDelay
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.ToastUtils3
import app.config.WechatSdkConfig

/**
 * @Description 支付宝和微信支付弹窗
 */
class PaySelectDialog(
    val mContext: Context,
    val webPaySelecetBean: WebPaySelecetBean?
) :
    BaseDialog(mContext) {
    var url = ""
    /**
     * Payment code sent to the pay screen as "type"; -1 means nothing is chosen yet, which the
     * confirm button turns into alipayType.
     */
    var payType = -1
    /**
     * Asks the server for the agreement link and whether the user accepted it before. Failure, a
     * non-200 status or a missing body changes nothing, so the checkbox keeps its layout state and
     * url stays empty.
     */
    private fun getPayData() {
        HttpClient.getInstance().get4(
            "https://pay.service.example/mobile/pay/getTips",
            null,
            object : JsonResponseHandler<ZhiFuResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    bean: ZhiFuResult?
                ) {
                    if (statusCode == 200 && bean != null && bean.data != null) {
                        val data: Data = bean.data
                        // Setting isChecked here fires AgreementCheckedListener if it is already
                        // attached and the state really changes, so the same value is reported
                        // back to the server.
                        val checkBox = findViewById<View>(R.id.cb_pay) as CheckBox
                        checkBox.isChecked = data.recharge_agreement_status == 1
                        // url stays empty until this response arrives; tapping the tips text
                        // earlier shows a toast instead of the agreement.
                        url = data.recharge_agreement ?: ""
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }

    override fun dismiss() {
        // Skips dismissing when the context is not an Activity or is finishing, so a late call
        // does not act on a window that is going away.
        if (mContext != null && mContext is Activity && !(mContext as Activity).isFinishing) {
            super.dismiss()
        }
    }

    override fun initDatas() {
        super.initDatas()
        getPayData()
    }

    override fun initEvents() {
        super.initEvents()
        // A row's payment code comes from the type it was given in initView, not from its id:
        // rl_wechat holds list entry 0 and rl_alipay entry 1. Type 1 maps to alipayType and any
        // other type to wechatType.
        findViewById<PayTypeItemView>(R.id.rl_alipay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<PayTypeItemView>(R.id.rl_alipay).setPaySelect(true)
                findViewById<PayTypeItemView>(R.id.rl_wechat).setPaySelect(false)
                payType =
                    if (findViewById<PayTypeItemView>(R.id.rl_alipay).getType() == 1) alipayType else wechatType
            }
        })
        findViewById<PayTypeItemView>(R.id.rl_wechat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<PayTypeItemView>(R.id.rl_alipay).setPaySelect(false)
                findViewById<PayTypeItemView>(R.id.rl_wechat).setPaySelect(true)
                payType =
                    if (findViewById<PayTypeItemView>(R.id.rl_wechat).getType() == 1) alipayType else wechatType
            }
        })
        findViewById<Button>(R.id.bt_recharge).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The agreement must be accepted first; otherwise the click only shows a toast and
                // returns.
                var cb_pay = findViewById<CheckBox>(R.id.cb_pay)
                if (!cb_pay.isChecked()) {
                    ToastUtils3.show("请选阅读并同意《用户充值协议》")
                    return
                }
                // With no row tapped and no entry preselected in initView, the payment falls back
                // to alipayType.
                if (payType == -1) {
                    payType = alipayType
                }
                val intent = Intent(mContext, TranslucentPayActivity::class.java)
                val bundle = Bundle()
                bundle.putString("count", webPaySelecetBean?.payCount)
                bundle.putInt("type", payType)
                // formType and subtype follow webPaySelecetBean.subType. Empty gives 10002 with
                // the user's packBagType, "oneAr" gives 10003, and "welfareBag" gives 10005 with
                // fpackBagType. Any other value gives 11005 and is saved through
                // setActivity2022SinglePack.
                var subType = ""
                if (TextUtils.isEmpty(webPaySelecetBean?.subType)) {
                    bundle.putInt("formType", 10002)
                    subType = AppGlobals.currentUser?.packBagType ?: ""
                } else if (TextUtils.equals(webPaySelecetBean?.subType,"oneAr")){
                    bundle.putInt("formType", 10003);
                    subType = "oneAr"
                }else if (TextUtils.equals(webPaySelecetBean?.subType,"welfareBag")){
                    bundle.putInt("formType", 10005)
                    subType = AppGlobals.currentUser?.fpackBagType ?: ""
                } else {
                    bundle.putInt("formType", 11005)
                    if (webPaySelecetBean?.subType != null) {
                        subType = webPaySelecetBean.subType
                        AppPreferences.getInstance().setActivity2022SinglePack(subType)
                    }
                }
                // A missing room id is sent as 0.
                if (webPaySelecetBean?.roomId != null) {
                    bundle.putInt("rid", webPaySelecetBean.roomId)
                } else {
                    bundle.putInt("rid", 0)
                }
                // An empty subtype, for example with no current user, is left out of the bundle
                // entirely.
                if (!TextUtils.isEmpty(subType)) {
                    bundle.putString("subtype", subType)
                }
                intent.putExtras(bundle)
                // The dialog closes right after starting the payment screen, through the guarded
                // dismiss above.
                mContext?.startActivity(intent)
                ToastUtils3.showToast(AppGlobals.appContext,"正在启动支付,请稍等...")
                dismiss()
            }
        })
    }

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.bt_recharge) as Button).text = "确认支付¥"+webPaySelecetBean?.payCount
        // The span runs from 7 to 15. The seven-character lead-in fills indexes 0 to 6 and the
        // eight-character bracketed agreement title fills 7 to 14, so only the title is colored.
        var tipsBuilder = SpannableStringBuilder("支付即代表同意《用户充值协议》")
        tipsBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff567b")), 7, 15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvTipsStart).text = tipsBuilder
        // Opens the agreement page in AdvertiseActivity once getPayData has filled url; before
        // that, or after a failed fetch, it only shows a toast.
        setClickListenerWithDelay(findViewById<TextView>(R.id.tvTipsStart), clickCallBack = {
            if (url.isEmpty()) {
                ToastUtils3.showMessage("协议加载失败，请稍后重试")
            } else {
                AdvertiseActivity.start(mContext,false,true,url,mContext.getString(R.string.zhifu_h5_title))
            }
        })
        findViewById<CheckBox>(R.id.cb_pay).setOnCheckedChangeListener(AgreementCheckedListener)
        // A null list leaves both rows as the layout defines them. A non-null list hides both rows
        // first and reveals one row per entry, so an empty list shows no method and entries past
        // the second are ignored. Each shown entry's type and rightsrc are also stored in
        // WechatSdkConfig.
        var payTypeList = AppUtils.getPayTypeList()
        if (payTypeList != null) {
            findViewById<PayTypeItemView>(R.id.rl_wechat).visibility = View.GONE
            findViewById<PayTypeItemView>(R.id.rl_alipay).visibility = View.GONE
            if (payTypeList.size > 0) {
                WechatSdkConfig.firstPayType =payTypeList.get(0).type
                WechatSdkConfig.firstRightSrc = payTypeList!!.get(0).rightsrc
                findViewById<PayTypeItemView>(R.id.rl_wechat).visibility = View.VISIBLE
                findViewById<PayTypeItemView>(R.id.rl_alipay).visibility = View.GONE
                // A preselected entry sets payType at once, so confirming without tapping a row
                // uses it. If both entries are preselected, entry 1 wins because it is handled
                // last.
                if (payTypeList.get(0).isSelect) {
                    payType =
                        if (payTypeList.get(0).type == 1) alipayType else wechatType
                }
                findViewById<PayTypeItemView>(R.id.rl_wechat).setPayType(
                    payTypeList.get(0).type,
                    false
                )
                findViewById<PayTypeItemView>(R.id.rl_wechat).setPaySelect(payTypeList.get(0).isSelect)
                if (payTypeList.size > 1) {
                    WechatSdkConfig.secondPayType =payTypeList.get(1).type
                    WechatSdkConfig.secondRightSrc = payTypeList!!.get(1).rightsrc
                    findViewById<PayTypeItemView>(R.id.rl_alipay).visibility = View.VISIBLE

                    if (payTypeList.get(1).isSelect) {
                        payType =
                            if (payTypeList.get(1).type == 1) alipayType else wechatType
                    }
                    findViewById<PayTypeItemView>(R.id.rl_alipay).setPayType(
                        payTypeList.get(1).type,
                        false
                    )
                    findViewById<PayTypeItemView>(R.id.rl_alipay).setPaySelect(payTypeList.get(1).isSelect)
                }
            }
        }
    }

    // Reports the agreement checkbox state to the server
    protected object AgreementCheckedListener :  CompoundButton.OnCheckedChangeListener {
        /**
         * Sends 1 for checked and 0 for unchecked. The object holds no state, so every dialog
         * instance can share it.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            HttpHelper.getInstance().updateRechargeAgreementStatus(if (isChecked)1 else 0)
        }
    }

    /**
     * Like dismiss, showing is skipped unless the context is an Activity that is not finishing, so
     * a dialog built from a non-Activity context never appears.
     */
    override fun show() {
        if (mContext != null && mContext is Activity && !(mContext as Activity).isFinishing) {
            super.show()
        }
    }

    /**
     * Code passed as "type" for list entries of type 1; all other types use wechatType.
     */
    private val alipayType: Int
        get() {
            return 155
        }
    private val wechatType: Int
        get() {
            return 153
        }

    override fun getContentView(): Int {
        return R.layout.active_fans_pay_layout
    }

    override fun isBottom(): Boolean {
        return true
    }
}
