/*
 * Feeds custom push payloads to TPNSManager.handleCustomContent and checks where they lead. A
 * payload either starts an intent from the application, which the test then builds into a live
 * room, or opens a dialog in a room that is already open. Every test signs in 13900000001 first.
 * The room controller is kept in a field so @After can finish it and reset the PartyDialogState
 * flags a room may set. Dialog checks look for a known text anywhere in the latest dialog's view
 * tree. The last test goes through the push receiver's click handler instead and checks that the
 * payload reaches the started intent unchanged.
 */
package com.ixvavel.sixninexiu.push.tpns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean;
import com.ixvavel.sixninexiu.push.receiver.VIVOPushMessageReceiverImpl;
import com.ixvavel.sixninexiu.view.dialog.NewNiuEggDialog;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.vivo.push.model.UPSNotificationMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;
import app.util.AppNavigator;
import app.util.PartyDialogState;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** A 超值首充 push (customType 3): outside a room it opens the pushed room with the first-recharge box; while a room is open it opens the box in that room. A 天降好礼 push (customType 4) opens its pack box in the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TPNSManagerTest {
    /**
     * A first-recharge push for room 100002, parsed by Gson into the bean the manager takes.
     */
    private static final ZalvoTiaCustomContentBean FIRST_RECHARGE = new Gson().fromJson("{\"click_type\":0,\"id\":\"100002\",\"notice_type\":\"1\",\"url\":\"\",\"url_title\":\"\",\"customType\":3}", ZalvoTiaCustomContentBean.class);
    private ActivityController<MBLiveRoomActivity> room;

    @Before
    public void signedIn() throws Exception {
        System.setProperty("robolectric.createActivityContexts", "true"); // the room's views ask for the display
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // Sets the file-path base before any room is built.
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(RuntimeEnvironment.getApplication());
        // Each test starts signed in; the daily-box test then clears the user itself.
        StandInSession.login("13900000001", "viewer01");
    }

    @After
    public void leaveTheRoom() {
        // Null in any test that builds no room.
        if (room != null) room.get().finish();
        // These flags outlive the room, so they are reset; otherwise the next test would start
        // with dialogs already marked dismissed.
        PartyDialogState.INSTANCE.setChargeDismissed(false);
        PartyDialogState.INSTANCE.setOneArDismissed(false);
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void outsideARoomThePushOpensItsRoomWithTheBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TPNSManager.INSTANCE.handleCustomContent(app, FIRST_RECHARGE);
        // The push starts the room from the application context, so the intent is read from the
        // application's shadow.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The room is built from that very intent, so it sees the push's extras.
        room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6元首充礼包"));
    }

    @Test
    public void inARoomThePushOpensTheBoxThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100003");
        // Opens room 100003 the normal way, before any push.
        AppNavigator.openRoom(app, anchor);
        room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The condition never holds, so this runs the wait to its end, letting the room's start-up
        // settle before checking that it opened no dialog of its own.
        StandInSession.await(() -> false);
        assertEquals(null, ShadowDialog.getLatestDialog());

        TPNSManager.INSTANCE.handleCustomContent(app, FIRST_RECHARGE);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6元首充礼包"));
        // No activity was started: the box opened in the room already showing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** A 天降好礼 push (customType 4) in a room opens the pack's box with its gifts, whose buy button opens the payment choice at the pack's price (老王's pack_6_rechage: 6元). */
    @Test
    public void inARoomThePackBoxListsItsGiftsAndItsBuyButtonOpensThePayment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100003");
        AppNavigator.openRoom(app, anchor);
        room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        StandInSession.await(() -> false);

        // customType 4 aimed at the open room's id, 100003.
        TPNSManager.INSTANCE.handleCustomContent(app, new Gson().fromJson("{\"id\":\"100003\",\"customType\":4}", ZalvoTiaCustomContentBean.class));
        // The pack box is recognised by one of its gift names.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小心心x10"));
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.first_recharge_pay));
        // Buying from the box opens a PayDialog, whose confirm button carries the pack's price of
        // 6.
        assertEquals(PayDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertEquals("确认支付 ¥ 6", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bt_recharge)).getText().toString());
    }

    /** A 每日礼盒 push (customType 5) opens its room with the daily box (a visitor's, once a day); a 1元Ar push (customType 9) opens its room with the 1元Ar player. */
    @Test
    public void theDailyBoxAndOneArPushesOpenTheirRoomsWithTheirDialogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logged out, so the daily box is shown as it would be to a visitor.
        AppGlobals.currentUser = null;
        TPNSManager.INSTANCE.handleCustomContent(app, new Gson().fromJson("{\"id\":\"100002\",\"customType\":5}", ZalvoTiaCustomContentBean.class));
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof NewNiuEggDialog);
        // The first room is finished before the second push, so the next room is built fresh.
        room.get().finish();

        TPNSManager.INSTANCE.handleCustomContent(app, new Gson().fromJson("{\"id\":\"100001\",\"customType\":9}", ZalvoTiaCustomContentBean.class));
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Waits for PartyDialogState's one-Ar dismissed flag, the same flag @After resets.
        TestBackend.await(PartyDialogState.INSTANCE::isOneArDismissed);
    }

    /** A clicked vivo ASM message that names no room (landing page 4) hands its own payload to the splash, not a room's. */
    @Test
    public void aVivoMessageWithoutARoomHandsItsOwnPayloadToTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String ext = "{\"msgType\":\"ASM\",\"extra\":{\"landingPage\":4}}";
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setParams(Collections.singletonMap("ext", ext));
        new VIVOPushMessageReceiverImpl().onNotificationMessageClicked(app, message);
        // The whole ext string is passed on as the umOfflineMessage extra, unchanged.
        assertEquals(ext, shadowOf(app).getNextStartedActivity().getStringExtra("umOfflineMessage"));
    }
}
