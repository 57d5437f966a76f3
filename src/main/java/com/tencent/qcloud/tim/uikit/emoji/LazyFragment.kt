package com.tencent.qcloud.tim.uikit.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of the emoji panel's pager. The layout ([getContentViewId]) is inflated and [initView]
 * runs when the view is made; [initData] runs once, the first time the page is shown (resumed),
 * so pages the user never swipes to load nothing.
 */
abstract class LazyFragment : Fragment() {

    private var dataLoaded = false

    abstract fun getContentViewId(): Int

    open fun initView() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentViewId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A page whose view is made again loads its data again.
        dataLoaded = false
    }
}
