/*
 * Supplies a fixed fragment list to a view pager, with tab titles from an array that setTitle can
 * replace.
 */
package com.ixvavel.sixninexiu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DressUpViewPageAdapter(fm: FragmentManager, private val mFragments:List<Fragment>): FragmentStatePagerAdapter(fm) {
    private var mTitile: Array<String> = arrayOf("徽章", "头像框")

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    /**
     * The count follows the title array, so mFragments needs at least as many entries as titles.
     */
    override fun getCount(): Int {
        return mTitile.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitile[position]
    }

    fun setTitle(title:Array<String>){
        mTitile = title
    }
}
