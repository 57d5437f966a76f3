package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.core.AppGlobals;
import app.floatwindow.FloatWindowManager;
import app.util.AppNavigator;

/** A viewer opens a voice room from its card in the hall's list: its mic seats show the host and the seated users the backend served, a tap on the free guest seat opens its dialog, tapping a free seat and applying seats the viewer there, at the backend and on screen, the footer's mic button opens the viewer's mic panel, tapping a seated user opens the gift panel for them, hanging up on the viewer's own seat frees it, at the backend and on screen, and the viewer leaves the room; or she shrinks the room into the float window, which shows its seats until its ✕. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceFragmentTest {
    /** An activity's context is tied to a display, as on a phone (the room's gift panel reads it). */
    @Before
    public void activityContextsHaveADisplay() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void aViewerSeesTheSeatsAndTakesAFreeOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 阿声 and 看客老王 take the host seat and the first seat on their phones
        TestBackend.call("/live/audoconnectV2/setHostLiveAction", "rid=100005&token=" + StandInSession.login("13800000005", "anchor05").getToken());
        TestBackend.call("/live/audoconnectV2/sendRequest", "rid=100005&micNum=1&token=" + StandInSession.login("13900000001", "viewer01").getToken());
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        AnchorInfo anchor = null;
        for (JsonElement card : TestBackend.call("/v2/main", "token=" + token).getAsJsonArray("hot")) {
            if ("100005".equals(card.getAsJsonObject().get("rid").getAsString())) anchor = new Gson().fromJson(card, AnchorInfo.class);
        }
        assertEquals(19, anchor.getRoomType());
        AppNavigator.openRoom(app, anchor);
        ActivityController<MBLiveRoomActivity> controller = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MBLiveRoomActivity room = controller.get();

        View root = room.getWindow().getDecorView();
        TestBackend.await(() -> StandInSession.texts(root.findViewById(R.id.gv_voice_compere)).contains("阿声")
                && StandInSession.texts(root.findViewById(R.id.live_voice_gridview)).contains("看客老王"));
        RecyclerView seats = root.findViewById(R.id.live_voice_gridview);
        assertFalse("the voice room's footer shows its chat icon, not the 聊一聊 pill", root.findViewById(R.id.tv_liveroom_public_chat).isShown());
        assertTrue(StandInSession.texts(seats.getChildAt(0)).contains("看客老王"));
        assertTrue("the seats share the row beside the host", seats.getChildAt(2).getWidth() > 0);
        // the free guest seat under the host has a size, and a tap on it opens the guest seat dialog
        AdapterView<?> guests = root.findViewById(R.id.gv_voice_guest);
        assertTrue("the guest seat has a size", guests.getChildAt(0).findViewById(R.id.user_empty_icon).getWidth() > 0);
        guests.performItemClick(guests.getChildAt(0), 0, 0);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("贵宾位"));
        ShadowDialog.getLatestDialog().dismiss();

        // the third cell: she is seated in it, on the seat its label names
        TestBackend.tap(seats.getChildAt(2).findViewById(R.id.fl_root));
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        TestBackend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_lianmai_status));

        TestBackend.await(() -> StandInSession.texts(seats.getChildAt(2)).contains("小月"));
        String seat = ((TextView) seats.getChildAt(2).findViewById(R.id.user_heat_index)).getText().toString();
        assertEquals("小月", TestBackend.call("/live/audoconnectV2/getConnectData", "rid=100005&token=" + token).getAsJsonObject("mic" + seat).get("nickname").getAsString());

        PopupWindow micPanel = shadowOf(app).getLatestPopupWindow();
        micPanel.dismiss();
        TestBackend.tap(root.findViewById(R.id.iv_voiceroom_mic));
        TestBackend.await(micPanel::isShowing);

        micPanel.dismiss();
        TestBackend.tap(seats.getChildAt(0).findViewById(R.id.fl_root));
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != micPanel && shadowOf(app).getLatestPopupWindow().isShowing()
                && StandInSession.texts(shadowOf(app).getLatestPopupWindow().getContentView()).contains("看客老王"));
        shadowOf(app).getLatestPopupWindow().dismiss();

        TestBackend.tap(seats.getChildAt(2).findViewById(R.id.fl_root));
        TestBackend.await(micPanel::isShowing);
        TestBackend.tap(micPanel.getContentView().findViewById(R.id.btn_lianmai_status));
        TestBackend.await(() -> !StandInSession.texts(seats.getChildAt(2)).contains("小月"));
        assertFalse(TestBackend.call("/live/audoconnectV2/getConnectData", "rid=100005&token=" + token).getAsJsonObject("mic" + seat).has("uid"));
        room.findViewById(R.id.iv_mblive_close).performClick();
        TestBackend.await(room::isFinishing);
        controller.pause().stop().destroy();
        assertTrue(room.isDestroyed());
    }

    /** 最小化 in the voice room's More panel opens the float window with the host seat and the guest seats, and its ✕ closes it. */
    @Test
    public void aViewerShrinksTheVoiceRoomIntoTheFloatWindowWithItsSeats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        TestBackend.call("/live/audoconnectV2/setHostLiveAction", "rid=100005&token=" + StandInSession.login("13800000005", "anchor05").getToken());
        TestBackend.call("/live/audoconnectV2/sendRequest", "rid=100005&micNum=1&token=" + StandInSession.login("13900000001", "viewer01").getToken());
        StandInSession.login("13900000002", "viewer02");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100005");
        anchor.setRoomType(19);
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> StandInSession.texts(room.getWindow().getDecorView()).contains("看客老王"));
        ShadowSettings.setCanDrawOverlays(true);

        TestBackend.tap(room.findViewById(R.id.iv_liveroom_more));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        TestBackend.await(() -> StandInSession.texts(items).contains("最小化"));
        for (int i = 0; i < items.getChildCount(); i++) {
            if (StandInSession.texts(items.getChildAt(i)).contains("最小化")) TestBackend.tap(items.getChildAt(i));
        }
        TestBackend.await(room::isFinishing);
        ViewGroup window = (ViewGroup) FloatWindowManager.INSTANCE.findView("live_room_flat_tag").getCardView().getParent();
        TestBackend.await(() -> StandInSession.texts(window).containsAll(List.of("阿声", "看客老王", "空麦位")));

        for (int i = 0; i < window.getChildCount(); i++) {
            if (StandInSession.texts(window.getChildAt(i)).contains("✕")) window.getChildAt(i).performClick();
        }
        assertNull(FloatWindowManager.INSTANCE.findView("live_room_flat_tag"));
        assertFalse(window.isAttachedToWindow());
    }

    /** The voice room's web game reports its height through the myFun bridge as a decimal, as a page measures it: the game's view takes that height. */
    @Test
    public void theVoiceRoomsWebGameTakesTheDecimalHeightItReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        TestBackend.call("/live/audoconnectV2/setHostLiveAction", "rid=100005&token=" + StandInSession.login("13800000005", "anchor05").getToken());
        TestBackend.call("/live/audoconnectV2/sendRequest", "rid=100005&micNum=1&token=" + StandInSession.login("13900000001", "viewer01").getToken());
        StandInSession.login("13900000002", "viewer02");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100005");
        anchor.setRoomType(19);
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> StandInSession.texts(room.getWindow().getDecorView()).contains("看客老王"));
        BannerWebView game = webGame(room.getWindow().getDecorView());
        assertTrue("the voice room holds its web game view", game != null);

        ((WebViewInterface) shadowOf(game).getJavascriptInterface("myFun")).adjustWebHeight("120.5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewFitterUtilKt.dpIntToPx(room, 120), game.getLayoutParams().height);
    }

    private static BannerWebView webGame(View v) {
        if (v instanceof BannerWebView) return (BannerWebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BannerWebView found = webGame(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
