/*
 * Handles clicks on the input bar's toggle icon by reading the drawable level of ivVoiceInput: 0
 * opens the face panel, 1 returns to voice input and 2 opens an emoji search dialog. Every click
 * first clears helper.isKeyboardShowing, so SoftKeyboardListener reports the next keyboard close
 * through keyboardCallback instead of dismissing the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager
import com.tencent.qcloud.tim.uikit.emoji.EmojiSearchDialog

/**
 *   @describe   切換Emoji鍵盤
 *
 */
class EmojiSwitchListener(val helper: MBInputDialogHelper) : View.OnClickListener {
    private fun switchEmojiState(v: View) {
        helper.isKeyboardShowing = false
        // A null drawable, or a level other than 0, 1 or 2, matches no branch, so the click only
        // clears isKeyboardShowing.
        val level = helper.ivVoiceInput?.drawable?.level
        when {
            level == 0 -> {
                helper.ivVoiceInput?.setImageLevel(1)
                helper.ivFaceInput?.setImageLevel(0)
                helper.toggleKeyboard(true, showFace = true)
            }
            level == 1 -> {
                helper.ivVoiceInput?.setImageLevel(0)
                helper.toggleKeyboard(false, showVoice = true, showFace = false)
            }
            // The search dialog is seeded with the current input text, and its picks go to
            // LiveSearchClickEvent; SoftKeyboardListener ignores keyboard events while this dialog
            // is added.
            level == 2 -> EmojiManager.sendEmojiLevelFilter(3) {
                if (helper.context is FragmentActivity) {
                    helper.emojiSearchDialog = EmojiSearchDialog(helper.context, helper.inputEditText?.text.toString(), 1)
                    helper.emojiSearchDialog?.searchEmojiClickEvent = LiveSearchClickEvent(helper)
                    helper.isFocusable = false
                    if (helper.emojiSearchDialog != null) helper.emojiSearchDialog?.let { it.show((helper.context as FragmentActivity).supportFragmentManager, "dialog") }
                }
            }
        }
    }

    override fun onClick(v: View) {
        switchEmojiState(v)
    }

}
