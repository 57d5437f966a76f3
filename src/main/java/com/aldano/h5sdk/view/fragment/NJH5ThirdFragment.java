/*
 * Loads a partner page by URL through the shared WebView page. When back reaches the first page of
 * its history, a partner screen shows the exit confirmation overlay instead of leaving at once;
 * under any other host the activity simply finishes.
 */
package com.aldano.h5sdk.view.fragment;

import android.os.Bundle;

import com.aldano.h5sdk.view.activity.NJH5ThirdActivity;

/**
 * A partner page in the WebView; leaving it asks for confirmation first.
 */
public class NJH5ThirdFragment extends NJH5WebFragment {

    public static NJH5ThirdFragment newInstance(String pageUrl) {
        NJH5ThirdFragment fragment = new NJH5ThirdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, pageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLeavePage() {
        if (getActivity() instanceof NJH5ThirdActivity) {
            ((NJH5ThirdActivity) getActivity()).showExitGameDialogFragment("", "");
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
