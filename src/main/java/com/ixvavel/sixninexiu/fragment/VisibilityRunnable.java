package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** On a short screen (the soft keyboard is up) the zodiac room hides its video area, else shows it. */
class VisibilityRunnable implements Runnable {

    private final ZodiacFragment fragment;
    private final boolean screenShort;

    VisibilityRunnable(ZodiacFragment fragment, boolean screenShort) {
        this.fragment = fragment;
        this.screenShort = screenShort;
    }

    @Override
    public void run() {
        if (fragment.videoLayout != null) {
            fragment.videoLayout.setVisibility(screenShort ? View.GONE : View.VISIBLE);
        }
    }
}
