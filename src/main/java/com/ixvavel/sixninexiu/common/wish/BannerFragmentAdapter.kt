package com.ixvavel.sixninexiu.common.wish

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the wish banner: one page per fragment of [fragments], in order. The list is shared
 * with its owner, which adds pages to it and then notifies the insertion.
 */
class BannerFragmentAdapter : FragmentStateAdapter {

    private val fragments: List<Fragment>

    /** Pages hosted as children of [fragment]. */
    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    /** Pages hosted by [activity]. */
    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
