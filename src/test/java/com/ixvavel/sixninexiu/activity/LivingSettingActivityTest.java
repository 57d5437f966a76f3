/*
 * Signs in a viewer, grants the overlay permission through ShadowSettings, opens SettingActivity
 * and taps its back-play row to reach LivingSettingActivity. Each switch tap flips one
 * AppPreferences flag, and the in-app switch's drawable resource, read through its shadow, must
 * match that flag.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.SessionManager;

/** From the settings a viewer opens the live float-window settings: with the overlay permission granted, each switch turns its float window on and off, kept in the preferences and shown by its box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivingSettingActivityTest {

    @Test
    public void theSwitchesTurnTheFloatWindowsOnAndOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        StandInSession.login("13900000002", "viewer02");
        // The permission is granted before the settings open, so the switches act as they do when
        // the permission is present.
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestBackend.tap(settings.findViewById(R.id.back_play_rl));
        LivingSettingActivity living = (LivingSettingActivity) StandInSession.follow(settings);

        ImageView inApp = living.findViewById(R.id.appInSwitch);
        ImageView outApp = living.findViewById(R.id.appOutSwitch);
        // The in-app flag starts off, so the first tap turns it on.
        assertFalse(AppPreferences.getInstance().getBackLivePlayStatus());
        TestBackend.tap(inApp);
        assertTrue(AppPreferences.getInstance().getBackLivePlayStatus());
        // getCreatedFromResId tells which drawable the box shows: checkbox_pressed while the flag
        // is on.
        assertEquals(R.drawable.checkbox_pressed, shadowOf(inApp.getDrawable()).getCreatedFromResId());
        TestBackend.tap(outApp);
        assertTrue(AppPreferences.getInstance().getAppOutLivePlayStatus());
        TestBackend.tap(inApp);
        // Turning the in-app switch off again must leave the out-of-app flag on, so each switch
        // changes only its own preference.
        assertFalse(AppPreferences.getInstance().getBackLivePlayStatus());
        assertEquals(R.drawable.checkbox_normal, shadowOf(inApp.getDrawable()).getCreatedFromResId());
        assertTrue(AppPreferences.getInstance().getAppOutLivePlayStatus());
    }
}
