/*
 * Opens the activity centre as a logged-in user with activityId 2. It checks the tabs built from
 * the backend's activity kinds and the page the web view loads.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** 活动中心 shows the backend's activity kinds as tabs and opens the page of the kind it was asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityCenterActivityTest {

    @Test
    public void theCentreListsTheKindsAndOpensTheOneAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class, new Intent(app, ActivityCenterActivity.class).putExtra("activityId", "2")).setup().get();
        WebView web = centre.findViewById(R.id.webContainer);
        // The tab texts are read only after the web view's first load, once the kinds have
        // arrived.
        StandInSession.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        List<String> tabs = StandInSession.texts(centre.findViewById(R.id.actTitleLayout));
        assertTrue(tabs.toString(), tabs.contains("官方活动") && tabs.contains("主播活动"));
        // The chosen kind's link is loaded with isInitSuccess=false added as a query.
        assertEquals("https://h5.live-host.example/activity/anchor?isInitSuccess=false", shadowOf(web).getLastLoadedUrl());

        // A web-login-success event is passed to the screen directly, and the last loaded link
        // must be the same afterwards.
        centre.onReceive("action_web_login_success", 0, new Bundle());
        assertEquals("https://h5.live-host.example/activity/anchor?isInitSuccess=false", shadowOf(web).getLastLoadedUrl());
    }
}
