/*
 * Shows a bottom dialog with two posting choices. Each choice reports TYPE_DYNAMIC or TYPE_VIDEO
 * to an optional callback and then closes the dialog, and the video choice is only made visible
 * for anchor users.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogDynamicBottomBinding

/**
 * 发动态-弹窗
 */
class DynamicBottomDialog(
    context: Context,
    val dynamicClickType: ((Int) -> Unit)? = null,
) :
    BaseDialog(context) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogDynamicBottomBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_dynamic_bottom
    }

    override fun isBottom(): Boolean {
        return true
    }


    override fun initView() {
        super.initView()
        binding.tvDynamic.setOnClickListener {
            // If no callback was given, tapping just closes the dialog.
            dynamicClickType?.invoke(TYPE_DYNAMIC)
            dismiss()
        }

        // The video option is forced visible only when is_anchor equals 1; in every other case it
        // keeps its visibility from the layout.
        if (AppGlobals.currentUser?.is_anchor == 1) {
            binding.tvVideo.visibility = View.VISIBLE
        }

        binding.tvVideo.setOnClickListener {
            dynamicClickType?.invoke(TYPE_VIDEO)
            dismiss()
        }

        binding.tvDynamicCancel.setOnClickListener {
            dismiss()
        }

    }

    companion object {

        /**
         * These are the values passed to dynamicClickType.
         */
        const val TYPE_DYNAMIC = 0
        const val TYPE_VIDEO = 1

    }
}
