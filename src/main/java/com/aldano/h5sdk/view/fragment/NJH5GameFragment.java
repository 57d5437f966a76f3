/*
 * Loads a game by URL through the shared WebView page. When back reaches the first page of its
 * history, a game screen shows the exit confirmation overlay instead of leaving at once; under any
 * other host the activity simply finishes.
 */
package com.aldano.h5sdk.view.fragment;

import android.os.Bundle;

import com.aldano.h5sdk.view.activity.NJH5GameActivity;

/**
 * A game in the WebView; leaving the game asks for confirmation first.
 */
public class NJH5GameFragment extends NJH5WebFragment {

    public static NJH5GameFragment newInstance(String gameUrl) {
        NJH5GameFragment fragment = new NJH5GameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, gameUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLeavePage() {
        if (getActivity() instanceof NJH5GameActivity) {
            ((NJH5GameActivity) getActivity()).showExitGameDialogFragment("", "");
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
