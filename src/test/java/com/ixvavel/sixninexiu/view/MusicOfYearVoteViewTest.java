/*
 * Puts an unbound MusicOfYearVoteView into an activity's content and sends it a single
 * ACTION_DOWN. It expects onTouchEvent to return false.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The vote button does nothing on a tap until it is bound to a singer and a room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicOfYearVoteViewTest {

    @Test
    public void aTapBeforeBindingSendsNoVote() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        MusicOfYearVoteView vote = new MusicOfYearVoteView(screen);
        parent.addView(vote);
        // The view sits in a FrameLayout that is the activity's content, so it is attached to a
        // window when touched.
        screen.setContentView(parent);

        long t = SystemClock.uptimeMillis();
        // Down time and event time are both t, at point (1, 1) with meta state 0. A false return
        // means the view did not consume the touch.
        assertFalse("the button takes the tap", vote.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
