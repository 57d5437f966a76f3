package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager of the anchor ranking screen: the daily list first, the monthly list second. The tab strip
 * takes its tab names from the page titles.
 */
public class AnchorFragmentPagerAdapter extends FragmentAdapter {

    private static final String[] TITLES = {"日榜", "月榜"};

    public AnchorFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
