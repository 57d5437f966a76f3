/*
 * Shows a confirm/cancel dialog with a single message line and no title, filling each null text
 * with a built-in literal. initView sets the message and button labels, and makes each button run
 * its optional callback and then dismiss. It sizes the container with the same 72% width and 0.589
 * height ratio used by the titled variant.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogCommonConfirmCancelOtherBinding
import com.ixvavel.sixninexiu.view.getScreenWidth

class CommonConfirmCancelNoTitleDialog(
    context: Context,
    val title: String? = null,
    val cancel: String? = null,
    val confirm: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) : BaseDialog(context) {

    /**
     * Inflates lazily and sets the root as content view on first use, without thread locking.
     */
    private val binding: DialogCommonConfirmCancelOtherBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogCommonConfirmCancelOtherBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_common_confirm_cancel_other
    }

    override fun initView() {
        super.initView()
        // The single text goes into tvInfo; this layout has no title.
        binding.tvInfo.text = title ?: "提示"
        binding.tvCancel.text = cancel ?: "取消"
        binding.tvConfirm.text = confirm ?: "解绑"
        binding.tvCancel.setOnClickListener { this.onCancel?.invoke();dismiss() }
        binding.tvConfirm.setOnClickListener { this.onConfirm?.invoke();dismiss() }

        val screenW = getScreenWidth(context)
        binding.dialogContainer.apply {
            // Height is computed from the width just assigned. For example, a 720 px screen gives
            // 518 by 305 px after truncation.
            layoutParams = layoutParams.apply {
                width = (screenW * 0.72).toInt()
                height = (width * 0.589).toInt()
            }
        }
    }

}
