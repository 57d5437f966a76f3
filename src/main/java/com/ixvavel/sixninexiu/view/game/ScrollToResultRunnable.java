package com.ixvavel.sixninexiu.view.game;

/** Once the reel rolls to the drawn option, the cloud background and the cupid stand still. */
class ScrollToResultRunnable implements Runnable {

    private final CupidView view;

    ScrollToResultRunnable(CupidView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.bgRecycler.stop();
        if (view.betAnimator != null) {
            view.betAnimator.pause();
        }
    }
}
