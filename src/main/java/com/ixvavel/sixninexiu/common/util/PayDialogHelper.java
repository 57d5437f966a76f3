package com.ixvavel.sixninexiu.common.util;

/**
 * Host of a guard list panel (GuardListFragment). Before the guard pay dialog is asked for, the
 * list calls dismiss() so the host closes the panel that shows the list.
 */
public interface PayDialogHelper {

    /** Closes the panel or dialog that holds the guard list. */
    void dismiss();
}
