package com.ixvavel.sixninexiu.common.util;

import android.os.CountDownTimer;

/** A countdown of a given length in ms that tells its listener every interval and at the end; it can be started again with a new length. */
public class CountdownHelper {

    public interface OnCountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long interval;
    private long millisInFuture;
    private CountDownTimer timer;
    private OnCountdownListener listener;

    public CountdownHelper(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void setListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /** Counts down again, from millisInFuture. */
    public void restart(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
