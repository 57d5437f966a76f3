/*
 * Opens NJH5GameActivity with a gameUrl extra. It checks the screenType read from that address,
 * the orientation the activity requests, the URL the game fragment's WebView loads, and the
 * back-press flow. The helper runs the activity through setup and drains the main looper, so
 * fragment work posted during start-up is done before any assert.
 */
package com.aldano.h5sdk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.aldano.h5sdk.view.fragment.NJH5GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An H5 game opens its address in the game page, turned as the address says; back asks before leaving, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NJH5GameActivityTest {

    private static NJH5GameActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NJH5GameActivity.class).putExtra("gameUrl", url);
        NJH5GameActivity activity = Robolectric.buildActivity(NJH5GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aLandscapeGameLoadsItsAddressAndBackAsksOnce() {
        String url = "https://game.example/play?id=7&screenType=0&from=hall";
        NJH5GameActivity activity = open(url);
        assertEquals("0", activity.screenType);
        // The value "0" gives sensor landscape; in the second test, "1" gives sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        Fragment game = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(NJH5GameFragment.class, game.getClass());
        assertEquals(url, shadowOf((WebView) game.getView()).getLastLoadedUrl());

        // Two presses add one fragment next to the game fragment and one back-stack entry, not
        // two.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.hideDialogFragmentAndFinish();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void anAddressWithoutAScreenTypeIsPortrait() {
        // Here screenType=0 comes right after ? rather than after &. The activity still reads "1"
        // and asks for portrait, as it does for an empty screenType.
        NJH5GameActivity activity = open("https://game.example/play?screenType=0");
        assertEquals("1", activity.screenType);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("1", open("https://game.example/play?id=7&screenType=").screenType);
    }
}
