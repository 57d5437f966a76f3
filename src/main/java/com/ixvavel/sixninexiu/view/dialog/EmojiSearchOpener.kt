/*
 * Opens an emoji search dialog seeded with the helper's current input text, run as the callback
 * handed to EmojiManager by the level filter. The dialog's clicks go to a LiveSearchClickEvent
 * bound to the same helper; input focus is dropped and the input dialog refreshed before the
 * dialog is shown under the tag "search".
 */
package com.ixvavel.sixninexiu.view.dialog

import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tim.uikit.emoji.EmojiSearchDialog

/**
 * 表情搜索器打开逻辑
 * 功能：实现Emoji搜索对话框的创建和展示
 * 逻辑：创建搜索对话框、设置点击事件
 * @param filter 关联的过滤回调实例
 */
internal class EmojiSearchOpener(private val filter: EmojiFilterCallback) : () -> Unit {

    override fun invoke() {
        // Returns early unless the context is a FragmentActivity, because showing the dialog needs
        // its supportFragmentManager, and the later cast depends on this check.
        if (filter.helper.context !is FragmentActivity) return

        // 创建Emoji搜索对话框
        filter.helper.emojiSearchDialog = EmojiSearchDialog(
            filter.helper.context,
            filter.helper.inputEditText?.text.toString(),
            1
        ).apply {
            // 设置搜索表情点击事件
            searchEmojiClickEvent = LiveSearchClickEvent(filter.helper)
        }

        // 挂起输入框焦点并更新输入对话框显示
        filter.helper.setFocusable(false)
        filter.helper.update()

        // 展示为对话框
        filter.helper.emojiSearchDialog?.show(
            (filter.helper.context as FragmentActivity).supportFragmentManager,
            "search"
        )
    }
}
