package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.CommonUtils;

/** The cupid room's leave question: confirming closes the game, cancelling keeps playing. */
class CupidExitDialogListener implements CommonUtils.ConfirmCallback {

    private final CupidHalfFragment fragment;

    CupidExitDialogListener(CupidHalfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm(String text) {
        fragment.closeGame();
    }

    @Override
    public void cancle() {
    }
}
