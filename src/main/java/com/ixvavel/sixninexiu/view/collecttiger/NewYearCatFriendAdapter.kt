/*
 * Supplies a pager with fragments from mFragments and titles from mTitile. The page count comes
 * only from the title list, so a null list means no pages, and mFragments needs at least as many
 * entries as there are titles.
 */
package com.ixvavel.sixninexiu.view.collecttiger

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class NewYearCatFriendAdapter(fm: FragmentManager, val mTitile: List<String>?, val mFragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return mTitile?.size ?: 0;
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitile?.get(position)
    }

}
