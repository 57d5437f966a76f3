/*
 * Dialog that shows a title and a rule text passed in at construction, with a close icon that
 * dismisses it. show and dismiss check the Activity state before acting, and both do nothing when
 * the context is not an Activity.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import app.util.DensityUtil

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class BlackRuleDialog(
    var mContext: Context,
    var ruleTitle: String,
    var rules: String
) : BaseDialog(mContext) {
    override fun getContentView(): Int {
        return R.layout.dialog_new_pk_black_list_rule
    }

    override fun initDatas() {
        super.initDatas()
        // The texts come from the constructor values, and the safe calls skip them if the layout
        // lacks either view.
        findViewById<TextView>(R.id.ruleTitleTv)?.text = ruleTitle
        findViewById<TextView>(R.id.tipsContent)?.text = rules
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            if (DensityUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            this@BlackRuleDialog.dismiss()
        }
    }

    /**
     * Showing is refused when the Activity is finishing or destroyed, so only a live Activity
     * context displays the dialog.
     */
    override fun show() {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing || (mContext as Activity).isDestroyed) {
                return
            }
            super.show()
        }
    }

    /**
     * dismiss() still runs while the Activity is finishing, and is a no-op once the Activity is destroyed,
     * or when the context is not an Activity.
     */
    override fun dismiss() {
        if (mContext is Activity) {
            if ((mContext as Activity).isDestroyed) {
                return
            }
            super.dismiss()
        }
    }
}
