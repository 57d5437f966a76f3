/*
 * Shows a full-width input dialog at the bottom of the screen through one shared instance, so all
 * callers share the single dialog reference. showDialog first closes any dialog still held, then
 * creates and shows a new AlertDialog and fills its window with the inflated layout. It then wires
 * a length-limiting filter, a live character counter and a save button that hands the text to the
 * caller's callback. The dismiss listener hides the keyboard and detaches the counter watcher, and
 * it clears the held reference only while that reference is still this dialog.
 */
package com.ixvavel.sixninexiu.view.input

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.ui.popup.MaxLengthInputFilter
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.R
import app.util.KeyboardUtil

/**
 * 从底部弹出的通用输入框
 */
class CommonJsInputDialog {

    /**
     * Holds the most recently shown dialog, or null after it has been dismissed or cleared.
     */
    private var dialog: AlertDialog? = null

    companion object {

        const val TAG = "CommonJsInputDialog"

        /**
         * Synchronized lazy init creates the instance once on first access, so every caller shares
         * it and its dialog field.
         */
        val INSTANCE: CommonJsInputDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonJsInputDialog() }
    }

    /**
     * Dismisses only a dialog that is still showing, then always drops the reference; any
     * exception from dismiss is swallowed so callers continue.
     */
    fun dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog?.isShowing == true) dialog?.dismiss()
                dialog = null
            }
        } catch (e: Exception) {
        }
    }

    fun showDialog(mContext: Context, hintText: String, limitCount: Int, saveText: String, confirmCallBack: ((String) -> Unit)) {
        // Closing the previous dialog first keeps at most one input dialog open through this
        // instance.
        dismissDialog()
        dialog = AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create()
        // Captured for the identity check in the dismiss listener: an older dialog's listener may
        // run after the field already points at a newer dialog.
        val shownDialog = dialog
        dialog?.show()
        // 设置窗口可取消，点击外部可关闭
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window: Window? = dialog?.window
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.dialog_common_js_input_layout,
            null
        )
        val params: WindowManager.LayoutParams? = window?.attributes
        //设置宽度为手机宽度
        params?.width = -1
        // 设置窗口的高度
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置窗口除了当前弹窗之外其他位置的透明度
        params?.dimAmount = 0f
        // 设置窗口的X方向位置
        params?.x = 0
        // 设置窗口的Y方向位置
        params?.y = 0
        window?.attributes = params
        // The inflated layout becomes the window's whole content. Clearing FLAG_ALT_FOCUSABLE_IM
        // below lets the EditText receive soft-keyboard input inside the AlertDialog window.
        window?.setContentView(view)
        // 设置窗口动画
        window?.setWindowAnimations(R.style.bottomAnimation)
        // 设置窗口位置，居底部
        window?.setGravity(Gravity.BOTTOM)
        // 设置窗口可进行编辑
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        val inputEt = view.findViewById<EditText>(R.id.inputEt)
        // The filter is built with limitCount, and its limit callback shows a toast naming that
        // count.
        val limitInputFilter = MaxLengthInputFilter(limitCount)
        limitInputFilter.setLengthListener(object : MaxLengthInputFilter.LengthListener {
            override fun onLimitReached() {
                ToastUtil2.showToast(mContext, "最多输入${limitCount}个字")
            }
        })
        // Assigning the array replaces any filters declared in the layout with this single filter.
        inputEt.filters = arrayOf<InputFilter>(limitInputFilter)
        inputEt.hint = hintText
        inputEt.requestFocus()
        // The keyboard request is posted 150 ms after focus is requested, instead of being made at
        // once.
        inputEt.postDelayed({
            KeyboardUtil.showKeyboard(inputEt)
        }, 150)

        val inputCountTv = view.findViewById<TextView>(R.id.inputCount)
        // Starts at zero, and afterTextChanged rewrites it after each edit. For example, 5
        // characters with a limit of 20 shows "5/20".
        inputCountTv.text = "0/$limitCount"
        val inputTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                inputCountTv?.apply {
                    text = "${s?.toString()?.length}/${limitCount}"
                }
            }
        }
        inputEt.addTextChangedListener(inputTextWatcher)

        val saveTv = view.findViewById<TextView>(R.id.saveTv)
        saveTv.text = saveText
        // Save hides the keyboard and passes the current text to the callback; it does not dismiss
        // the dialog itself.
        saveTv.setOnClickListener {
            KeyboardUtil.hideKeyboard(inputEt)
            confirmCallBack?.invoke(inputEt?.text.toString())
        }

        dialog?.setOnDismissListener {
            KeyboardUtil.hideKeyboard(inputEt)
            inputEt?.removeTextChangedListener(inputTextWatcher)
            // Only clears the field if it still holds this dialog. When showDialog replaces an old
            // dialog, the field already points at the new one, so the old listener leaves it
            // alone.
            if (dialog === shownDialog) dialog = null
        }
    }
}
