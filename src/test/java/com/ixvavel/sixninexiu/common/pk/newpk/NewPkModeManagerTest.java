package com.ixvavel.sixninexiu.common.pk.newpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import app.util.AppNavigator;

/** A room in a group PK shows the PK bar: this room's side on the left with the backend's scores, both anchors' seats in one row (this room's first), the bar split by them (a side keeps at least a quarter), and the PK clock counting down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewPkModeManagerTest {
    static {
        // An activity's context is tied to a display, as on a phone (the room's gift panel reads it).
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @Test
    public void aRoomInAPkShowsBothSidesScoresOnThePkBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000002", "viewer02");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100002");
        AppNavigator.openRoom(app, anchor);

        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StandInSession.await(() -> room.findViewById(R.id.pk_left_tv) != null && ((TextView) room.findViewById(R.id.pk_right_tv)).getText().length() > 0);
        assertEquals("1300", ((TextView) room.findViewById(R.id.pk_left_tv)).getText().toString());
        assertEquals("5200", ((TextView) room.findViewById(R.id.pk_right_tv)).getText().toString());
        assertEquals(25f, ((ConstraintLayout.LayoutParams) room.findViewById(R.id.leftProcessTv).getLayoutParams()).horizontalWeight, 0f);
        assertEquals(75f, ((ConstraintLayout.LayoutParams) room.findViewById(R.id.rightProcessTv).getLayoutParams()).horizontalWeight, 0f);
        View mine = room.findViewById(R.id.user1), theirs = room.findViewById(R.id.user2);
        assertEquals("this room's anchor beside its score", "本房主播", ((TextView) mine.findViewById(R.id.rankAnchorNameTv)).getText().toString());
        assertEquals("both seats in one row", mine.getTop(), theirs.getTop());
        assertTrue("the opponent's seat at the row's end", theirs.getLeft() > mine.getRight());

        View bar = room.findViewById(R.id.pk_left_tv);
        while (bar.findViewById(R.id.pk_time_tv) == null) bar = (View) bar.getParent();
        TextView clock = bar.findViewById(R.id.pk_time_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = seconds(clock);
        long from = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // a view animation running meanwhile plays its frames to the end within the idle, so the clock may move on by more than the 3 s asked for
        assertEquals(before - (SystemClock.uptimeMillis() - from) / 1000, seconds(clock), 1);
    }

    private static int seconds(TextView clock) {
        String[] mmss = clock.getText().toString().split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }
}
