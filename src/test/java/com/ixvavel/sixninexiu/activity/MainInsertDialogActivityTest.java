/*
 * Checks the hall's interstitial ad screen against the test backend. The ads for position 5 are
 * fetched through HttpHelper into a list and handed to MainInsertDialogActivity as its "data"
 * extra. The first ad is then tapped. The test reads the room intent that the tap started, waits
 * for the backend's click count to rise by one, and closes the screen.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;

import java.util.ArrayList;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The hall's interstitial shows the tab's ads one after another: tapping a room ad opens that room, reports the click and moves on, closing the last one ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainInsertDialogActivityTest {

    @Test
    public void aTappedRoomAdOpensItsRoomAndTheNextAdFollows() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.start();
        ArrayList<AdvertByPositiondata> ads = new ArrayList<>();
        // The fetch is asynchronous. The success lambda fills ads and the failure lambda does
        // nothing; both return Unit because they are Kotlin function types.
        HttpHelper.Companion.getInstance().getAdvertByPosition(getClass(), 5, list -> {
            ads.addAll(list);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        // Both ads for position 5 must arrive; a count that never reaches two makes this wait
        // fail.
        TestBackend.await(() -> ads.size() == 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainInsertDialogActivity.class).putExtra("data", ads);

        MainInsertDialogActivity activity = Robolectric.buildActivity(MainInsertDialogActivity.class, intent).setup().get();
        // The count is read before the tap, so the later wait looks for exactly one more report
        // whatever earlier runs recorded.
        int reported = backend.BackendServer.adClicks(2, 2);
        activity.findViewById(R.id.imageView).performClick();
        // The room start is recorded by the tap itself, while the click report reaches the backend
        // later, hence the wait below.
        Intent room = shadowOf(activity).getNextStartedActivity();
        TestBackend.await(() -> backend.BackendServer.adClicks(2, 2) == reported + 1);

        assertEquals("100001", room.getBundleExtra("bundle").getString("roomId"));
        // After one tapped ad the screen stays open on the next ad; closing that last one finishes
        // it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.main_dialog_close_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
