/*
 * Handles the quit confirmation's answer: only click type 2 makes the fragment quit by the
 * anchor's rid, reached through the listener's fields; other types do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

public class QuitLoveConfirmCallback implements BaseDialog.OnClickCallback {

    public final QuitLoveClickListener listener;

    public QuitLoveConfirmCallback(QuitLoveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            listener.fragment.quiteLove(listener.anchorInfo.getRid());
        }
    }
}
