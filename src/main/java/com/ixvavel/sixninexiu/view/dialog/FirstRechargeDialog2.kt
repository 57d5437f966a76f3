/*
 * Shows a first-recharge offer whose amount is drawn as one image per digit, reading the amount
 * and an enable flag from the app's loaded room system config. show() displays at once if that
 * config is loaded; otherwise it starts one config fetch and retries on the main thread when the
 * fetch returns. showWithLatestAmount is the single display path: if the offer is disabled it
 * signals the extra dismiss listeners (when not showing) and closes, otherwise it shows, registers
 * the pay-success receiver and redraws the amount. The receiver is registered while showing and
 * unregistered in onDismiss, and receiving the success action closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster.BroadcastListener
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult
import com.ixvavel.sixninexiu.common.util.AppInitHelper

class FirstRechargeDialog2(context: Context) : BaseDialog(context), BroadcastListener {
    companion object {
        private const val DEFAULT_PAY_AMOUNT = 10
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stays at 10 until refreshPayAmount reads the config, and is the amount the pay button hands
     * to PayDialog.
     */
    private var payAmount = DEFAULT_PAY_AMOUNT
    private var receiver: BroadcastReceiver? = null
    /**
     * Guards register and unregister so repeated calls, from initView and from each show, pair up
     * without double registration.
     */
    private var receiverRegistered = false
    /**
     * Set while a config fetch is pending, so repeated show() calls before it returns start no
     * second fetch.
     */
    private var waitingConfig = false

    override fun getContentView(): Int = R.layout.dialog_first_recharge2

    override fun setOnBackgroundDismiss(): Boolean = false

    private fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    private fun getNumberRes(digit: Char): Int {
        return when (digit) {
            '0' -> R.drawable.number0
            '1' -> R.drawable.number1
            '2' -> R.drawable.number2
            '3' -> R.drawable.number3
            '4' -> R.drawable.number4
            '5' -> R.drawable.number5
            '6' -> R.drawable.number6
            '7' -> R.drawable.number7
            '8' -> R.drawable.number8
            '9' -> R.drawable.number9
            else -> R.drawable.number0
        }
    }

    private val payAmountFromConfig: Int
        /**
         * Falls back to DEFAULT_PAY_AMOUNT when no config result is loaded.
         */
        private get() = ZalvoTiaApplication.roomSystemMsgResult?.getNiceWomenPayCashValue() ?: DEFAULT_PAY_AMOUNT

    private fun hasReadyPayAmountConfig(): Boolean {
        return ZalvoTiaApplication.roomSystemMsgResult != null
    }

    /**
     * Runs only when the dialog never appeared, so extra dismiss listeners still hear that the
     * offer ended.
     */
    private fun notifySkipped() {
        if (!isShowing) {
            dispatchExtraOnDismissListener(this)
        }
    }

    private fun refreshPayAmount() {
        payAmount = payAmountFromConfig
        renderPayAmount(payAmount)
    }

    private fun registerPaySuccessReceiver() {
        if (receiverRegistered) {
            return
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.ixvavel.sixninexiu.FIRST_RECHARGE_SUCCESS")
        AppBroadcastHelper.getInstance().broadcaster.registerReceiver(receiver, intentFilter)
        receiverRegistered = true
    }

    // Shows the amount as one number image per digit
    private fun renderPayAmount(amount: Int) {
        // Cleared first so a refresh replaces the digits instead of appending to them.
        val container = findViewById<LinearLayout>(R.id.ll_pay_amount_container)
        container.removeAllViews()
        val amountText = amount.toString()
        var index = 0
        // For 30 this adds number3 then number0, and only the second image gets a 2dp start
        // margin, e.g. 6px at density 3; a non-digit such as '-' would draw as number0.
        while (index < amountText.length) {
            val digit = amountText[index]
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageView.setImageResource(getNumberRes(digit))
            // -2 is WRAP_CONTENT for width and height.
            val params = LinearLayout.LayoutParams(-2, -2)
            if (index > 0) {
                params.marginStart = (2 * context.resources.displayMetrics.density).toInt()
            }
            container.addView(imageView, params)
            ++index
        }
    }

    private fun showWithLatestAmount() {
        if (!canShowFirstRechargeDialog()) {
            notifySkipped()
            dismissIfShowing()
            return
        }
        if (!isShowing) {
            // Calls the base show directly, skipping this class's config check; the receiver is
            // registered again because onDismiss unregistered it on the last close.
            super.show()
            registerPaySuccessReceiver()
        }
        // Also runs when already showing, so a later show() updates the amount in place.
        refreshPayAmount()
    }

    private fun unregisterPaySuccessReceiver() {
        if (!receiverRegistered) {
            return
        }
        AppBroadcastHelper.getInstance().broadcaster.unregisterReceiver(receiver)
        receiverRegistered = false
    }

    fun canShowFirstRechargeDialog(): Boolean {
        val roomSystemMsg = ZalvoTiaApplication.roomSystemMsgResult
        return roomSystemMsg != null && roomSystemMsg.isNiceWomenPayCashEnabled()
    }

    override fun initView() {
        super.initView()
        // Created before the first registration, since registerPaySuccessReceiver passes this
        // field.
        receiver = AppBroadcastHelper.getInstance().broadcaster.createReceiver(this)
        registerPaySuccessReceiver()
        findViewById<ImageView>(R.id.iv_first_chat_btn)
            .setOnClickListener(
                View.OnClickListener {
                    PayDialog.show2(context, 0, payAmount, 10006, null)
                }
            )
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(
            View.OnClickListener { dismiss() }
        )
    }

    fun isConfigReady(): Boolean {
        return hasReadyPayAmountConfig()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        unregisterPaySuccessReceiver()
    }

    override fun onReceive(identifier: String?, code: Int, extra: Bundle?) {
        if ("com.ixvavel.sixninexiu.FIRST_RECHARGE_SUCCESS" == identifier) {
            dismiss()
        }
    }

    override fun show() {
        if (hasReadyPayAmountConfig()) {
            showWithLatestAmount()
            return
        }
        if (waitingConfig) {
            return
        }
        // Config not loaded yet: show once it arrives
        waitingConfig = true
        // The fetch result is ignored; showWithLatestAmount re-reads the config, and if it is
        // still missing or disabled the dialog is skipped instead of shown.
        AppInitHelper.getLazyInstance().fetchAppConfig { _ ->
            mainHandler.post {
                waitingConfig = false
                showWithLatestAmount()
            }
        }
    }
}
