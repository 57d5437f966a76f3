/*
 * Shows one row in a payment method list, with an icon, a name, an install prompt, a check mark
 * and an optional tip. init reads the styleable attributes and calls setPayType and setPaySelect
 * from the WechatSdkConfig defaults. Callers can later change the type, the selection or the tip.
 * getType reports the type stored by the last setPayType call.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.WechatSdkConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PayTypeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The default is WECHAT until setPayType runs. init may overwrite it with a WechatSdkConfig
     * value.
     */
    private var payType = WECHAT

    init {
        inflate(context, R.layout.layout_pay_type_item, this)
        // The attributes are read by index: 0 is the icon (default -1), 1 is the type (default 1)
        // and 2 is showPrompt (default true). The values are copied into locals, so calling
        // recycle() before using them is fine.
        context.obtainStyledAttributes(attrs, R.styleable.PayTypeItemView).apply {
            val payType = getInt(1, 1)
            val showPrompt = getBoolean(2, true)
            val payIcon = getResourceId(0, -1)
            recycle()

            // The config default is passed as the type and also decides the selection: 1 marks the
            // row as selected, anything else as unselected. A type attribute other than 0 or 1
            // skips both calls.
            if (payType == 0) {    // 微信支付
                setPayType(WechatSdkConfig.WECHAT_DEFAULT, showPrompt)
                if (WechatSdkConfig.WECHAT_DEFAULT == 1) {
                    setPaySelect(true)
                } else {
                    setPaySelect(false)
                }
            } else if (payType == 1) {     // 支付宝
                setPayType(WechatSdkConfig.ALIPAY_DEFAULT, showPrompt)
                if (WechatSdkConfig.ALIPAY_DEFAULT == 1) {
                    setPaySelect(true)
                } else {
                    setPaySelect(false)
                }
            }

            // Runs after setPayType, so a custom icon attribute replaces the icon chosen there.
            if (payIcon != -1) {
                findViewById<ImageView>(R.id.iv_pay_icon).setImageResource(payIcon)
            }

            if (!showPrompt) {
                gonePrompt()
            }
        }
    }


    companion object {
        const val WECHAT = 0
        const val ALIPAY = 1
    }


    fun getType(): Int {
        return payType
    }

    fun gonePrompt() {
        setViewVisibility(findViewById<TextView>(R.id.tv_pay_prompt), false)
    }


    /**
     * Only swaps the check drawable. Selection state is not stored anywhere, so callers must keep
     * track of it themselves.
     */
    fun setPaySelect(isSelect: Boolean) {
        if (isSelect) {
            findViewById<ImageView>(R.id.iv_pay_checked).setImageResource(
                R.drawable.pay_type_selected
            )
        } else {
            findViewById<ImageView>(R.id.iv_pay_checked).setImageResource(
                R.drawable.pay_type_unselected
            )
        }
    }

    /**
     * The type is stored even if it matches neither constant, in which case no view changes. With
     * the prompt shown, the larger icon variant is used. Returns this so calls can be chained.
     */
    fun setPayType(type: Int, isShowPrompt: Boolean): PayTypeItemView {
        payType = type
        when (type) {
            WECHAT -> {
                if (isShowPrompt) {
                    findViewById<ImageView>(R.id.iv_pay_icon)?.setImageResource(R.drawable.active_fans_pay_wechat)
                } else {
                    findViewById<ImageView>(R.id.iv_pay_icon)?.setImageResource(R.drawable.icon_weichat)
                }
                findViewById<TextView>(R.id.tv_pay_name)?.text = "微信支付"
                findViewById<TextView>(R.id.tv_pay_prompt)?.text = "需安装微信客户端方可使用"
            }
            ALIPAY -> {
                if (isShowPrompt) {
                    findViewById<ImageView>(R.id.iv_pay_icon)?.setImageResource(R.drawable.active_fans_pay_ali)
                } else {
                    findViewById<ImageView>(R.id.iv_pay_icon)?.setImageResource(R.drawable.icon_alipay)
                }
                findViewById<TextView>(R.id.tv_pay_name)?.text = "支付宝支付"
                findViewById<TextView>(R.id.tv_pay_prompt)?.text = "需安装支付宝客户端方可使用"
            }
        }
        return this
    }




    /**
     * A null or empty tip hides the tip view. Any other text is set on it and makes it visible.
     */
    fun setTips(tips: String?) {
        if (!TextUtils.isEmpty(tips)) {
            findViewById<RoundTextView>(R.id.tv_pay_tip)?.text = tips
            setViewVisibility(findViewById<RoundTextView>(R.id.tv_pay_tip), true)
        } else {
            setViewVisibility(findViewById<RoundTextView>(R.id.tv_pay_tip), false)
        }
    }


}
