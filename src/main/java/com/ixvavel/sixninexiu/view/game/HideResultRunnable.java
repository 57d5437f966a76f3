package com.ixvavel.sixninexiu.view.game;

import android.view.View;

/** Hides the round's result, clears the round's bets and starts the next round. */
class HideResultRunnable implements Runnable {

    private final CupidView view;

    HideResultRunnable(CupidView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.resultLayout.setVisibility(View.GONE);
        view.clearBetResults();
        view.resetBetItems();
        view.resetRound();
    }
}
