/*
 * Provides a stateless load-more callback that does nothing when triggered.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener as LoadMoreListener

object EmptyLoadMoreListener : LoadMoreListener{
    override fun loadMore() {

    }
}
