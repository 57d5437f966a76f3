/*
 * Feeds ViewPager2 one ImageFragment per URL, and the page count is the list size.
 */
package com.ixvavel.sixninexiu.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ImagePagerAdapter(
    fragmentActivity: FragmentActivity,
    private val imageUrls: List<String>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * ViewPager2 only asks for positions below getItemCount, so the index stays in range.
     */
    override fun createFragment(position: Int): Fragment {
        return ImageFragment.newInstance(imageUrls[position])
    }

    override fun getItemCount(): Int = imageUrls.size
}
