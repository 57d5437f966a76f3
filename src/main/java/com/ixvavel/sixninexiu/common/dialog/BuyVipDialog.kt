/*
 * Shows a VIP purchase prompt where both buttons close the dialog, and only confirm then
 * broadcasts the "action_buy_vip" action through EventManager.
 */
package com.ixvavel.sixninexiu.common.dialog

import android.content.Context
import android.widget.TextView
import app.event.EventManager
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.zalvotia.common.R

class BuyVipDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_buy_vip
    }

    override fun setDialogWith(): Float {
        return 0.75f
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // The dialog holds no callback, so the purchase step belongs to whoever receives this
            // action.
            EventManager.getInstance().sendAction("action_buy_vip")
        }
    }

}
