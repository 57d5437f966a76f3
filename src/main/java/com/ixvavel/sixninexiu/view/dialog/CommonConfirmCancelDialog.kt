/*
 * Builds a two-button confirm/cancel dialog with a title and message, where any label left null
 * falls back to a built-in literal. The companion helpers build and show it in one call. initView
 * fills the views, wires each button to run its optional callback and then dismiss, and sizes the
 * container from the screen width. The public setters restyle the cancel, confirm and message
 * texts after construction.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import app.util.DensityUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogCommonConfirmCancelBinding
import com.ixvavel.sixninexiu.view.getScreenWidth

class CommonConfirmCancelDialog(
    context: Context,
    val title: String? = null,
    val info: String? = null,
    val cancel: String? = null,
    val confirm: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) : BaseDialog(context) {
    companion object {
        /**
         * No callbacks are passed, so either button only closes the dialog.
         */
        fun showSimple(
            context: Context, title: String? = null, info: String? = null
        ) {
            CommonConfirmCancelDialog(context,title, info).show()
        }

        fun showWithConfirm(
            context: Context, title: String? = null, info: String? = null,
            onConfirm: (() -> Unit)? = null
        ) {
            CommonConfirmCancelDialog(context,title, info, onConfirm = onConfirm).show()
        }

        /**
         * Sets both button labels but only a confirm callback, so cancel just dismisses.
         */
        fun showWithButtons(
            context: Context, title: String? = null, info: String? = null,
            cancel: String? = null, confirm: String? = null,
            onConfirm: (() -> Unit)? = null,
        ) {
            CommonConfirmCancelDialog(context,title, info, cancel, confirm, onConfirm = onConfirm)
                .show()
        }
    }


    /**
     * Inflates on first access and installs the inflated root as the dialog's content view at that
     * moment; NONE skips locking, so access is expected from one thread only.
     */
    private val binding: DialogCommonConfirmCancelBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogCommonConfirmCancelBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_common_confirm_cancel
    }

    override fun initView() {
        super.initView()
        binding.tvTitle.text = title ?: "提示"
        binding.tvInfo.text = info
        binding.tvCancel.text = cancel ?: "取消"
        binding.tvConfirm.text = confirm ?: "解绑"
        // Each callback runs before dismiss; a null callback leaves the button as a plain close.
        binding.tvCancel.setOnClickListener { this.onCancel?.invoke();dismiss() }
        binding.tvConfirm.setOnClickListener { this.onConfirm?.invoke();dismiss() }

        val screenW = getScreenWidth(context)
        binding.dialogContainer.apply {
            // Width is 72% of the screen, and height is derived from that width. For example, a
            // 1080 px screen gives 777 px wide and 457 px tall after truncation.
            layoutParams = layoutParams.apply {
                width = (screenW * 0.72).toInt()
                height = (width * 0.589).toInt()
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so callers
     * must pass a valid color string such as "#RRGGBB".
     */
    fun cancelTextColor(color: String) {
        binding.tvCancel.setTextColor(Color.parseColor(color))
    }
    /**
     * The sp value goes through DensityUtil.scaleTextSize first, so the view receives the scaled
     * result rather than the raw argument.
     */
    fun cancelTextSize(sp: Float) {
        binding.tvCancel.textSize = DensityUtil.scaleTextSize(context, sp)
    }
    fun commitTextColor(color: String) {
        binding.tvConfirm.setTextColor(Color.parseColor(color))
    }
    fun commitTextSize(sp: Float) {
        binding.tvConfirm.textSize = DensityUtil.scaleTextSize(context, sp)
    }
    fun contentTextSize(sp: Float) {
        binding.tvInfo.textSize = DensityUtil.scaleTextSize(context, sp)
    }
    fun contentTextColor(color: String) {
        binding.tvInfo.setTextColor(Color.parseColor(color))
    }
    override fun dismiss() {
        super.dismiss()
    }
}
