package com.ixvavel.sixninexiu.view.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * The game view's round countdown: shows the seconds left of the current phase in the countdown
 * layout's tv_count_down, once a second, and tells the listener when it reaches zero.
 */
public class CountdownTimer {

    public interface CountdownListener {
        void onCountdownEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View layout;
    private TextView text;
    private CountdownListener listener;
    private int secondsLeft;
    /** The phase being counted down (CupidView.STATUS_*). */
    int status;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (secondsLeft <= 0) {
                if (listener != null) {
                    listener.onCountdownEnd();
                }
                return;
            }
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    public void init(Context context, View layout) {
        this.layout = layout;
        this.text = layout == null ? null : (TextView) layout.findViewById(R.id.tv_count_down);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** Counts down from seconds for the given phase, replacing a countdown already running. */
    public void start(int seconds, int status) {
        handler.removeCallbacks(tick);
        this.secondsLeft = Math.max(seconds, 0);
        this.status = status;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        if (text != null) {
            text.setText(String.valueOf(secondsLeft));
        }
    }
}
