/*
 * Reads the host activity's window attributes at dismiss time, puts alpha back to 1 and writes
 * them back to the window.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

/** A room popup closed: the dimmed room window gets its full brightness back. */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final Fragment fragment;

    PopupDismissListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        Activity activity = fragment.getActivity();
        // A popup dismissed after the fragment has left its activity has no window to restore.
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        // The changed alpha takes effect only once the attributes are set on the window again.
        activity.getWindow().setAttributes(lp);
    }
}
