package com.ixvavel.sixninexiu.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.ixvavel.sixninexiu.R;

/**
 * 等级说明: the sub page AnchorMyLiveFragment opens from its level entry, telling how the
 * anchor's level grows with live experience. The back button is wired by BaseFragment.
 */
public class LevelExplainFragment extends BaseFragment {

    @Override
    protected View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_level_explain, null, false);
    }

    @Override
    public String getFragmentTag() {
        return "等级说明";
    }
}
