/*
 * Turns each countdown tick into two digit images on the zodiac fragment, and hides the label and
 * both digits once the timer finishes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CountdownHelper;

/** The zodiac room's betting countdown: the seconds left as two digit images, hidden at the end. */
class CountdownListener implements CountdownHelper.OnCountdownListener {

    private final ZodiacFragment fragment;

    CountdownListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds and caps at 99 so two digits always suffice: 1500 ms gives
        // (1500 + 999) / 1000 = 2, and 120000 ms shows 99.
        int seconds = (int) Math.min(99, (millisUntilFinished + 999) / 1000);
        // Set visible on every tick, so the countdown reappears after an earlier finish hid it.
        show(View.VISIBLE);
        fragment.setCountdownImage(fragment.countdownOne, seconds / 10);
        fragment.setCountdownImage(fragment.countdownTwo, seconds % 10);
    }

    @Override
    public void onFinish() {
        show(View.GONE);
    }

    private void show(int visibility) {
        fragment.countdownDescription.setVisibility(visibility);
        fragment.countdownOne.setVisibility(visibility);
        fragment.countdownTwo.setVisibility(visibility);
    }
}
