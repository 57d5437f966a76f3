/*
 * Dismisses the popup window handed in at construction whenever the clicked view fires; that also
 * runs any dismiss listener the window carries.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

/** A popup's close button in the zodiac room. */
class CloseClickListener implements View.OnClickListener {

    private final ZodiacFragment fragment;
    private final PopupWindow window;

    CloseClickListener(ZodiacFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
