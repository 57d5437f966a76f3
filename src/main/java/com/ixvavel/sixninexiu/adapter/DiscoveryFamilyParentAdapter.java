/*
 * Gives a pager exactly three tabs with fixed titles, each a FamilyRankFragment built for index 0,
 * 1 or 2 from the page position.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvavel.sixninexiu.fragment.FamilyRankFragment;

public class DiscoveryFamilyParentAdapter extends FragmentStatePagerAdapter {
	private String[] mTitile;

	public DiscoveryFamilyParentAdapter(FragmentManager fm) {
		super(fm);
		mTitile = new String[]{"家族消费榜", "优秀主播榜", "富豪成员榜"};
	}

	@Override
	public int getCount() {
		return mTitile.length;
	}

	@Override
	public Fragment getItem(int i) {
		// Index 0 and 1 map to themselves, and any other index builds the fragment for 2.
		return i == 0 ? FamilyRankFragment.newInstance(0) : i == 1 ? FamilyRankFragment.newInstance(1) : FamilyRankFragment.newInstance(2);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitile[position];
	}
}
