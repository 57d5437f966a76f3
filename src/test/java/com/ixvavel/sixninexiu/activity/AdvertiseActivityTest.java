/*
 * Starts AdvertiseActivity through its own start helper from a plain caller, then builds the
 * screen from the intent that helper sent. One test checks that an ordinary link loads in the web
 * view under the given title. The other checks that a room link starts the live room instead.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** An advert opens its page: the web view loads the advert's link under the advert's title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertiseActivityTest {

    @Test
    public void anAdvertLoadsItsLinkUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        Activity caller = Robolectric.setupActivity(Activity.class);
        AdvertiseActivity.start(caller, false, true, "https://h5.live-host.example/activity/spring", "春日歌会");
        Intent started = shadowOf(caller).getNextStartedActivity();
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class, started).setup().get();
        // Runs the work the screen posted to the main looper during setup, before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = activity.findViewById(R.id.ns_advertise_webview);
        // The link gains the query isInitSuccess=false, so .../activity/spring becomes
        // .../activity/spring?isInitSuccess=false.
        assertEquals("https://h5.live-host.example/activity/spring?isInitSuccess=false", shadowOf(web).getLastLoadedUrl());
        assertEquals("春日歌会", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aLinkEndingInARoomOpensThatLiveRoom() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        Activity caller = Robolectric.setupActivity(Activity.class);
        AdvertiseActivity.start(caller, false, true, "https://h5.live-host.example/room/16/12345", "直播间");
        Intent started = shadowOf(caller).getNextStartedActivity();
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The live room is started from the advert screen, so the intent is read from that screen,
        // not from the caller.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room id is the last path segment: /room/16/12345 gives "12345", which is passed
        // inside the "bundle" extra.
        assertEquals("12345", room.getBundleExtra("bundle").getString("roomId"));
    }
}
