/*
 * Supplies a pull-to-refresh handler whose refresh start does nothing, so pulling down loads no
 * data.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler as PtrHandlerAdapter
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout

open class RefreshHandler : PtrHandlerAdapter() {
    override fun onRefreshBegin(frame: PtrFrameLayout) {
    }
}
