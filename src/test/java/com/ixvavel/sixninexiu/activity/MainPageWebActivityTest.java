/*
 * Drives MainPageWebActivity from the companion's openWithBanUniversalData start through to its
 * close. The intent that call recorded is built into the activity, whose web view must have loaded
 * the given address. The object registered as the "myFun" JavaScript interface is then called
 * directly, as a page script would call it. It hands back the notice text unchanged, shows the
 * close button on request and finishes the activity.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** A web page opened with a ban notice loads its address, reads the notice through the myFun JS bridge, and closes itself through it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainPageWebActivityTest {

    @Test
    public void thePageReadsItsDataAndClosesThroughTheJsBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        // The notice is JSON passed through as plain text, so it is compared verbatim rather than
        // field by field.
        String url = "https://www.live-host.example/activity/ban/notice", notice = "{\"reason\":\"违规发言\",\"days\":3}";
        MainPageWebActivity.Companion.openWithBanUniversalData(app, url, notice, true);
        // openWithBanUniversalData only starts the activity from the application; the recorded
        // intent is taken back and built so its extras reach the page.
        MainPageWebActivity page = Robolectric.buildActivity(MainPageWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        WebViewInterface bridge = (WebViewInterface) shadowOf(web).getJavascriptInterface("myFun");
        assertEquals(notice, bridge.getBanUniversalData());
        assertFalse(page.isFinishing());
        // The argument is the JSON a page script would send; isShowClose true must bring up the
        // close button.
        bridge.setDialogShowClose("{\"isShowClose\":true}");
        View close = page.findViewById(R.id.main_dialog_close_iv); // over the page, which the web view fills
        // The button's layout arrives after the call, so both visibility and a non-zero height are
        // awaited before its position is checked.
        TestBackend.await(() -> close.isShown() && close.getHeight() > 0);
        // A bottom edge inside the parent's height means the button sits within the screen the web
        // view fills.
        assertTrue(close.getBottom() <= ((View) close.getParent()).getHeight());
        bridge.closePage();
        assertTrue(page.isFinishing());
    }
}
