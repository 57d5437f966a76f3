/*
 * A selectable payment-method row. setPayType stores the channel, sets its label and icon, and
 * puts the row in its unselected look. updateSelectedState switches the text colour, background
 * and check mark, then picks the bright or darker icon for the stored channel. Because that icon
 * choice reads payType, setPayType should run first, and until it does the WeChat icons are used.
 * Both methods return the view so calls can be chained.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvavel.sixninexiu.R

class ZhiFuItemTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TYPE_WECHAT = 0
        const val TYPE_ALI = 1
    }
    private var payType = TYPE_WECHAT
    init {
        LayoutInflater.from(context).inflate(R.layout.item_zhifu_type, this)
    }
    /**
     * 更新选中状态
     */
    fun updateSelectedState(selected: Boolean): ZhiFuItemTypeView {
        if (selected) {
            findViewById<TextView>(R.id.tvZhifu).setTextColor(resources.getColor(R.color.color_ff567b))
            setBackgroundResource(R.drawable.shap_item_zhifu_selected)
            setVisibleOrHidden(findViewById<ImageView>(R.id.ivSelected), true)
        } else {
            findViewById<TextView>(R.id.tvZhifu).setTextColor(resources.getColor(R.color.color_999999))
            setBackgroundResource(R.drawable.shap_item_zhifu_normal)
            setVisibleOrHidden(findViewById<ImageView>(R.id.ivSelected), false)
        }
        // With any other payType value nothing matches, so the icon keeps its previous image while
        // colour, background and check mark still change.
        when (payType) {
            TYPE_WECHAT -> {
                if (selected) {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_wechat_selected)
                } else {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_wechat_darker)
                }
            }
            TYPE_ALI -> {
                if (selected) {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_ali_selected)
                } else {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_ali_darker)
                }
            }
        }
        return this
    }
    /**
     * 设置支付类型
     */
    fun setPayType(type: Int): ZhiFuItemTypeView {
        this.payType = type
        // Resets colour and background but not the check mark, so a check that is already visible
        // stays until updateSelectedState(false).
        findViewById<TextView>(R.id.tvZhifu).setTextColor(resources.getColor(R.color.color_999999))
        setBackgroundResource(R.drawable.shap_item_zhifu_normal)
        // A type other than the two constants leaves the label and icon as they were.
        when (type) {
            TYPE_WECHAT -> {
                findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_wechat_darker)
                findViewById<TextView>(R.id.tvZhifu).text = context.getString(R.string.zhifu_wechat)
            }
            TYPE_ALI -> {
                findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_ali_darker)
                findViewById<TextView>(R.id.tvZhifu).text = context.getString(R.string.zhifu_ali)
            }
        }
        return this
    }

    /** The quick-pay dialog's name for setPayType. */
    fun setPayChannelType(type: Int): ZhiFuItemTypeView = setPayType(type)

    /** The quick-pay dialog's name for updateSelectedState. */
    fun setCheckState(selected: Boolean): ZhiFuItemTypeView = updateSelectedState(selected)
}
