/*
 * Observes Emojis values and, for each change, including a null one, hands sendEmojiLevelFilter(3)
 * a block that sends the emoji through the live fragment's talkUtil, but only when the helper's
 * context is a FragmentActivity.
 */
package com.ixvavel.sixninexiu.view.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager

class EmojiObserver(private val helper: MBInputDialogHelper) :Observer<Emojis> {
    override fun onChanged(t: Emojis?) {
        EmojiManager.sendEmojiLevelFilter(3){
            if (helper.context is FragmentActivity)
                helper.liveFragment?.talkUtil?.sendEmoji("当前版本过低表情无法查看",t)
        }
    }

}
