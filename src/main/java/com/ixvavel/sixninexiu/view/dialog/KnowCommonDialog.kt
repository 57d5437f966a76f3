/*
 * A one-button notice dialog. initView looks up the title and button views, and setCommonStyle
 * then fills in their text. The button dismisses the dialog and reports type 1 to onClickCallback.
 * onDismiss reports type 16. Touching outside closes the dialog only while isCancel is true. The
 * width ratio is fixed at 0.75.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class KnowCommonDialog(context: Context) :
    BaseDialog(context) {
    private var mContext: Context? = null
    /* 监听物理按键 */
    private val mOnKeyDown = true
    private var isCancel = true // 点击外部是否消失

    /** 弹框占比 */
    private val mDialogWith = 0.75f


    private var mTvTitle: TextView? = null
    private var btn_know: RoundTextView? = null


    override fun getContentView(): Int {
        return R.layout.dialog_common_know
    }
    override fun setOnKeyDown(): Boolean {
        return mOnKeyDown
    }

    /**
     * 设置监听
     *
     * @param onClickCallback
     */
    override fun setOnClickCallback(onClickCallback: OnClickTypeListener?): BaseDialog? {
        this.onClickCallback = onClickCallback
        return this
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return isCancel
    }
    fun setIsCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    override fun initView() {
        super.initView()
        mTvTitle = findViewById(R.id.dialog_common_title_tv)
        btn_know = findViewById(R.id.btn_know)
    }

    override fun initEvents() {
        super.initEvents()
        // dismiss() runs before the type-1 report, so the callback sees a dialog that is already
        // closing.
        btn_know?.setOnClickListener { v: View? ->
            dismiss()
            onClickCallback?.onClickType(1)
        }
    }

    /**
     * Works only after initView has found the views. Before that, both fields are null and the
     * safe calls make this a no-op.
     */
    fun setCommonStyle(title: String?, btnText: String?) {
        mTvTitle?.text = title
        btn_know?.text = btnText
    }

    /** 弹框占比 */
    override fun setDialogWith(): Float {
        return mDialogWith
    }

    init {
        mContext = context
    }

    /**
     * No super call is made here. The only effect is the type-16 report, which follows any earlier
     * type-1 report from the button.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        onClickCallback?.onClickType(16)
    }
}
