package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.opensource.svgaplayer.SVGAParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;
import app.util.AppNavigator;
import app.util.VoiceManager;

/** The anchor of a voice room takes its free host seat, becomes its compere, and starts 心动 (she sees its stage bar, and its stage dialog names the stages) and, while it runs, starts 团战 on a topic, which closes 心动 first (when a viewer takes a seat, she sees him and the game's two halves side by side behind the seats), each through its details dialog and the confirm box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceFragmentHostTest {
    @Before
    public void activityContextsHaveADisplay() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void theAnchorTakesTheHostSeatAndRunsTheGames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        SVGAParser.Companion.shareParser().init(app); // as the app's start does: the games' animations come from its assets
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String token = StandInSession.login("13800000005", "anchor05").getToken();
        View root = enter(app, token);
        TestBackend.await(() -> ((ViewGroup) root.findViewById(R.id.live_voice_gridview)).getChildCount() > 0);
        assertFalse(RoomInfo.isCompere);
        assertFalse(root.findViewById(R.id.voiceLoveGameProcess).isShown()); // no 心动 yet, no stage bar

        TestBackend.tap(root.findViewById(R.id.gv_voice_compere));
        TestBackend.await(() -> StandInSession.texts(root.findViewById(R.id.gv_voice_compere)).contains("阿声") && RoomInfo.isCompere);

        game(root, "心动", false, true);
        TestBackend.await(() -> hasGame(token, 1));
        // the host who started it sees its stage bar once the countdown has played
        TestBackend.await(() -> VoiceManager.gameState == 1 && !VoiceManager.loveCountingDown);
        assertTrue(root.findViewById(R.id.voiceLoveGameProcess).isShown());
        // the footer's stage button opens the stage dialog, whose 下一阶段 moves 心动 on
        View stage = root.findViewById(R.id.iv_voiceroom_heart_stage);
        TestBackend.await(() -> stage.getVisibility() == View.VISIBLE && stage.getWidth() > 0 && stage.getHeight() > 0);
        TestBackend.tap(stage);
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_next) != null);
        assertEquals("选择心动", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_heart)).getText().toString());
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        confirm();
        TestBackend.await(() -> hasGame(token, 1) && connectData(token).getAsJsonObject("gameInfo").get("gameStatus").getAsInt() == 2);
        game(root, "团战", true, false); // 心动 runs: 团战 asks to close it, then its selection follows: a topic, then the confirm box
        TestBackend.await(() -> !hasGame(token, 1));
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_select) != null);
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_select), null);
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null && find(shadowOf(app).getLatestPopupWindow().getContentView(), "大冒险") != null);
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "大冒险");
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        confirm();
        TestBackend.await(() -> hasGame(token, 2));
        TestBackend.await(() -> VoiceManager.gameState == 2 && !VoiceManager.teamPkCountingDown);
        // 看客老王 takes a seat during 团战: she sees him on it, with the game's two halves side by side behind the seats
        TestBackend.call("/live/audoconnectV2/sendRequest", "rid=100005&micNum=1&token=" + TestBackend.call("/oAuth/regLogin/login", "accountname=13900000001&password=viewer01").get("token").getAsString());
        View left = root.findViewById(R.id.ivVoiceGameAnimationLeft), right = root.findViewById(R.id.ivVoiceGameAnimationRight);
        TestBackend.await(() -> left.isShown() && left.getWidth() > 0 && StandInSession.texts(root.findViewById(R.id.live_voice_gridview)).contains("看客老王"));
        assertTrue(left.getTop() == right.getTop() && left.getRight() <= right.getLeft());
        ViewGroup more = (ViewGroup) root.findViewById(R.id.cl_voice_seats).getParent();
        assertTrue(more.indexOfChild(root.findViewById(R.id.voiceGameAnimationView)) < more.indexOfChild(root.findViewById(R.id.cl_voice_seats)));
    }

    /** Opens 阿声's voice room from its card in the hall, as the signed-in user; answers the room's window. */
    static View enter(Application app, String token) throws Exception {
        AnchorInfo anchor = null;
        for (JsonElement card : TestBackend.call("/v2/main", "token=" + token).getAsJsonArray("hot")) {
            if ("100005".equals(card.getAsJsonObject().get("rid").getAsString())) anchor = new Gson().fromJson(card, AnchorInfo.class);
        }
        AppNavigator.openRoom(app, anchor);
        return Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    }

    /** The More panel's game, the confirm box first where a running game is closed, its details dialog's start button (shown to the compere), and the confirm box where one follows. */
    static void game(View room, String name, boolean closesFirst, boolean confirms) throws Exception {
        TestBackend.tap(room.findViewById(R.id.iv_liveroom_more));
        TestBackend.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        if (closesFirst) confirm();
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_start) != null);
        View start = ShadowDialog.getLatestDialog().findViewById(R.id.tv_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        TestBackend.tap(start);
        if (confirms) confirm();
    }

    static void confirm() throws Exception {
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        assertEquals("确定", confirm.getText().toString());
        TestBackend.tap(confirm);
    }

    private static boolean hasGame(String token, int gameId) {
        com.google.gson.JsonObject mics = connectData(token);
        return mics.has("gameId") && mics.get("gameId").getAsInt() == gameId;
    }

    private static com.google.gson.JsonObject connectData(String token) {
        try {
            return TestBackend.call("/live/audoconnectV2/getConnectData", "rid=100005&token=" + token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps, as a finger does, the nearest clickable view holding the text (null: the view itself). */
    static void clickText(View v, String text) throws InterruptedException {
        View found = text == null ? v : find(v, text);
        assertTrue(text + " shown", found != null);
        while (!found.isClickable()) found = (View) found.getParent();
        TestBackend.tap(found);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
