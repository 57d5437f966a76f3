package com.ixvavel.sixninexiu.common.util.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener for callers that only react to the selected page: scrolling and scroll
 * state changes are ignored unless a subclass overrides them.
 */
public abstract class ViewPagerListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public abstract void onPageSelected(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
