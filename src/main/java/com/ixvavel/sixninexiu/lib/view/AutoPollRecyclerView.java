/*
 * Scrolls a RecyclerView sideways on its own. start posts a task that moves the list by scrollStep
 * pixels and reposts itself every 16 ms. This repeats until stop clears the running flag and
 * removes the pending post. The step comes from the screen width when the view is built, and
 * setScrollSpeed can replace it later; the task reads the new value on its next frame.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AutoPollRecyclerView extends RecyclerView {

    private static final long FRAME_DELAY_MS = 16L;
    private static final float SPEED_DIVISOR = 200f;
    private static final int MODE_FORWARD = 0;
    private static final int MODE_BACKWARD = 1;
    public float scrollStep = 0;
    /**
     * 正常滚动速度
     */
    public static float baseSpeed;
    /**
     * 减速滚动速度
     */
    public static float slowSpeed;
    private boolean running;
    private boolean scrollEnabled;
    ScrollTask scrollTask = new ScrollTask(this);
    static class ScrollTask implements Runnable {
        private final List<WeakReference<AutoPollRecyclerView>> views = new ArrayList<>();

        public ScrollTask(AutoPollRecyclerView view) {
            this.views.add(new WeakReference<>(view));
        }

        @Override
        public void run() {
            for (WeakReference<AutoPollRecyclerView> viewRef : views) {
                AutoPollRecyclerView view = viewRef.get();
                if (view != null && view.running && view.scrollEnabled) {
                    view.scrollBy((int) view.scrollStep, 0);
                    view.postDelayed(view.scrollTask, FRAME_DELAY_MS);
                }
            }
        }
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With a 1080 px screen, 1080 * 16 = 17280, so baseSpeed is 86.4 and slowSpeed about 7.85.
        // scrollBy truncates the step, giving 86 px per frame. Both speeds are static, so each new
        // instance overwrites them for all instances.
        float width = getScreenWidth(context) * 16.0F;
        baseSpeed = width / SPEED_DIVISOR;
        slowSpeed = width / 2200f;
        scrollStep = baseSpeed;
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false leaves the press unconsumed, so the view's own touch handling
                // does not start from this event.
                return false;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public void start() {
        // Stopping first removes the pending post, so repeated start calls keep a single chain
        // instead of stacking several that each scroll every frame.
        if (running) {
            stop();
        }
        scrollEnabled = true;
        running = true;
        postDelayed(scrollTask, FRAME_DELAY_MS);
    }

    public void setScrollSpeed(Context context, float duration) {
        // This is the constructor's formula with duration in place of 200: passing 200 restores
        // baseSpeed, and passing 2200 gives slowSpeed.
        scrollStep = getScreenWidth(context) * 16.0F / duration;
    }
}
