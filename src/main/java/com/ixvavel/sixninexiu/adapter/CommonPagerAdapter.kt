package com.ixvavel.sixninexiu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager of fragment pages with a title each: page i is fragments[i] titled titles[i]. The page
 * count is that of the fragments; a page without a title shows an empty one.
 */
class CommonPagerAdapter(
    fm: FragmentManager?,
    private val titles: Array<out String?>,
    private val fragments: List<Fragment?>
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position] ?: Fragment()
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < titles.size) titles[position] ?: "" else ""
    }
}
