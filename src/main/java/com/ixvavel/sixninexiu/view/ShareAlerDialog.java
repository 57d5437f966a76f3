package com.ixvavel.sixninexiu.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The AlertDialog of the share, login and room-entry sheets: built with the sheet's own theme
 * (share_dialog, share_dialog_new); callers set its content and window size.
 */
public class ShareAlerDialog extends AlertDialog {

    public ShareAlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
