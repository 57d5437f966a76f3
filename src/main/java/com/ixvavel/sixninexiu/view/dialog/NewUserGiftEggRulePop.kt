/*
 * Builds a wrap-content popup from LayoutNewUserEggRulePopBinding and reports the chosen item to
 * the caller's lambda as a number, leaving the meaning of 1 and 2 to the owner.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.databinding.LayoutNewUserEggRulePopBinding

/**
 * The "more" menu of the new-user egg dialog: "rule" reports 1 and "record" reports 2 to
 * onItemClick, and either choice closes the menu.
 */
class NewUserGiftEggRulePop(context: Context, private val onItemClick: (Int) -> Unit) : PopupWindow(context) {

    private val binding = LayoutNewUserEggRulePopBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable with a transparent background lets a tap outside
        // or Back close the menu without drawing a frame around it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvRule.setOnClickListener {
            // The menu is dismissed before the callback runs, so anything the callback opens
            // appears with the menu already gone.
            dismiss()
            onItemClick(1)
        }
        binding.tvRecord.setOnClickListener {
            dismiss()
            onItemClick(2)
        }
    }
}
