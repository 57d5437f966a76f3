/*
 * Dismisses the fragment's history popup on click, reading the field at click time so the latest
 * popup is closed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** The history popup's close button. */
class CupidHistoryCloseListener implements View.OnClickListener {

    private final CupidHalfFragment fragment;

    CupidHistoryCloseListener(CupidHalfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click before any popup exists does nothing.
        if (fragment.historyPopup != null) {
            fragment.historyPopup.dismiss();
        }
    }
}
