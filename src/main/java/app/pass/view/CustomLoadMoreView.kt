/*
 * Gives the adapter library's LoadMoreView the footer layout and the ids of its loading, failed
 * and ended views, and the library switches between those views.
 */
package app.pass.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ixvavel.sixninexiu.R

class CustomLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int {
        return R.layout.adapter_loadmore_default_footer
    }

    override fun getLoadingViewId(): Int {
        // The loading state is the view with id parent, taken from a different module's R class
        // than the layout.
        return com.zalvotia.oaid.R.id.parent
    }

    override fun getLoadFailViewId(): Int {
        return com.zalvotia.oaid.R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return com.zalvotia.oaid.R.id.adapter_loadmore_default_footer_end_tv
    }

}
