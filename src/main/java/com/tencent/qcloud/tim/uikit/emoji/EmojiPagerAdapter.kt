/*
 * Gives a ViewPager2 a fixed list of ready-made fragments: the page count is the list size, and
 * each position returns the fragment at that index.
 */
package com.tencent.qcloud.tim.uikit.emoji

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class EmojiPagerAdapter(val fragmentActivity: FragmentActivity, val list: List<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
