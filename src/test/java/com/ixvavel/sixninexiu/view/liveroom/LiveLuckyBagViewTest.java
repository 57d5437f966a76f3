/*
 * Logs a viewer in, opens room 100001 through AppNavigator, and builds MBLiveRoomActivity from the
 * intent that call started. It waits until a visible LiveLuckyBagView is in the window's view
 * tree, then checks the bag count and the remaining time. It then taps the bag and follows into
 * LiveRoomGamesActivity, checking the game name extra and the URL its WebView loaded. bag finds
 * the view by walking the tree depth first.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.util.AppNavigator;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** A room holding lucky bags shows the bag icon with their count and the time left; tapping it opens the bag's page in the room's game page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveLuckyBagViewTest {
    static {
        // An activity's context is tied to a display, as on a phone (the room's gift panel reads it).
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @Test
    public void aRoomsLuckyBagsShowAndOpenTheirPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000001", "viewer01");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        AppNavigator.openRoom(app, anchor);
        // Robolectric does not launch started activities by itself. The test takes the intent
        // openRoom recorded on the shadow application and runs it through setup.
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The condition holds only once the view exists and is VISIBLE. Before that, bag returns
        // null and the visibility check is skipped.
        StandInSession.await(() -> bag(room.getWindow().getDecorView()) != null && bag(room.getWindow().getDecorView()).getVisibility() == View.VISIBLE);
        LiveLuckyBagView bag = bag(room.getWindow().getDecorView());
        assertEquals("2", ((TextView) bag.findViewById(R.id.luckyBagCountTv)).getText().toString());
        String left = ((TextView) bag.findViewById(R.id.tvLuckyBagTime)).getText().toString();
        // The time must read 03 or 04 minutes followed by two-digit seconds: 04:59 and 03:05 pass,
        // while 05:00 and 02:59 fail.
        assertEquals(true, left.matches("0[34]:[0-5][0-9]"));

        TestBackend.tap(bag);
        // follow is given the room and yields the activity it started, cast to the games page.
        LiveRoomGamesActivity page = (LiveRoomGamesActivity) StandInSession.follow(room);
        assertEquals("福袋", page.getIntent().getStringExtra("gameName"));
        // The expected URL carries the room id 100001 and isInitSuccess=false as query parameters.
        assertEquals("https://act.liveshow.example/luckybag/index.html?rid=100001&isInitSuccess=false", shadowOf((WebView) page.findViewById(R.id.game_webview)).getLastLoadedUrl());
    }

    /**
     * Returns the first LiveLuckyBagView in pre-order, checking each view before its children, or
     * null when there is none.
     */
    private static LiveLuckyBagView bag(View v) {
        if (v instanceof LiveLuckyBagView) return (LiveLuckyBagView) v;
        // Testing instanceof in the loop condition stops at leaf views, which have no children to
        // walk.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LiveLuckyBagView found = bag(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
