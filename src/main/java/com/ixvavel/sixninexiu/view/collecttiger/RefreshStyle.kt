package com.ixvavel.sixninexiu.view.collecttiger

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Load-more of the friend list in NYCatFriendSendDialog: the list comes whole in one answer, so
 * there is no further page to load (load-more is also switched off there).
 */
object RefreshStyle : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }
}
