package com.ixvavel.sixninexiu.fragment;

/**
 * 占位tab
 */

public class HolderTabFragment extends BasePagerFragment {
}
