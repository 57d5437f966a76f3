/*
 * A focusable popup that shows the rule text after a fixed label, themed from the current user's
 * packBagType. The init block inflates the layout and installs it as the content view first. Only
 * after that can the lazy view lookups succeed, since they search getContentView(). It then sets
 * the text and applies the theme.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class FirtstRechargeRulePopWindow(val mContext: Context, val ruleContent: String) : PopupWindow(mContext) {
    @SuppressLint("InflateParams")
    var contentLayout: View

    /**
     * This lookup is lazy and searches the current content view, so it must not be touched before
     * init assigns contentView.
     */
    val containerConstraint by lazy {
        getContentView().findViewById<RoundConstraintLayout>(R.id.containerConstraint)
    }

    val ruleTv by lazy {
        getContentView().findViewById<TextView>(R.id.ruleTv)
    }

    init {
        contentLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_first_recharge_rule_pop, null, false)
        contentView = contentLayout
        // Focusable so the popup takes input focus while it is shown.
        isFocusable = true
        // ColorDrawable(0) is fully transparent, so only the rounded container's own background is
        // visible.
        setBackgroundDrawable(ColorDrawable(0))
        // For example, a ruleContent of "A" shows "活动规则：" on one line and "A" on the next.
        ruleTv.text = "活动规则：\n$ruleContent"
        applyPackTheme()
    }

    fun applyPackTheme() {
        // An unknown or missing packBagType changes nothing and keeps the layout's defaults. Only
        // the pack_100 branch uses a stroke colour other than white.
        when (AppGlobals.currentUser?.packBagType) {
            // pack_1_rechage pack_6_rechage
            "pack_1_rechage", "pack_6_rechage" -> {
                containerConstraint.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffd99b))
                containerConstraint.delegate.setStrokeColor(Color.WHITE)
                ruleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef482d))
            }
            "pack_30_rechage" -> {
                containerConstraint.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff3df))
                containerConstraint.delegate.setStrokeColor(Color.WHITE)
                ruleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f17cff))
            }
            "pack_100_rechage" -> {
                containerConstraint.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_453b59))
                containerConstraint.delegate.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_706684))
                ruleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffe5d9))
            }
        }
    }
}
