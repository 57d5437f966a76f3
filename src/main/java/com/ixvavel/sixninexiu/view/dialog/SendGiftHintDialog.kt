/*
 * Asks the user to confirm sending count gifts named giftName worth price. The message is built as
 * plain text, and the count, gift name and price are then recolored with spans. When showTeenager
 * is true, a warning line for minors is appended and setVisibleOrHidden(true) is called on the
 * checkbox. Confirming passes the checkbox state to commit and then dismisses; cancelling only
 * dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.CheckBox
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * 礼物赠送提醒
 */
class SendGiftHintDialog(
    val mContext: Context,
    val showTeenager: Boolean,
    val count: Int,
    val giftName: String?,
    val price: Long,
    val commit: (Boolean) -> Unit
) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_send_gift_hint
    }

    override fun initView() {
        super.initView()

        findViewById<RoundTextView>(R.id.tv_send_gift_hint_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<RoundTextView>(R.id.tv_send_gift_hint_commit).setOnClickListener {
            // The checkbox is read at click time, so commit receives its current state, and commit
            // runs before dismiss.
            commit(findViewById<CheckBox>(R.id.check_gift_hint).isChecked)
            dismiss()
        }
    }

    override fun initDatas() {
        super.initDatas()
        val builder = StringBuilder()


        builder.append("确定赠送 $count 个 $giftName 给当前主播？")
        builder.append("\n")
        builder.append("总价值 $price 九币")

        if (showTeenager) {
            builder.append("\n")
            builder.append("未成年人禁止赠送礼物，如您是未成年人，请务必征得监护人同意")


            findViewById<CheckBox>(R.id.check_gift_hint).setVisibleOrHidden(true)
        }

        val builder4 = SpannableStringBuilder(builder)
        // Spans are added only when giftName is non-null; otherwise the whole message stays
        // uncolored.
        if (giftName != null) {
            // Each span starts at the first occurrence of its text. For count 3, gift Rose and
            // price 30, the message begins with "确定赠送 3 个 Rose", so the count span covers indexes
            // 5 to 6.
            val indexOf = builder.indexOf(giftName)
            val indexOf4 = builder.indexOf(price.toString())
            val indexOf1 = builder.indexOf(count.toString())
            builder4.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                indexOf1,
                indexOf1 + count.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder4.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                indexOf,
                indexOf + giftName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder4.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                indexOf4,
                indexOf4 + price.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.tv_dialog_message).text = builder4
    }
}
