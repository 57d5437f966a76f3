package com.ixvavel.sixninexiu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.ixvavel.sixninexiu.fragment.SearchChildFragment

/**
 * Pages search results with FragmentPagerAdapter. The fragments list serves only as a source of
 * "type" and "key" arguments, and titles supplies the tab labels. getItem builds a new
 * SearchChildFragment from those arguments. instantiateItem pushes the current "key" into whatever
 * fragment the manager returns. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged re-runs instantiateItem for every page.
 */
class SearchParentAdapter(
    fm: FragmentManager,
    behavior: Int,
    val fragments: List<Fragment>,
    val titles: MutableList<String>?
) : FragmentPagerAdapter(fm, behavior) {
    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * The listed fragment instances are never shown; only their arguments are read, and missing
     * arguments become null strings.
     */
    override fun getItem(position: Int): Fragment {
        val arguments = fragments[position].arguments

        return SearchChildFragment.newInstance(arguments?.getString("type"),arguments?.getString("key"))
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.get(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val any = super.instantiateItem(container, position)

        // Works only because getItem always creates SearchChildFragment.
        val fragment: SearchChildFragment = any as SearchChildFragment
        val arguments = fragments[position].arguments
        fragment.updateArguments(arguments?.getString("key"))

        return fragment
    }

    /**
     * Marks every page as changed so each refresh goes back through instantiateItem.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
