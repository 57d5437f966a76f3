/*
 * Checks the new-year page with a user signed in at the test backend. The first test waits for the
 * made count shown on the page, taps the compose button, and reads the user's card counts back
 * from the backend. The second test selects a card and opens the friends list from the 去集福 button.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.lib.view.widget.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The new-year page shows the user's fortune cards and how many 五福 were made, and makes a 五福 from one card of each kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewYearActivityTest {

    @Test
    public void aUserHoldingEveryCardMakesA五福AtTheBackend() throws Exception {
        UserBase me = TestBackend.signIn("13900000001", "viewer01");

        NewYearActivity activity = Robolectric.buildActivity(NewYearActivity.class).setup().get();
        TextView made = activity.findViewById(R.id.tv_collectfu_done);
        // The count text comes from a format string, so the expected text is built from the same
        // resource with "1" instead of being written out.
        TestBackend.await(() -> activity.getString(R.string.newyear_collectfu_done_text, "1").contentEquals(made.getText()));
        View compose = activity.findViewById(R.id.composite_fu);
        assertEquals(View.VISIBLE, compose.getVisibility());

        TestBackend.tap(compose);
        // The compose button turning invisible is the sign the wait keys on before the backend is
        // queried.
        TestBackend.await(() -> compose.getVisibility() == View.INVISIBLE);

        JsonObject fu = TestBackend.call("/activity/activity_year2018_fu/getMyFuInfo", "token=" + me.getToken());
        assertEquals(2, fu.get("fudaoCount").getAsInt());
        // The card list is compared as serialized JSON text, so the order of the kinds and of the
        // fields within each must match exactly.
        assertEquals("[{\"name\":1,\"num\":1},{\"name\":2,\"num\":0},{\"name\":3,\"num\":1},{\"name\":4,\"num\":0},{\"name\":5,\"num\":0},{\"name\":6,\"num\":2}]", fu.get("fuInfo").toString());
    }

    @Test
    public void 去集福OpensTheFriendsToAskForTheCard() throws Exception {
        TestBackend.signIn("13900000001", "viewer01");
        NewYearActivity activity = Robolectric.buildActivity(NewYearActivity.class).setup().get();
        TextView made = activity.findViewById(R.id.tv_collectfu_done);
        // Any text in the made count is taken as the sign that the page's data has arrived before
        // a card is tapped.
        TestBackend.await(() -> made.getText().length() > 0);
        HorizontalListView cards = activity.findViewById(R.id.fu_recyleview);
        // No view is passed; only position 1 and id 1 reach the list's item click handling.
        cards.performItemClick(null, 1, 1); // a card the user has none of

        TestBackend.tap(activity.findViewById(R.id.tv_gotocollect));
        // Visibility is checked on the list's parent, the container that holds the friends list.
        View friends = (View) activity.findViewById(R.id.listview).getParent();
        assertEquals(View.VISIBLE, friends.getVisibility());
    }
}
