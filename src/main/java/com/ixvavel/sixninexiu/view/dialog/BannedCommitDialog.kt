/*
 * Shows a centered dialog with the given message and three controls: confirm runs commitClick and
 * then closes the dialog, while cancel and the close icon only close it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogBannedCommitBinding
import kotlin.LazyThreadSafetyMode

/**
 * 封禁弹窗
 */
class BannedCommitDialog(
    context: Context,
    val msg: String,
    val commitClick: () -> Unit
) : BaseDialog(context), View.OnClickListener {

    /**
     * Inflated on first access in initView, which also attaches it as content.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogBannedCommitBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun getContentView() = R.layout.dialog_banned_commit

    override fun isCenter() = true

    override fun initView() {
        super.initView()
        binding.tvBannedCommitMsg.text = msg
        binding.tvDialogBannedCommit.setOnClickListener(this)
        binding.tvDialogBannedCancel.setOnClickListener(this)
        binding.ivBannedDialogClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Ids other than the three registered in initView do nothing.
        when(v?.id) {
            R.id.tv_dialog_banned_commit -> {
                commitClick.invoke()
                dismiss()
            }
            R.id.tv_dialog_banned_cancel,
            R.id.iv_banned_dialog_close -> dismiss()
        }
    }
}
