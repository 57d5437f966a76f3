package com.ixvavel.sixninexiu.fragment

import app.core.common.widget.refresh.loadmore.LoadMoreListener

/**
 * Load-more callback with an empty body, so reaching the end of the list starts no request.
 */
object EmptyLoadMoreListener : LoadMoreListener{
    override fun loadMore() {

    }
}
