/*
 * Pages through a caller-supplied list of fragments; setData only stores the list, so the count
 * and pages follow whatever list was set last, and while none is set the count is 0.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DataLableAdapter extends FragmentPagerAdapter {
	private List<Fragment> mDatas;

	public DataLableAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Fragment getItem(int i) {
		// Returns null only while no list is set, and getCount is 0 in that state.
		return mDatas == null ? null : mDatas.get(i);
	}

	public void setData(List<Fragment> data) {
		mDatas = data;
	}
}
