package com.ixvavel.sixninexiu.view.collecttiger

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh of the friend list in NYCatFriendSendDialog: loads the list again.
 */
class RefreshListener(private val dialog: NYCatFriendSendDialog) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        dialog.getFriendList()
    }
}
