/*
 * Shows a bottom dialog with a number field for a gift count and passes the parsed number to
 * commitClick when the confirm button is pressed. show(delayTime) clears the commit flag, focuses
 * the field and opens the keyboard after the delay. The text watcher keeps the field to at most
 * four digits with no leading zeros, and replaces longer input with 9999. After the dialog closes,
 * callers can read hasCommittedInput() to tell a confirmed number from a dismissal.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.util.AppNavigator
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.util.KeyboardUtil
import kotlinx.android.synthetic.main.dialog_gift_num_layout.*

/**
 * 输入礼物数量弹窗
 */
class MBInputGiftNumberDialogHelper constructor(val mContext: Context, val commitClick: (number: Int) -> Unit) :
    BaseDialog(mContext) {

    // Set to true once the number is parsed and cleared again by show(delayTime).
    private var hasCommitted = false

    override fun getContentView(): Int = R.layout.dialog_gift_num_layout
    override fun isBottom(): Boolean = true

    override fun initDatas() {
        super.initDatas()

        findViewById<EditText>(R.id.et_gift_othernum2).addTextChangedListener(textWatcher)

        findViewById<TextView>(R.id.btn_giftnum_confirm).setOnClickListener {
            try {
                //经确认
                // An empty or non-numeric field makes toInt throw. The catch below swallows it, so
                // the keyboard and dialog stay open.
                val number = findViewById<EditText>(R.id.et_gift_othernum2).text.trim().toString().toInt()
                // The flag is set before commitClick runs, so the callback already sees
                // hasCommittedInput() as true. If commitClick throws, the flag stays true while
                // the dialog stays open.
                hasCommitted = true
                commitClick(number)
                //隐藏软键盘
                KeyboardUtil.hideKeyboard(et_gift_othernum2)
                //弹窗消失
                dismiss()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 显示礼物弹窗以及键盘
     */
    fun show(delayTime: Long) {
        hasCommitted = false
        show()
        et_gift_othernum2.requestFocus()
        // Focus is taken at once, but the keyboard is posted on the field to open only after
        // delayTime milliseconds.
        et_gift_othernum2.postDelayed({ KeyboardUtil.showKeyboard(et_gift_othernum2) }, delayTime)
    }

    /**
     * 是否发送了礼物
     */
    fun hasCommittedInput() = hasCommitted

    /**
     * 输入框文本变化监听器
     */
    val textWatcher = object : TextWatcher {

        // Shared between beforeTextChanged and afterTextChanged: -1 for empty text, otherwise the
        // old number, or Int.MAX_VALUE when the old text is not a valid Int.
        private var previousValue: Int = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            previousValue = if (TextUtils.isEmpty(s)) -1 else (s.toString().toIntOrNull() ?: Int.MAX_VALUE)
            LogUtil.logPrint("sch", "temp=" + previousValue)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {

            // Going from empty to empty needs no work.
            if (TextUtils.isEmpty(s) && previousValue == -1) {
                return
            }

            if ((!TextUtils.isEmpty(s))) {

                // Returns when the number has not changed, which ends the nested pass started by
                // setText below. Multi-character zero strings such as "00" still go on, so the
                // zeros can be stripped.
                if (s.toString().toIntOrNull() != 0 || s.toString().length <= 1) {
                    if (previousValue == s.toString().toIntOrNull()) {
                        return
                    }
                }

            }

            // Keeps a single "0": "007" becomes "7" and "000" becomes "0".
            while (s.toString().length > 1 && s.toString().startsWith("0")) {
                s.delete(0, 1)
            }

            // On five or more characters the field becomes "9999". Example: typing on "1234" gives
            // "12345", which is replaced without a toast. Typing on "9999" also shows the toast,
            // because the previous value was already 9999.
            if (s.length > 4) {
                if (previousValue == 9999) {
                    AppNavigator.showToast("已到最大数量9999个")
                    et_gift_othernum2.setText("9999")
                    et_gift_othernum2.setSelection(4)
                } else {
                    et_gift_othernum2.setText("9999")
                    et_gift_othernum2.setSelection(4)
                }
            } else {
                // Writing the text back moves the cursor to the end. The watcher runs again and
                // stops at the equality check.
                et_gift_othernum2.setText(s)
                et_gift_othernum2.setSelection(s.length)
            }
        }
    }

}
