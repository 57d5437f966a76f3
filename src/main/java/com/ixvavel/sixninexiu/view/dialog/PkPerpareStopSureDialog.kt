package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogPkPerpareStopSureBinding

/**
 * Asks the anchor to confirm ending the PK preparation, with the preparation time still left.
 * Confirming runs the callback given with setStopPreparePk; cancelling only closes.
 */
class PkPerpareStopSureDialog(val mContext: Context) : BaseDialog(mContext) {

    private val binding: DialogPkPerpareStopSureBinding by binding()

    private var stopPreparePk: (() -> Unit)? = null
    private var time: String? = null

    override fun getContentView(): Int = R.layout.dialog_pk_perpare_stop_sure

    override fun isCenter(): Boolean = true

    fun setStopPreparePk(stopPreparePk: (() -> Unit)?) {
        this.stopPreparePk = stopPreparePk
    }

    /** The preparation time left, as shown by the PK prepare view (e.g. "05"). */
    fun setTime(time: String?) {
        this.time = time
        if (isShowing) showTime()
    }

    private fun showTime() {
        binding.pkStopSureTime.text = if (time.isNullOrEmpty()) "" else "剩余准备时间：$time"
    }

    override fun initView() {
        super.initView()
        binding.title.text = "确定结束PK准备吗？"
        showTime()
        binding.cancelbt.setOnClickListener { dismiss() }
        binding.surebt.setOnClickListener {
            stopPreparePk?.invoke()
            dismiss()
        }
    }

    override fun show() {
        if (mContext is Activity && mContext.isFinishing) return
        super.show()
    }
}
