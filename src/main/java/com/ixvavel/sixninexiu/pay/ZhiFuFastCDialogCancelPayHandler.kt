/*
 * Handles a failed or cancelled payment for ZhiFuFastCDialog by optionally reporting the event,
 * then showing an error dialog whose retry restarts payment.
 */
package com.ixvavel.sixninexiu.pay

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.PayErrorData
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager

internal class ZhiFuFastCDialogCancelPayHandler(private val dialog: ZhiFuFastCDialog) : (PayErrorData) -> Unit {
    override fun invoke(payError: PayErrorData) {
        if (payError.data != null && !TextUtils.isEmpty(payError.data.send_type)) {
            // "coin" maps to "9coin", and any other non-empty send_type maps to "tool"; without
            // data or send_type, no report is sent.
            val rechargeWay = if (TextUtils.equals(payError.data.send_type, "coin")) "9coin" else "tool"
            PayRechargeDialogManager.reportPayEvent(dialog.orderId, "" + dialog.payMoney, dialog.chargeType.toString() + "", false, rechargeWay, true)
        }
        PayRechargeDialogManager.showPayErrorDialog(dialog.orderId, payError, dialog) {
            // Marks the retry before restarting payment.
            dialog.isPayAgain = true
            dialog.initiationOfPayments()
        }
    }
}
