/*
 * Records the selected pager position in the fragment's currentTab, so CupidPagerRefreshTask later
 * re-selects the tab the user was on.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/** Keeps the cupid room's current tab in step with the page shown. */
class CupidPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CupidHalfFragment fragment;

    CupidPageChangeListener(CupidHalfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection matters here; scroll offsets and scroll states are ignored.
        fragment.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
