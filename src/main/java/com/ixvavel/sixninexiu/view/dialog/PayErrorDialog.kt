/*
 * Shows a dialog after a failed payment that offers a reward for paying again, either coins or an
 * item lasting some days. initDatas fills one of two layout groups depending on send_type and
 * wires both buttons. Commit dismisses, reports the award click, then calls payAgain. Cancel opens
 * a give-up confirmation that abandons the order before dismissing. show and dismiss only act
 * while the context is an Activity that is neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PayError
import com.ixvavel.sixninexiu.common.PayRechargeDialogManager
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.util.GlideImageLoader
import app.util.Logger

class PayErrorDialog(val mContext: Context, val data: PayError, val orderId: String?, val payAgain:() -> Unit) : BaseDialog(mContext) {
    /**
     * Stays "9coin" for coin rewards and is set to "tool" in the item branch.
     */
    var alterType = "9coin"

    override fun getContentView(): Int {
        return R.layout.dialog_pay_error
    }

    @SuppressLint("SetTextI18n")
    override fun initDatas() {
        super.initDatas()
        Logger.logPrint("PayRechargeDialog", "name:${data.name}")
        if (TextUtils.equals(data.send_type, "coin")) {
            //9币
            val send_count = data.send_count
            val message = "限时立奖${send_count}九币，继续付款即可获得"
            // The prefix is four characters, so a send_count of 50 gives index 4 and the span
            // colours characters 4 to 6.
            val msgIndex = message.indexOf(send_count.toString())
            val span = SpannableStringBuilder(message)
            span.setSpan(ForegroundColorSpan(Color.parseColor("#FF567B")), msgIndex, msgIndex + send_count.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_pay_error_content).text = span
            // True shows the coin group and hides the item group; false does the reverse.
            setLayoutVisible(true)
        } else {
            //道具
            alterType = "tool"
            findViewById<TextView>(R.id.tv_pay_error_content2).text = "继续付款即可获得以下奖励"
            GlideImageLoader.loadNormalPic(mContext, data.img_url, findViewById<ImageView>(R.id.iv_pay_error_content))
            findViewById<TextView>(R.id.tv_pay_error_name).text = "${data.name} ${data.send_count}天"
            setLayoutVisible(false)
        }
        // The dialog is dismissed before the report and payAgain run.
        findViewById<RoundTextView>(R.id.tv_pay_error_commit).setOnClickListener {
            dismiss()
            PayRechargeDialogManager.instance.reportAwardClick(orderId, data.name, data.send_count)
            payAgain()
        }
        findViewById<TextView>(R.id.tv_pay_error_cancel).setOnClickListener {
            // The order is given up and the dialog closed only after the user confirms in the
            // second dialog.
            PayRechargeDialogManager.instance.showGiveUpDialog(mContext) {
                PayRechargeDialogManager.instance.giveUpFailedOrder(orderId)
                dismiss()
            }
        }
    }

    private fun setLayoutVisible(isDefault: Boolean) {
        findViewById<Group>(R.id.gp_pay_error_default).setVisibleOrHidden(isDefault)
        findViewById<Group>(R.id.gp_pay_error_tool).setVisibleOrHidden(!isDefault)
    }

    /**背景是否点击取消
     * @return  是否
     */
    override fun setOnBackgroundDismiss(): Boolean {
        // Returning false keeps outside taps from closing the dialog, so the user must choose one
        // of the buttons.
        return false
    }

    override fun dismiss() {
        // If the context is not an Activity, the dialog is never dismissed.
        if (mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.dismiss()
        }
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.show()
        }
    }

}
