package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the shop's tab pages (ShopVIPFragment and its neighbours in ShopFragment's pager):
 * each page names the title its tab shows.
 */
public abstract class BaseTitleFragment extends Fragment {

    /** The title of this page's tab. */
    public abstract String getTitle();
}
