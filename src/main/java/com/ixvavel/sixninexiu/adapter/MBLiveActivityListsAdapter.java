package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvavel.sixninexiu.fragment.MBLiveAnchorFragment;
import com.ixvavel.sixninexiu.fragment.MBLiveAnchorMikeFragment;

/**
 * The tabbed lists of one room: the mic order, the anchor rank and the fans. Every page gets the
 * room id.
 */
public class MBLiveActivityListsAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"麦序", "主播榜", "粉丝榜"};
    private final String roomId;

    public MBLiveActivityListsAdapter(FragmentManager fm, String roomId) {
        super(fm);
        this.roomId = roomId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MBLiveAnchorMikeFragment.newInstance(roomId);
            case 1:
                // anchor type 1: the rank list
                return MBLiveAnchorFragment.newInstance(roomId, 1, 0);
            default:
                // anchor type 2: the fan list
                return MBLiveAnchorFragment.newInstance(roomId, 2, 0);
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
