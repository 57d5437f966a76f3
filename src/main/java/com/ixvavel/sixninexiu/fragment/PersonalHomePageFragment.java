package com.ixvavel.sixninexiu.fragment;

/**
 * Page of an anchor's profile as a sub page (TranslucentSubPageActivity with "uid" in the extras or the
 * arguments): opens PersonalInforActivity as an anchor's profile for that uid and closes the host page.
 */
public class PersonalHomePageFragment extends UserPageFragment {

    @Override
    protected boolean isAnchorPage() {
        return true;
    }
}
