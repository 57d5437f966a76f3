/*
 * Starts a one-unit countdown whose finish callback starts a second one-unit countdown on the same
 * timer. The test checks that the second one reaches its own finish within six seconds of real
 * time.
 */
package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownTimerTest {
    @Test
    public void aCountdownStartedFromTheFinishRunsToItsOwnFinish() throws InterruptedException {
        CountdownTimer timer = new CountdownTimer();
        boolean[] done = {false};
        // The tick callbacks do nothing and return Unit.INSTANCE, which Kotlin function types
        // require when the lambda is written in Java.
        timer.startCountdown(1, t -> Unit.INSTANCE, () -> {
            timer.startCountdown(1, t -> Unit.INSTANCE, () -> {
                done[0] = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 6000;
        // The main looper is idled in a loop because both finishes are expected to be delivered
        // there as real time passes.
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done[0]);
    }
}
