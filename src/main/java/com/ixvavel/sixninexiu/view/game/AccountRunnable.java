package com.ixvavel.sixninexiu.view.game;

/** The betting phase is over: the round now waits for its result (scheduleResult). */
class AccountRunnable implements Runnable {

    private final CupidView view;

    AccountRunnable(CupidView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.resultPending = true;
    }
}
