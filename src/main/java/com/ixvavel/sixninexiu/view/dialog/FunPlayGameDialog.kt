/*
 * Bottom confirmation dialog: cancel only closes it, while commit runs the commit callback and
 * then closes it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogFunPlayGameBinding

class FunPlayGameDialog(mContext: Context, val commit: () -> Unit) : BaseDialog(mContext) {
    private val binding by binding<DialogFunPlayGameBinding>()

    override fun isBottom(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        binding.tvDialogFunPlayGameCancel.setOnClickListener {
            dismiss()
        }
        // commit runs before dismiss, so an exception thrown in it leaves the dialog open.
        binding.tvDialogFunPlayGameCommit.setOnClickListener {
            commit()
            dismiss()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_fun_play_game
    }
}
