/*
 * Checks the double-click guard for each button id. The first tap passes and an immediate second
 * one is flagged, separately for two ids. A custom window of 1 ms expires after a 5 ms busy wait.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guard behind the app's buttons: a second tap on the same button within a second is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoubleClickGuardTest {

    @Test
    public void aSecondTapOnTheSameButtonIsDroppedButAnotherButtonIsNot() {
        assertFalse(DoubleClickGuard.isSameButtonFastClick(DoubleClickGuard.BUTTON_ID_1));
        // This second tap follows at once, well inside the one-second window, so it is flagged.
        assertTrue(DoubleClickGuard.isSameButtonFastClick(DoubleClickGuard.BUTTON_ID_1));
        assertFalse(DoubleClickGuard.isSameButtonFastClick(DoubleClickGuard.BUTTON_ID_2));
        assertTrue(DoubleClickGuard.isSameButtonFastClick(DoubleClickGuard.BUTTON_ID_2));
    }

    @Test
    public void aTapAfterTheWindowPasses() {
        assertFalse(DoubleClickGuard.checkFastDoubleClick(DoubleClickGuard.BUTTON_ID_3, 1));
        // The busy wait lasts 5 ms, longer than the 1 ms window passed below, so the next check is
        // not a fast click.
        long end = System.currentTimeMillis() + 5;
        while (System.currentTimeMillis() < end) {
            Thread.onSpinWait();
        }
        assertFalse(DoubleClickGuard.checkFastDoubleClick(DoubleClickGuard.BUTTON_ID_3, 1));
    }
}
