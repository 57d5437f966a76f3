package com.ixvavel.sixninexiu.view.collecttiger

import com.ixvavel.sixninexiu.adapter.FriendSelectAdapter
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean

/**
 * A friend picked in NYCatFriendSendDialog: sends the cat to them, or asks them for it, by the
 * dialog's type.
 */
class ChatItemClickListener(private val dialog: NYCatFriendSendDialog) : FriendSelectAdapter.OnItemClickListener {
    override fun onItemClick(classifyUserBean: NewYearCatClassifyUserBean) {
        dialog.sendJiMiao(classifyUserBean)
    }
}
