package com.aldano.h5sdk.view.fragment;

/**
 * The game center page of a proxy screen: the games themselves open in their own screen, so this
 * page shows the center's address when one is given and closes its screen on back.
 */
public class NJH5GameCenterFragment extends NJH5WebFragment {

    @Override
    protected void onLeavePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
