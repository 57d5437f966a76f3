/*
 * Builds NSWebView under Robolectric and hands its WebViewClient a page start on a host that only
 * resembles the app's domain. It then runs the main looper and expects the toast that marks a
 * refused load.
 */
package com.ixvavel.sixninexiu.common.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

/** The app's web view opens only pages of the app's own domain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NSWebViewTest {

    @Test
    public void aPageOfAnotherDomainWithTheSameNameIsNotLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        NSWebView web = new NSWebView(app);
        // onPageStarted is called straight on the client the view installed, because the shadow
        // web view doesn't load pages by itself.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.showhub.org/", null);
        // Idling the main looper runs whatever the client posted, so a toast shown through a
        // handler exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onPageStarted 不加载", ShadowToast.getTextOfLatestToast());
    }
}
