/*
 * Gives list pages a shared pull-to-refresh base: onCreateView inflates the layout once, binds the
 * loading, empty, list and refresh views, then hands off to the subclass's initView and initData.
 * The three lambda fields let subclasses or callbacks close out refresh and load-more states on
 * the shared frame layout.
 */
package com.ixvavel.sixninexiu.fragment.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.BasePagerFragment
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout

abstract class BaseViewFragment : BasePagerFragment() {
    var mRootView: View? = null
    lateinit var mRecyclerView: RecyclerView
    lateinit var ptrClassicFrameLayout: PtrClassicFrameLayout
    lateinit var mLoadingLayout : View
    lateinit var mEmptyView : View

    /**
     * Ends the refresh and calls loadMoreComplete with true, where setNoMoreData passes false.
     */
    val refreshComplete: () -> Unit = {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete()
            ptrClassicFrameLayout.loadMoreComplete(true)
        }
    }
    val setNoMoreData: () -> Unit = {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.loadMoreComplete(false)
            ptrClassicFrameLayout.refreshComplete()
        }
    }
    /**
     * Uses ptrClassicFrameLayout directly, so it must run only after onCreateView has bound the
     * views.
     */
    val loadMoreComplete: () -> Unit = {
        ptrClassicFrameLayout.loadMoreComplete(true)

    }

    /**
     * Turns off change animations on the list's item animator, so item updates do not play that
     * animation.
     */
    private fun supportsChangeAnimations() {
        val itemAnimator = mRecyclerView.itemAnimator
        if (itemAnimator != null) {
            (itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
            (itemAnimator as androidx.recyclerview.widget.DefaultItemAnimator).supportsChangeAnimations = false
        }

        val animation = mRecyclerView.animation
        if (animation != null) {
            (animation as Any as androidx.recyclerview.widget.DefaultItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built only once. Later calls return the cached view and do not run initView
        // or initData again. prepareView runs first because the later steps read the lateinit
        // views it sets.
        if (mRootView == null) {
            mRootView = inflater.inflate(inflater(), null)
            prepareView()
            initView()
            initData()
            supportsChangeAnimations()
        }
        return mRootView
    }

    fun prepareView(){
        mLoadingLayout = mRootView!!.findViewById(R.id.loading_layout)
        mEmptyView = mRootView!!.findViewById(R.id.ns_emptyview)
        mRecyclerView = mRootView!!.findViewById(R.id.rl_child)
        ptrClassicFrameLayout = mRootView!!.findViewById(R.id.ptrpFrameLayout)
    }

    /**
     * Subclasses may use another layout, but it must still contain the four ids that prepareView
     * looks up.
     */
    open fun inflater(): Int = R.layout.fragment_emerging_layout

    abstract fun initView()

    abstract fun initData()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
