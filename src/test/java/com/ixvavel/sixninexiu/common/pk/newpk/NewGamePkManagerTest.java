/*
 * Runs a full PK invite round under Robolectric against TestBackend. One anchor goes live from the
 * Me tab, opens the PK launch panel in the room, and invites two other live anchors from its list.
 * Those anchors answer through direct calls to the refuse and accept endpoints, made with their
 * own login tokens. The inviting room must react to each answer: a toast for the refusal, then the
 * PK bar with the opponent's name and a closed panel for the acceptance. The row and opponentNames
 * helpers lay out and walk the view tree to find rows by nickname and the visible opponent names.
 */
package com.ixvavel.sixninexiu.common.pk.newpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;
import app.init.ServiceInitTask;
import app.util.SessionManager;

/** A live anchor invites another live anchor to PK from the PK launch panel; an anchor who turns it down is named in the inviter's room; once one accepts, the room shows the PK with the opponent's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewGamePkManagerTest {
    @Before
    public void activityContextsHaveADisplay() {
        // The property holds only for this class's test, and the @After method clears it so other
        // tests keep Robolectric's default contexts.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void anInvitedAnchorAcceptsAndBothRoomsStartThePk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // The room and panel code read these statics, so each one is filled before the first
        // screen is built.
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        new ServiceInitTask().init(app);
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        // Camera and microphone are granted up front so that starting the live room isn't held
        // back by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StandInSession.login("13800000004", "anchor04");

        // 夜歌 goes live from the Me tab
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment me = new PersonalCenterFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TestBackend.tap(me.requireView().findViewById(R.id.fl_live));
        MBPlayLiveRoomActivity room = (MBPlayLiveRoomActivity) StandInSession.follow(home);
        TextView title = room.findViewById(R.id.et_title);
        // The title field is filled asynchronously, so the start button is tapped only once it has
        // text.
        TestBackend.await(() -> title.getText().length() > 0);
        TestBackend.tap(room.findViewById(R.id.btn_start_live));
        // Going live is confirmed through the backend's isplay flag for room 100004, not through
        // the UI.
        TestBackend.await(() -> isLive("100004"));

        // the PK button opens the launch panel, listing the live anchors the backend offers (those in a PK can't be invited)
        TestBackend.tap(room.findViewById(R.id.iv_mb_liveroom_pk));
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("LaunchPkFragment") != null);
        LaunchPkFragment panel = (LaunchPkFragment) room.getSupportFragmentManager().findFragmentByTag("LaunchPkFragment");
        RecyclerView list = panel.requireDialog().findViewById(R.id.rcRecommend);
        // Waiting for one known row shows the list has been filled from the backend.
        TestBackend.await(() -> row(list, "糖糖") != null);
        // 阿声's app turns an invite down: 夜歌's room says so
        TextView inviteSheng = row(list, "阿声").findViewById(R.id.tvInviteForPk);
        TestBackend.tap(inviteSheng);
        // A sent invite turns the button into a countdown ending in s, which is how the pending
        // state is detected.
        TestBackend.await(() -> inviteSheng.getText().toString().endsWith("s"));
        // The refusing anchor is played by logging in with its account and calling refuse with the
        // inviter's uid 10000004 as dstUid.
        String sheng = TestBackend.call("/oAuth/regLogin/login", "accountname=13800000005&password=anchor05").get("token").getAsString();
        TestBackend.call("/live/normalPk/refuseFriendInvite", "token=" + sheng + "&dstUid=10000004&show_black=0");
        TestBackend.await(() -> "阿声拒绝了你的PK邀请".equals(ShadowToast.getTextOfLatestToast()));

        View invite = row(list, "糖糖").findViewById(R.id.tvInviteForPk);
        assertEquals("邀请PK", ((TextView) invite).getText().toString());
        // A free anchor's button reads 邀请PK, while one already in a PK reads PK中.
        assertEquals("PK中", ((TextView) row(list, "小鹿").findViewById(R.id.tvInviteForPk)).getText().toString());
        TestBackend.tap(invite);
        TestBackend.await(() -> ((TextView) invite).getText().toString().endsWith("s"));

        // 糖糖's app accepts the invite it was told of
        String tang = TestBackend.call("/oAuth/regLogin/login", "accountname=13800000003&password=anchor03").get("token").getAsString();
        // Accepting with the inviter's uid as dstUid is what makes the backend start the PK that
        // the inviting room then shows.
        TestBackend.call("/live/normalPk/acceptFriendInvite", "token=" + tang + "&dstUid=10000004");

        // 夜歌's room shows the PK against 糖糖 on the PK bar, and the launch panel is gone
        TestBackend.await(() -> opponentNames(room.getWindow().getDecorView(), new ArrayList<>()).contains("糖糖"));
        assertTrue(room.findViewById(R.id.leftAnchorLayout) != null);
        // isAdded false means the launch panel removed itself once the PK started.
        assertFalse(panel.isAdded());
    }

    private static boolean isLive(String rid) {
        try {
            // Any backend failure is rethrown unchecked so that isLive can be used inside await's
            // lambda.
            return TestBackend.call("/v2/room_live/enterRoomV2", "rid=" + rid).get("isplay").getAsInt() == 1;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the room's PK opponent name views. */
    private static List<String> opponentNames(View v, List<String> into) {
        // Only visible name views are collected, so a hidden name view doesn't count as an
        // opponent. The walk is depth first, and a view that isn't a ViewGroup ends the loop at
        // once.
        if (v.getId() == R.id.pk_nick_name_tv && v.getVisibility() == View.VISIBLE) into.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) opponentNames(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    /** The list row showing the nickname, or null. */
    private static View row(RecyclerView list, String nickname) {
        // A RecyclerView creates row children only during layout, so the list is measured 1080
        // wide and at most 1920 tall and then laid out. Rows that fall beyond that height are
        // never created, and a search for them returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvNickname);
            // contentEquals compares against the CharSequence text without copying it. The first
            // matching row wins.
            if (nickname.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
