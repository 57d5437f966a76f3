/*
 * Confirmation dialog with a title text and two buttons. Each click is forwarded to an optional
 * listener, which receives this dialog. initView binds the views and the click handler, and
 * setTitle also writes into the title view. The dialog closes on back or an outside tap, and
 * neither listener is called in that case.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import java.net.MalformedURLException

/**
 * 切换视频弹窗
 */
class RemindDialogNew(context: Context) : BaseDialog(context), View.OnClickListener {
    private var sureBtn: Button? = null
    private var cancelBtn: Button? = null
    private var tvTitle: TextView? = null
    var cancelListener: CancelListener? = null
    var conSureListener: ConSureListener? = null

    interface CancelListener {
        fun onCancel(dialog: RemindDialogNew)
    }

    interface ConSureListener {
        fun onSure(dialog: RemindDialogNew)
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        tvTitle = findViewById(R.id.tv_remind_info)
        sureBtn = findViewById(R.id.remind_user_bt_01)
        cancelBtn = findViewById(R.id.remind_user_bt_02)
        sureBtn?.setOnClickListener(this)
        cancelBtn?.setOnClickListener(this)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Clearing FLAG_ALT_FOCUSABLE_IM removes the window's mark that it need not interact with
        // the input method.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun getContentView(): Int {
        return R.layout.pk_changevideo_pop
    }

    override fun isCenter(): Boolean {
        return true
    }

    /**
     * The buttons do not dismiss the dialog themselves; the listener must call dismiss on the
     * dialog it receives. A null listener makes its button do nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null && id == R.id.remind_user_bt_02) {
            if (cancelListener != null) {
                cancelListener!!.onCancel(this)
            }
        } else if (id != null && id == R.id.remind_user_bt_01) {
            if (conSureListener != null) {
                conSureListener!!.onSure(this)
            }
        }
    }

    fun setOnMyCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    fun setOnMySureListener(sureListener: ConSureListener) {
        conSureListener = sureListener
    }

    /**
     * Before initView runs, tvTitle is null, so the text only reaches the base Dialog title.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        tvTitle?.text = title
    }
}
