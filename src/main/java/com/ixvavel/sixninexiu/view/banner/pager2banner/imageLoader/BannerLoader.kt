package com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader

import android.view.View
import android.view.ViewGroup

/**
 * Makes and fills the page views of an [com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2]:
 * one view per page from [onCreateView], filled with the page's data item in [onBindView].
 */
abstract class BannerLoader {

    /** The view of one page; [viewType] is [getItemViewType] of the item it will show. */
    abstract fun onCreateView(parent: ViewGroup, viewType: Int): View

    /** Shows [content], the item at [position] of the banner's data, in [targetView]. */
    abstract fun onBindView(targetView: View, content: Any, position: Int)

    /** Page kinds, for loaders that build different views per item; 0 for all by default. */
    open fun getItemViewType(content: Any, position: Int): Int = 0
}
