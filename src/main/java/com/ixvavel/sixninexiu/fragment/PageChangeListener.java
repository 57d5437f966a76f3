package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * The zodiac room's pages (chat, audience, more) against its tabs (public chat, private chat,
 * audience, more): a page shown selects its tab; the chat page keeps the chat tab it had.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final ZodiacFragment fragment;

    PageChangeListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onTabSelected(position == 0 ? (fragment.currentTab <= 1 ? fragment.currentTab : 0) : position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
