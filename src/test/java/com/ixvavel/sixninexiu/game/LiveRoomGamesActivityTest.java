/*
 * Opens a live room as a logged-in viewer by building the activity that AppNavigator.openRoom
 * started, then drives the More panel's game list. The first test checks the listed games' order,
 * the URL the tapped game's page loads, and the room id and viewer uid that the page's JavaScript
 * interface hands over. The second opens a game page with voice input on and long-presses the
 * voice icon. The third starts the process activity with only a room id and expects it to finish.
 */
package com.ixvavel.sixninexiu.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.view.WebGameRecongnizerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.AppNavigator;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** A viewer opens a game from the room's More panel: the panel lists the room's games in their order, and the game page loads the tapped game for this room and viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomGamesActivityTest {
    static {
        // An activity's context is tied to a display, as on a phone (the room's gift panel reads it).
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @Test
    public void aGameTappedInTheMorePanelOpensForThisRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // The file-path manager gets its base path before any room or game page is built.
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        UserBase viewer = StandInSession.login("13900000001", "viewer01");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        AppNavigator.openRoom(app, anchor);
        // openRoom only starts an activity; its intent is taken from the application shadow and
        // run through setup here.
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StandInSession.await(() -> room.findViewById(R.id.iv_liveroom_more) != null);

        TestBackend.tap(room.findViewById(R.id.iv_liveroom_more));
        // The panel is a dialog, so the wait covers the dialog showing, its game list existing and
        // the list holding rows.
        StandInSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_more_game) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_more_game)).getChildCount() > 0);
        RecyclerView games = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_more_game);
        // Empty texts are dropped before comparing, so only the labelled entries count, in the
        // panel's order.
        assertEquals(Arrays.asList("互动玩法", "幸运转盘", "砸金蛋"), StandInSession.texts(games).stream().filter(t -> !t.isEmpty()).collect(Collectors.toList()));

        // Taps the row at child index 2, the third in the list.
        TestBackend.tap(games.getChildAt(2));
        LiveRoomGamesActivity game = (LiveRoomGamesActivity) StandInSession.follow(room);
        WebView page = game.findViewById(R.id.game_webview);
        // The shadow records the last URL passed to the game's WebView for loading.
        assertEquals("https://game.liveshow.example/egg/index.html?isInitSuccess=false", shadowOf(page).getLastLoadedUrl());
        // The JavaScript interface is looked up by its registered name; its user data is a JSON
        // string holding the room id and uid.
        JsonObject user = JsonParser.parseString(((WebViewInterface) shadowOf(page).getJavascriptInterface("myFun")).getUserData()).getAsJsonObject();
        assertEquals("100001", user.get("rid").getAsString());
        assertEquals(String.valueOf(viewer.getUid()), user.get("uid").getAsString());
    }

    @Test
    public void releasingALongPressOnTheVoiceIconEndsListeningAndLeavesTheMicFolded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000001", "viewer01");
        AppPreferences.getInstance().setShowGameVoiceTurnText(1); // the mic's first-time hint was shown before
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StandInSession.await(() -> room.findViewById(R.id.iv_liveroom_more) != null);
        TestBackend.tap(room.findViewById(R.id.iv_liveroom_more));
        StandInSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_more_game) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_more_game)).getChildCount() > 0);
        TestBackend.tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_more_game)).getChildAt(2));
        // peek leaves the intent in place while the wait checks it; getNextStartedActivity below
        // then takes it.
        StandInSession.await(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent open = shadowOf(room).getNextStartedActivity().putExtra("voice_open_status", 1); // a game with voice input on
        // Built directly from the room's intent plus the voice extra, rather than by following the
        // room.
        LiveRoomGamesActivity game = Robolectric.buildActivity(LiveRoomGamesActivity.class, open).setup().get();
        game.setFastInputListener(); // as when the page has loaded
        WebGameRecongnizerView voice = game.findViewById(R.id.voiceTurnWords);
        View icon = voice.findViewById(R.id.leftIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());

        long down = SystemClock.uptimeMillis();
        // A down at (10, 10) in the icon, with its event time equal to its down time, starts the
        // press.
        icon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        // Idling 1500 ms of main-looper time runs past the platform's default long-press timeout,
        // so the long press fires and listening starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // held past the long press
        assertTrue(voice.isListen());
        // The up keeps the same down time, so it ends the same gesture.
        icon.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0));
        // Runs what the release posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, voice.findViewById(R.id.smallMicBg).getVisibility()); // listening ended
        assertEquals(View.GONE, voice.findViewById(R.id.micBg).getVisibility()); // and the release did not also tap the icon open
        assertFalse(voice.isShowMic());
    }

    @Test
    public void aGamePageOpenedWithoutAnAddressClosesInsteadOfCrashing() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        Intent open = new Intent(app, LiveRoomGamesProcessActivity.class).putExtra("roomId", 100001);
        LiveRoomGamesProcessActivity game = Robolectric.buildActivity(LiveRoomGamesProcessActivity.class, open).setup().get();
        // The intent carries only roomId, so the activity is expected to finish itself during
        // setup.
        assertTrue(game.isFinishing());
    }
}
