/*
 * Drives WordDistributionView with WordCombo values under Robolectric. One test checks the
 * children of a combo's count row. The other advances the paused main looper's clock to check that
 * a second combo restarts the three-second hide. Each test sets the global app context before it
 * builds the view.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.WordCombo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The hot-word combo over the live room: its count, and it stays three seconds after its latest combo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordDistributionViewTest {

    @Test
    public void aComboShowsItsCountAsXThenItsDigits() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordDistributionView view = new WordDistributionView(activity);

        // A count of 25 should give three children in continuousView: the prefix, then the digits
        // 2 and 5.
        view.setDataAndPlayAnim(new WordCombo(25, "主播好棒", null, 1));

        assertEquals(3, ((ViewGroup) view.findViewById(R.id.continuousView)).getChildCount());
    }

    @Test
    public void aSecondComboStaysItsFullThreeSeconds() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordDistributionView view = new WordDistributionView(activity);
        // Attached to the activity here, unlike the first test, so the view sits in a window while
        // delayed tasks on the main looper run.
        activity.setContentView(view);

        view.setDataAndPlayAnim(new WordCombo(3, "主播好棒", null, 1));
        // Idling the paused main looper for two seconds runs each task posted with a delay up to
        // that point, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.setDataAndPlayAnim(new WordCombo(4, "主播好棒", null, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // 3.5 s after the first

        // Still visible at 3.5 s. Had the first combo's three-second hide not been replaced by the
        // second combo, the view would have hidden at 3 s.
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_distribution_word).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // 3.1 s after the second
        // 1.5 + 1.6 = 3.1 s since the second combo, past its three seconds, so the view is now
        // hidden; INVISIBLE, not GONE, is the state expected.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.cl_distribution_word).getVisibility());
    }
}
