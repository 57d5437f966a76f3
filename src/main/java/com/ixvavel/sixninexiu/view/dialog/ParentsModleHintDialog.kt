package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogGeneralHintBinding

/**
 * Told to a user whose account is under parents' mode (family_module 1) when they try something
 * the mode forbids (paid danmaku, buying VIP): the feature is closed for them; one button closes
 * the hint.
 */
class ParentsModleHintDialog(context: Context) : BaseDialog(context) {

    override fun getContentView(): Int = R.layout.dialog_general_hint

    override fun isCenter(): Boolean = true

    override fun initDatas() {
        super.initDatas()
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DialogGeneralHintBinding.bind(root)
        binding.tvDialogGeneralTitle.text = "家长模式"
        binding.dialogCommonContentTv.text = "当前账号已开启家长模式，该功能暂不可使用"
        binding.tvUserConfirmPermission.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
        binding.dialogCommonVerticalLine.visibility = View.GONE
        binding.tvCommit.text = "我知道了"
        binding.tvCommit.setOnClickListener { dismiss() }
    }
}
