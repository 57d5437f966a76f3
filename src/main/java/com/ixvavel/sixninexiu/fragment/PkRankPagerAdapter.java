/*
 * Serves a fixed list of prebuilt views as ViewPager pages: instantiateItem adds the view at a
 * position to the container and returns that view as the page key, destroyItem removes it, and
 * isViewFromObject therefore compares by identity.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pk 走势适配器
 */
public class PkRankPagerAdapter extends PagerAdapter {
    private List<View> pages;// pk 条目

    public PkRankPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size(); // 走势的条目
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));// 删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  // 这个方法用来实例化页卡
        container.addView(pages.get(position));// 添加页卡
        return pages.get(position);
    }
}
