/*
 * Shows an empty placeholder page whose whole area is clickable. In landscape, a click asks the
 * MBLiveFragment attached through setMBLiveFragment to run checkHideScreen(false). Nothing happens
 * in portrait or when no fragment is attached.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;

/**
 * 空布局
 */
public class MBLiveEmptyFragment extends BasePagerFragment implements View.OnClickListener {

    private View rootView;
    public MBLiveFragment mMBLiveFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a repeated onCreateView returns the same tree, and the
        // click listener is reattached each time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.mb_liveroom_empty_layout, null);
        rootView.findViewById(R.id.mb_liveroom_empty_layout).setOnClickListener(this);
        return rootView;
    }

    private void checkHideScreen() {
        if (mMBLiveFragment != null) {
            mMBLiveFragment.checkHideScreen(false);
        }
    }

    @Override
    public void onClick(View v) {
        //点击隐藏布局
        if (CommonUtils.isLandscape()) {
            checkHideScreen();//隐藏屏幕
        }
    }

    public void setMBLiveFragment(MBLiveFragment itemFragment) {
        this.mMBLiveFragment = itemFragment;
    }
}
