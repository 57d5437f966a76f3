/*
 * Runs the attention tab against a backend server started in this class's static block; requests
 * take its address from the backend.url system property. Users sign in by SMS code or password
 * through the backend's login endpoints and are stored in AppGlobals.currentUser before any screen
 * is built. The list fills asynchronously, so the tests idle the main looper in short steps while
 * anchors or anchorRow walk the view tree. The three tests cover a refused delete, the followed
 * anchors with their live marks, and a follow that a fresh main screen still shows.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.banner.AppPreferences;
import app.util.SessionManager;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import app.core.AppGlobals;

/** The attention tab shows the anchors the signed-in user follows, marked live or not, then live anchors to follow. */
@RunWith(RobolectricTestRunner.class)
public class AttentionCardFragmentTest {
    static {
        try {
            // start(0) lets the server choose a free port, and the result becomes the port in
            // backend.url, set once when the class loads and before any test runs.
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        } catch (Exception e) {
            // A failed start stops the class from initialising, so no test runs without an
            // address.
            throw new IllegalStateException(e);
        }
    }

    /** A delete the server refuses (the dynamic went from another phone) says why, not 删除成功. */
    @Test
    public void aRefusedDeleteShowsNoSuccess() throws Exception {
        // The code is requested first; smsTo then supplies the code the server holds for this
        // number, which quickMobileLogin takes as icode.
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000027");
        UserBase me = new Gson().fromJson(TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000027&icode=" + backend.BackendServer.smsTo("13700000027")), UserBase.class);
        AppGlobals.currentUser = me; // follows nobody, so the list is the hall's, own dynamics too
        AppPreferences.getInstance().setShowDynamic(1); // the is_show_dynamic switch of the app config
        // The new dynamic's id is kept from the response so the same dynamic can be deleted on the
        // server behind the list's back.
        String id = TestBackend.call("/dynamic/dynamic/addDynamicV2", "content=琴弦断了&token=" + me.getToken()).get("dynamicid").getAsString();
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        AttentionUserDynamicFragment list = new AttentionUserDynamicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Waits until the posted text is among the list's views, so the more button tapped below
        // belongs to a loaded row.
        TestBackend.await(() -> com.ixvavel.sixninexiu.StandInSession.texts(list.getView()).contains("琴弦断了"));
        // Deleted on the server while the list still shows it, so the app's own delete is refused.
        TestBackend.call("/dynamic/dynamic/delDynamic", "id=" + id + "&token=" + me.getToken());

        // More button, then the menu's delete entry, then the confirm button of the dialog that
        // follows.
        TestBackend.tap(list.requireView().findViewById(R.id.iv_dynamic_more));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        TestBackend.tapInDialog("删除");
        // The refusal's message reaches a toast asynchronously, so it is awaited before checking
        // that no success toast was shown at any point.
        TestBackend.await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, ShadowToast.showedToast("删除成功"));
    }

    /** Each shown anchor's name and whether it is marked live. */
    private static void anchors(View v, Map<String, Boolean> into) {
        // Only visible name views count, so hidden rows add no names.
        if (v.getId() == R.id.tvAnchor && v.getVisibility() == View.VISIBLE) {
            View item = v;
            // Walks up from the name to the first ancestor containing a tvLiving view and takes it
            // as the row; each shown name is expected to sit inside a row that has a live mark.
            while (item.findViewById(R.id.tvLiving) == null) {
                item = (View) item.getParent();
            }
            // Keyed by name, so a name shown twice keeps its first position but takes the live
            // mark of the last row visited.
            into.put(((TextView) v).getText().toString(), item.findViewById(R.id.tvLiving).getVisibility() == View.VISIBLE);
        }
        // Depth first over the children, so names enter the map in layout order, which the
        // LinkedHashMap keeps.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            anchors(((ViewGroup) v).getChildAt(i), into);
        }
    }

    @Test
    public void followedAnchorsShowWithTheirLiveState() throws Exception {
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        String login = System.getProperty("backend.url") + "/oAuth/regLogin/login?accountname=13900000001&password=viewer01";
        // A plain GET with the account in the query, read whole as UTF-8; the user object sits
        // under the data field of the JSON answer.
        String answer = new String(new URL(login).openStream().readAllBytes(), StandardCharsets.UTF_8);
        AppGlobals.currentUser = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data"), UserBase.class);
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.setCurrentTab(MainTabActivity.TAB_ATTENTION);
        // The tab's fragment is taken by position, so TAB_ATTENTION must equal its index in the
        // fragment manager's list.
        View tab = main.getSupportFragmentManager().getFragments().get(MainTabActivity.TAB_ATTENTION).getView();
        Map<String, Boolean> shown = new LinkedHashMap<>();
        // Polls at most 40 rounds of 250 ms looper time plus 25 ms real sleep, about 11 s in all,
        // until four anchors show; the map is cleared each round so it holds only the latest
        // snapshot.
        for (int i = 0; i < 40 && shown.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            shown.clear();
            anchors(tab, shown);
        }
        // the followed anchors come first; live rooms the user does not follow may be recommended after them
        java.util.List<String> followed = new java.util.ArrayList<>(shown.keySet()).subList(0, 4);
        assertEquals(java.util.List.of("小鹿", "夜歌", "阿木", "糖糖"), followed);
        // Each of the four must carry its expected live mark; exactly one followed anchor is
        // expected not live.
        followed.forEach(name -> assertEquals(Map.of("小鹿", true, "夜歌", false, "阿木", true, "糖糖", true).get(name), shown.get(name)));
    }

    /** The anchor row (attentionAnchorItem) of the shown anchor with that name, or null. */
    private static View anchorRow(View v, String name) {
        // contentEquals compares the CharSequence by characters, so text that is not a String
        // still matches.
        if (v.getId() == R.id.tvAnchor && v.getVisibility() == View.VISIBLE && name.contentEquals(((TextView) v).getText())) {
            View item = v;
            // Climbs to the attentionAnchorItem ancestor, so the returned view is the whole row
            // with its follow views.
            while (item.getId() != R.id.attentionAnchorItem) {
                item = (View) item.getParent();
            }
            return item;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = anchorRow(((ViewGroup) v).getChildAt(i), name);
            // The first match in depth-first order is returned, so a name shown twice yields the
            // upper row.
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void followingARecommendedAnchorShowsThemFollowedOnTheNextMainScreen() throws Exception {
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000026");
        AppGlobals.currentUser = new Gson().fromJson(TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000026&icode=" + backend.BackendServer.smsTo("13700000026")), UserBase.class);
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);

        View row = null;
        // Two rounds build two separate main screens: the first follows from the recommendations,
        // the second checks the state a fresh screen loads.
        for (int round = 0; round < 2; round++) {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            main.setCurrentTab(MainTabActivity.TAB_ATTENTION);
            View tab = main.getSupportFragmentManager().getFragments().get(MainTabActivity.TAB_ATTENTION).getView();
            // Same polling as above, but it stops as soon as the row is found; row keeps the last
            // round's result for the checks after the loop.
            for (int i = 0; i < 40 && (row = anchorRow(tab, "糖糖")) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(25);
            }
            if (round == 0) {
                // a new user follows nobody: 糖糖 is recommended with a follow button
                assertEquals(View.VISIBLE, row.findViewById(R.id.ivFocus).getVisibility());
                TestBackend.tap(row.findViewById(R.id.ivFocus));
                // Waits for the success toast, so the follow is stored on the backend before the
                // second screen loads.
                TestBackend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
        // row comes from the second screen, so these marks come from a fresh load, not from the
        // tapped view changing itself.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvFocusAlready).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivFocus).getVisibility());
    }
}
