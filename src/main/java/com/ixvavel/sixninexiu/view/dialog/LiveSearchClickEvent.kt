/*
 * Callback for picks in the emoji search dialog: under sendEmojiLevelFilter(3) it sends the emoji,
 * even a null one, through talkUtil, clears the input text and logs the fallback message.
 */
package com.ixvavel.sixninexiu.view.dialog

import app.util.logEmojiMessage
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager

/**
 *   @describe   搜索键盘Emoji的点击事件
 *
 */
class LiveSearchClickEvent(val helper: MBInputDialogHelper) : (Emojis?) -> Unit {
    override fun invoke(emojis: Emojis?) {
        EmojiManager.sendEmojiLevelFilter(3) {
            helper.liveFragment?.talkUtil?.sendEmoji("当前版本过低表情无法查看", emojis)
            helper.inputEditText?.setText("")
            logEmojiMessage("当前版本过低表情无法查看")
        }
    }

}
