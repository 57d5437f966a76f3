/*
 * Shows a list of strings one at a time in a two-view text switcher, stepping on a main-thread
 * timer. The Runnable next is the only code that advances index and posts itself again. start()
 * clears pending posts and runs one step at once; stop() and detaching clear the running flag and
 * the queue, so no step fires after the view leaves the window. setTextList only resets the
 * cursor, and an empty or single-item list stops the chain, so start() is what gets new texts
 * moving.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line at a time from a list of texts (the latest winners), each rolling up out of view as the
 * next rolls in from below, every few seconds, round and round. start() begins, stop() halts.
 */
public class AutoVerticalTextview extends TextSwitcher {

    /**
     * Time between steps, longer than the 400 ms slide, so each slide ends before the next one
     * begins.
     */
    private static final long INTERVAL_MS = 3000L;
    private static final long ANIM_MS = 400L;

    private final List<String> texts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 means nothing shown yet, so the first step lands on 0; with 3 texts it runs -1, 0, 1, 2,
     * 0, 1 and so on.
     */
    private int index = -1;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // A post that arrives after stop() or after the list was emptied does nothing and
            // posts nothing, which ends the chain.
            if (!running || texts.isEmpty()) return;
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            // A single text is shown once and not posted again, so it stays still.
            if (texts.size() > 1) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AutoVerticalTextview(Context context) {
        this(context, null);
    }

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher asks this factory for its two child TextViews, which take turns, so both
        // must be set up alike.
        setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            return textView;
        });
        // Offsets are fractions of the view's own height: the incoming line rises from one height
        // below into place, the outgoing one from place to one height above, fading as they move.
        setInAnimation(slide(1f, 0f, 0f, 1f));
        setOutAnimation(slide(0f, -1f, 1f, 0f));
    }

    /**
     * The set shares one interpolator and the 400 ms duration, so the move and the fade stay in
     * step.
     */
    private static Animation slide(float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(ANIM_MS);
        return set;
    }

    /** Replaces the texts; the next line shown is the first. */
    public void setTextList(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        index = -1;
    }

    public void start() {
        // Removing first keeps a second start() from leaving two chains of posts, which would step
        // twice as often.
        handler.removeCallbacks(next);
        running = true;
        next.run();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Halting before super keeps the handler from stepping a view no longer on screen.
        stop();
        super.onDetachedFromWindow();
    }
}
