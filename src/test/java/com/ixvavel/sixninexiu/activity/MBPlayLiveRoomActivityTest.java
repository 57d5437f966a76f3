package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.StartPlayTabBean;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.agora.PkController;
import app.core.AppGlobals;
import app.init.ServiceInitTask;
import app.net.AgoraLivePushManager;
import app.util.SessionManager;
import com.therouter.TheRouter;

/** An anchor starts a live from the Me tab: the start panel shows the room's title and channel from the backend, and starting it puts the room live at the backend under the title typed, where viewers' lists show it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MBPlayLiveRoomActivityTest {
    /** An activity's context is tied to a display, as on a phone. */
    @Before
    public void activityContextsHaveADisplay() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void anAnchorStartsALiveThatViewersSee() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        new ServiceInitTask().init(app); // as the app's start does: the router finds the app's pusher
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StandInSession.login("13800000004", "anchor04");
        assertFalse(hotRooms().contains("\"100004\""));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment me = new PersonalCenterFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TestBackend.tap(me.requireView().findViewById(R.id.fl_live));
        MBPlayLiveRoomActivity room = (MBPlayLiveRoomActivity) StandInSession.follow(home);

        EditText title = room.findViewById(R.id.et_title);
        TestBackend.await(() -> "夜里唱歌".contentEquals(title.getText()));
        assertEquals("才艺", ((TextView) room.findViewById(R.id.classsifty_title)).getText().toString());
        // tapping the room's own channel in the channel list drops it back to the default channel, whose name the title then shows; a second tap picks it again
        TextView channel = room.findViewById(R.id.classsifty_title);
        TestBackend.tap(channel);
        ListView channels = room.findViewById(R.id.in_select_tab).findViewById(R.id.lv_tab);
        TestBackend.await(() -> channels.getAdapter() != null && channels.getChildCount() > 0);
        int own = 0;
        while (!"才艺".equals(((StartPlayTabBean) channels.getAdapter().getItem(own)).getName())) own++;
        channels.setSelection(own); // the list is short on this screen: its row is scrolled into view
        int row = own;
        TestBackend.await(() -> channels.getFirstVisiblePosition() == row);
        channels.performItemClick(channels.getChildAt(0), own, own);
        assertEquals("推荐", channel.getText().toString());
        channels.performItemClick(channels.getChildAt(0), own, own);
        assertEquals("才艺", channel.getText().toString());
        TestBackend.tap(room.findViewById(R.id.btn_close_select_cover));
        title.setText("深夜电台");
        TestBackend.tap(room.findViewById(R.id.btn_start_live));

        TestBackend.await(() -> hotRooms().contains("深夜电台"));
        assertTrue(hotRooms().contains("\"100004\""));
        assertEquals(1, TestBackend.call("/v2/room_live/enterRoomV2", "rid=100004").get("isplay").getAsInt());
        // the pusher the router gives the room joins the room's own channel and streams there
        AgoraLivePushManager pusher = (AgoraLivePushManager) TheRouter.get(PkController.class);
        TestBackend.await(pusher::isPushing);
        assertEquals(100004, pusher.getPushState().getMixingState());

        // a viewer follows the anchor during the live
        String viewer = TestBackend.call("/oAuth/regLogin/login", "accountname=13900000002&password=viewer02").get("token").getAsString();
        TestBackend.call("/user/subscribeFollow", "token=" + viewer + "&followuid=10000004");

        // the anchor ends the live: the room is off the viewers' lists and the end screen counts the new fan
        TestBackend.tap(room.findViewById(R.id.rl_mblive_close));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        TestBackend.await(() -> !hotRooms().contains("\"100004\""));
        assertEquals(0, TestBackend.call("/v2/room_live/enterRoomV2", "rid=100004").get("isplay").getAsInt());
        TextView fansWon = room.findViewById(R.id.mb_play_pk_close_old).findViewById(R.id.tv_fans_number);
        TestBackend.await(() -> "1".contentEquals(fansWon.getText()));
    }

    /** The live rooms of the live hall, as a viewer's list gets them from the backend. */
    private static String hotRooms() {
        try {
            return TestBackend.call("/v2/main/getHotRoom", "page=0").getAsJsonArray("hot").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
