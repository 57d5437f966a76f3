/*
 * Shows a rule text supplied by the caller in a dialog, with a cancel icon that closes it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogNewUserEggRuleBinding

class NewUserEggRuleDialog(context: Context, private val rule: String?) : BaseDialog(context) {
    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        // A null rule leaves the text view blank instead of failing.
        binding.tvRule.text = rule ?: ""
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
    }

    private val binding by binding<DialogNewUserEggRuleBinding>()

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_egg_rule
    }
}
