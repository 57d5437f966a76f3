package com.ixvavel.sixninexiu.common.util.dialog;

/**
 * Told by a dialog of the home popup sequence when it has closed, so that the next home popup
 * can be shown.
 */
public interface HomeDialogListener {
    void onNext();
}
