/*
 * Function-style callback that drops a null emoji and otherwise hands sendEmojiLevelFilter(3) a
 * block that sends it through talkUtil.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager

class LiveEmojiListener(val helper: MBInputDialogHelper) : (Emojis?) -> Unit {
    override fun invoke(emojis: Emojis?) {
        if (emojis == null) return
        EmojiManager.sendEmojiLevelFilter(3) { helper.liveFragment?.talkUtil?.sendEmoji("当前版本过低表情无法查看", emojis) }
    }
}
