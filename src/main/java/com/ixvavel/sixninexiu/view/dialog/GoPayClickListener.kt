package com.ixvavel.sixninexiu.view.dialog

import android.content.Intent
import android.view.View
import app.core.AppGlobals
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.pay.ZhiFuActivity

/**
 * Pay button of the new-user pay dialog. Without a signed-in user the login screen opens;
 * otherwise the recharge page opens and orders the selected tier's amount ("num").
 */
class GoPayClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity
        if (AppGlobals.currentUser == null) {
            CommonUtil.startLogin(activity, 12)
            return
        }
        val intent = Intent(activity, ZhiFuActivity::class.java)
        intent.putExtra("num", dialog.payMoney)
        activity.startActivity(intent)
    }
}
