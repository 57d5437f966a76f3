package com.ixvavel.sixninexiu.view.dialog

import com.tencent.qcloud.tim.uikit.emoji.EmojiManager

/**
 * 表情搜索级别过滤回调
 * 功能：通过级别需求过滤表情
 * 逻辑：调用EmojiManager实现级别过滤
 * @param helper 关联的MBInputDialogHelper实例
 */
internal class EmojiFilterCallback(val helper: MBInputDialogHelper) : () -> Unit {
    /**
     * The fixed level 3 is passed to EmojiManager, and the search dialog itself is opened by
     * EmojiSearchOpener rather than here.
     */
    override fun invoke() {
        // 调用 EmojiManager 实现级别过滤
        EmojiManager.sendEmojiLevelFilter(3, EmojiSearchOpener(this))
    }
}
