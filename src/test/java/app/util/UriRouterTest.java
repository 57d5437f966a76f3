/*
 * Passes deep-link intents to UriRouter.handleDeepLink and reads what the calling activity started
 * from its Robolectric shadow. An adurl on the configured H5 host starts AdvertiseActivity with
 * that address as its url extra. An adurl on another host starts nothing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** A link with ?adurl= opens that advert page in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriRouterTest {

    @Test
    public void anAdvertLinkOpensOnlyAPageOfTheAppsOwnHosts() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.setupActivity(Activity.class);
        String page = DomainConfigManager.getInstance().getConfig().getH5Url() + "/activity/spring";
        // Uri.encode keeps the page's own slashes and colon inside the single adurl value, and the
        // started activity gets the address back decoded.
        UriRouter.handleDeepLink(caller, new Intent().setData(Uri.parse("sixninexiu://open?adurl=" + Uri.encode(page))));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("url"));

        UriRouter.handleDeepLink(caller, new Intent().setData(Uri.parse("sixninexiu://open?adurl=" + Uri.encode("https://www.example.org/"))));
        // The first started intent was already taken, so null here means the second link started
        // nothing.
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
