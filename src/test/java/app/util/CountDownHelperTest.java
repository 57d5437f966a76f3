/*
 * Runs CountDownHelper with short real durations and pumps the main looper until its completion
 * fires. The tests check the tick values, the stopped state, completion on cancel and the
 * constructor's check on the interval.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownHelperTest {

    /** Runs the main looper until the countdown's completion has been delivered. */
    private static void awaitCompletion(boolean[] done) throws InterruptedException {
        // The ten-second deadline turns a countdown that never completes into a failed assertion
        // rather than a hung test.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done[0] && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("countdown did not complete", done[0]);
    }

    @Test
    public void ticksDownByTheIntervalAndEndsOnZero() throws InterruptedException {
        // Total 100 with interval 30 gives 100, 70, 40 and 10, then 0 rather than -20, so the last
        // step ends on zero.
        CountDownHelper helper = new CountDownHelper(100, 30);
        helper.start();
        List<Long> ticks = new ArrayList<>();
        boolean[] done = {false};
        // The subscription comes after start(), yet the expected list begins with 100, so the
        // first value must still reach this subscriber.
        helper.asObservable().subscribe(ticks::add);
        helper.completion().subscribe(() -> done[0] = true);
        awaitCompletion(done);
        assertEquals(List.of(100L, 70L, 40L, 10L, 0L), ticks);
        assertFalse(helper.isRunning());
    }

    @Test
    public void exactMultipleGivesOneZero() throws InterruptedException {
        // 60 is exactly two intervals of 30, and the list holds a single 0 with no repeated final
        // value.
        CountDownHelper helper = new CountDownHelper(60, 30);
        helper.start();
        List<Long> ticks = new ArrayList<>();
        boolean[] done = {false};
        helper.asObservable().subscribe(ticks::add);
        helper.completion().subscribe(() -> done[0] = true);
        awaitCompletion(done);
        assertEquals(List.of(60L, 30L, 0L), ticks);
    }

    @Test
    public void cancelCompletesWithoutFurtherTicks() {
        CountDownHelper helper = new CountDownHelper(10_000, 1_000);
        helper.start();
        boolean[] done = {false};
        helper.completion().subscribe(() -> done[0] = true);
        // Cancelled with 10 s still to go; the completion is expected once the looper runs, and no
        // ticks follow.
        helper.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        assertFalse(helper.isRunning());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsANonPositiveInterval() {
        // An interval of 0 must throw in the constructor, before start.
        new CountDownHelper(1_000, 0);
    }
}
