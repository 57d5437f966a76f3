/*
 * Offers a one-tap claim. Tapping the image sends rid in a box-open request and closes the dialog
 * at once. The reply is parsed into SpringFirstRechargeOpenResultBean. On code 200, a toast shows
 * the granted item's name and a hunt-end action is broadcast. Any other outcome toasts the message
 * or error text. The dialog is built only through create, because the constructor is private.
 */
package com.ixvavel.sixninexiu.active.spring

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.active.bean.SpringFirstRechargeOpenResultBean
import app.event.EventManager as BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.net2.HttpClient as NetManager
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

@SuppressLint("NonConstantResourceId")
class SpringFirstRechargeDialog private constructor(context: Context, rid: String): BaseDialog(context), View.OnClickListener {

    companion object {
        fun create(context: Context, rid: String): SpringFirstRechargeDialog {
            return SpringFirstRechargeDialog(context, rid)
        }
    }

    override fun getWindows(window: Window) {
        super.getWindows(window)
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    private val mContext = context

    /**
     * Sent unchanged as the rid form parameter of the claim request; it is set once at
     * construction.
     */
    private val rid = rid

    override fun getContentView(): Int {
        return R.layout.dialog_spring_first_recharge
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initView() {
        super.initView()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_first_recharge)?.setOnClickListener(this)
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onClick(v: View) {
        // Returns early on a tap ClickUtil counts as a fast repeat, which keeps a double tap from
        // issuing the claim request twice.
        if (ClickUtil.isFastDoubleClick()) return
        when (v.id) {
            R.id.iv_first_recharge -> {
                // The claim is issued first and the dialog closes right after. Results then appear
                // through toasts from the callback, not through this dialog's views.
                getFirstRechargeGift()
                dismiss()
            }
        }
    }

    private fun getFirstRechargeGift() {
        val params = NSRequestParams()
        params.put("rid",rid)
        NetManager.getInstance().request("https://www.showroom.example/activity/activity_2021springGame/openBox",params,object : ResponseCallback<SpringFirstRechargeOpenResultBean>(){
            override fun onSuccess(code: Int, responseString: String, message: String, bean: SpringFirstRechargeOpenResultBean?) {
                // Success needs a parsed bean with code 200. A null bean or any other code, for
                // example 500, falls to the else branch, which toasts the callback's message
                // argument, not bean.message.
                if (bean != null && bean.code == 200 && context != null) {
                    ToastUtils.showShort("恭喜获得【${bean.data.name}】")
                    // Sent only in the success branch, so listeners of
                    // ACTION_SPRING_MATCH_HUNT_END hear about a granted item; the numeric argument
                    // is passed as given.
                    BroadcastHelper.getInstance().sendBroadcast("ACTION_SPRING_MATCH_HUNT_END", 1048581, null)
                } else {
                    ToastUtils.showShort(message)
                }
            }

            override fun onFailure(code: Int, errorMsg: String) {
                // On the failure path, errorMsg is shown as given and nothing is broadcast.
                ToastUtils.showShort(errorMsg)
            }

        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
