/*
 * Hosts PersonalCenterFragment in a bare FragmentActivity under Robolectric's plain Application,
 * then checks the Me tab's header, its entry grid and the pages its entries open. The app's own
 * Application class is not used, so each test sets AppGlobals.appContext and
 * ZalvoTiaApplication.sessionManager by hand. It then logs a user in and adds the fragment with
 * commitNow, so the view exists at once. Pages the tab opens are reached by following the intent
 * that the host activity started. Several tests call backend endpoints directly through
 * TestBackend.call to set up or check server state.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.SignNewActivity;
import com.ixvavel.sixninexiu.activity.StealthSettingActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PercentGrideBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.event.EventManager;
import app.util.AppUtils;
import app.util.SessionManager;

/** The Me tab of a logged-in user shows their name, id and level, fetches them again from the backend when told to refresh, and shows the logged-out header once they sign out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalCenterFragmentTest {

    @Test
    public void theHeaderShowsTheLoggedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This must be set before anything reads AppGlobals, because the plain Application used
        // here does not set it.
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        // Logging in before the fragment is added means the tab starts in the logged-in state and
        // its header has a user to read.
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the very next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView name = tab.requireView().findViewById(R.id.textView_personal_userName);
        assertEquals("看客老王", name.getText().toString());
        // A login elsewhere tells the tab to refresh: it asks the backend for the user again.
        AppGlobals.currentUser.setNickname("");
        // Together with the blanked nickname, the zeroed wealth level means the name and the level
        // icon can only come back from the backend's answer, not from the old values.
        AppGlobals.currentUser.setWealthlevel(0);
        EventManager.getInstance().sendAction("action_user_refresh_view");
        // The refresh goes over the network, so the test waits for the name to return.
        StandInSession.await(() -> "看客老王".contentEquals(name.getText()));
        assertEquals("看客老王", name.getText().toString());
        assertEquals("ID : 20000001", ((TextView) tab.requireView().findViewById(R.id.tv_user_id)).getText().toString());
        ImageView level = tab.requireView().findViewById(R.id.icon_user_level);
        assertEquals(View.VISIBLE, level.getVisibility());
        // getCreatedFromResId names the resource the drawable was loaded from, so this checks the
        // exact icon. Level 18 shows icon 19, one above the level.
        assertEquals(R.drawable.user_level_19, shadowOf(level.getDrawable()).getCreatedFromResId()); // wealth level 18
        // Signing out in Settings: the header turns to the logged-out one, the name no longer shown.
        AppUtils.clearLoginInfo();
        // Idling the main looper lets the tab's reaction to the sign-out run before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is false if any ancestor is hidden, so hiding the name's container is enough for
        // this check to pass.
        assertFalse(name.isShown());
        assertTrue(tab.requireView().findViewById(R.id.ll_login_layout).isShown());
    }

    @Test
    public void theGridShowsItsEntriesAndSignInOpensTheSignPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Idling lets the grid's adapter bind and lay out its cells before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = tab.requireView().findViewById(R.id.percentGrideView);
        View signIn = null;
        // Only cells the RecyclerView has laid out are scanned, so an entry scrolled out of view
        // would not be found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (StandInSession.texts(grid.getChildAt(i)).contains("签到")) signIn = grid.getChildAt(i);
        }
        assertNotNull("签到 laid out in the grid", signIn);
        // A positive height shows that the cell was actually measured and laid out, not just
        // bound.
        assertTrue(signIn.getHeight() > 0);
        signIn.performClick();
        // The activity that follow yields for the host is the one the tap started, so its class
        // shows where 签到 led.
        assertEquals(SignNewActivity.class, StandInSession.follow(activity).getClass());
    }

    @Test
    public void theMeTabListsTheBackendsEntriesAndItsStealthEntryOpensTheSettings() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The unchecked cast lets the test read the adapter's data and call its click listener
        // directly.
        BaseQuickAdapter<PercentGrideBean, ?> entries = (BaseQuickAdapter<PercentGrideBean, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.percentGrideView)).getAdapter();
        // the built-in list holds the anchors' tools too; the backend's list for a viewer does not
        StandInSession.await(() -> entries.getData().stream().noneMatch(e -> e.getId() == 9));
        // Names are gathered after the wait, so indexOf below finds positions in the backend's
        // order.
        List<String> names = entries.getData().stream().map(PercentGrideBean::getName).collect(Collectors.toList());
        assertEquals(false, names.contains("房间管理"));

        Thread.sleep(1000); // the entries drop a tap within a second of the last one
        // Passes the position of 设置隐身 in the data. If the name were missing, indexOf would give
        // -1, so the entry must be in the backend's list.
        entries.getOnItemClickListener().onItemClick(entries, null, names.indexOf("设置隐身"));
        // getNextStartedActivity reads the intent the host activity started, without launching it.
        assertEquals(StealthSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Me → 活动中心 opens the activity centre as its callers open it (with no activity id), and the back key leaves it. */
    @Test
    public void theActivityCentreOpensAndBackLeavesIt() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestBackend.tap(tab.requireView().findViewById(R.id.itemActiveCenter));
        // The activity centre is whichever activity the row's tap started from the host.
        android.app.Activity centre = StandInSession.follow(activity);
        TextView title = centre.findViewById(R.id.titleTv);
        StandInSession.await(() -> "官方活动".contentEquals(title.getText())); // the backend's first activity kind
        centre.onBackPressed();
        // isFinishing turns true once finish is called, so the test can check that back closes the
        // page without running further lifecycle.
        assertTrue(centre.isFinishing());
    }

    /** 任务中心 opens the task page the backend names for the user. */
    @Test
    public void theTaskCentreOpensTheUsersTaskPage() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        BaseQuickAdapter<PercentGrideBean, ?> entries = (BaseQuickAdapter<PercentGrideBean, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.percentGrideView)).getAdapter();
        StandInSession.await(() -> entries.getData().stream().noneMatch(e -> e.getId() == 9)); // the backend's list
        List<String> names = entries.getData().stream().map(PercentGrideBean::getName).collect(Collectors.toList());

        Thread.sleep(1000); // the entries drop a tap within a second of the last one
        // The position comes from the backend's list, so the tap reaches 任务中心 even if the built-in
        // order differs.
        entries.getOnItemClickListener().onItemClick(entries, null, names.indexOf("任务中心"));
        android.content.Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixvavel.sixninexiu.activity.AdvertiseActivity.class.getName(), page.getComponent().getClassName());
        // The url extra must carry the address the backend gave for this user's task page.
        assertEquals("https://h5.live-host.example/h5live/task/index.html", page.getStringExtra("url"));
    }

    @Test
    public void theRemindSettingListsTheFollowedAnchors() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        StandInSession.login("13900000001", "viewer01");
        // as 开播提醒's 开播提醒设置 opens it
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.ixvavel.sixninexiu.activity.SubPageActivity.class)
                .putExtra("CLASSFRAMENT", OldAttentionAnchorFragment.class).putExtra("uid", "20000001").putExtra("type", "MessageList");
        // SubPageActivity hosts the fragment class named in CLASSFRAMENT, so this builds
        // OldAttentionAnchorFragment with the uid and type extras set above.
        android.app.Activity page = Robolectric.buildActivity(com.ixvavel.sixninexiu.activity.SubPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.attention_list);
        // Exactly two rows are expected, the two anchors this viewer follows in the backend's
        // data.
        StandInSession.await(() -> list.getChildCount() == 2);
        assertTrue(StandInSession.texts(list).containsAll(List.of("小鹿", "夜歌")));
        assertEquals("开播提醒设置", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    /** Me → 关注 opens 我的关注: each followed anchor once on the 主播 page (none on 用户); 取消关注 → 确定 on a row stops following that anchor and drops its row. */
    @Test
    public void myFollowsListEachAnchorOnceAndUnfollowingDropsItsRow() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000031");
        // Quick login is run by hand: first the code request, then login with the code the server
        // recorded for that number, read back through smsTo.
        JsonObject me = TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000031&icode=" + backend.BackendServer.smsTo("13700000031"));
        // The returned JSON is mapped straight into the current user, which takes the place of the
        // app's own login handling.
        AppGlobals.currentUser = new Gson().fromJson(me, UserBase.class);
        String token = me.get("token").getAsString();
        // The follows are added over the API before the tab exists, so the follows page sees them
        // on its first load.
        for (String anchor : new String[]{"10000001", "10000004"}) TestBackend.call("/dynamic/videoshort/followUser", "token=" + token + "&followuid=" + anchor); // 小鹿, 夜歌
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestBackend.tap(tab.requireView().findViewById(R.id.itemFollow));
        FragmentActivity page = (FragmentActivity) StandInSession.follow(activity);
        // The follows page keeps its pages as child fragments of the fragment in R.id.main, so
        // both lists are found there by type.
        List<androidx.fragment.app.Fragment> pages = page.getSupportFragmentManager().findFragmentById(R.id.main).getChildFragmentManager().getFragments();
        RecyclerView anchors = pages.stream().filter(f -> f instanceof AttentionAnchorFragment).findFirst().get().requireView().findViewById(R.id.attention_list);
        RecyclerView users = pages.stream().filter(f -> f instanceof AttentionUserFragment).findFirst().get().requireView().findViewById(R.id.attention_list);
        StandInSession.await(() -> anchors.getChildCount() == 2);
        List<String> shown = StandInSession.texts(anchors);
        // Counting each name separately catches a duplicated row, which containsAll would miss.
        // The expected [1, 1] means each anchor appears exactly once.
        assertEquals(shown.toString(), List.of(1, 1), List.of(Collections.frequency(shown, "小鹿"), Collections.frequency(shown, "夜歌")));
        assertFalse(StandInSession.texts(users).contains("小鹿"));

        // Picks the row by the order of the flattened text. If 小鹿's text comes before 夜歌's, its
        // row is child 0; otherwise it is child 1.
        TestBackend.tap(anchors.getChildAt(shown.indexOf("小鹿") < shown.indexOf("夜歌") ? 0 : 1).findViewById(R.id.rl_attention_status));
        // Two dialogs come in turn: the action sheet offers 取消关注, then a confirm dialog asks for
        // 确定.
        TestBackend.tapInDialog("取消关注");
        TestBackend.tapInDialog("确定");
        StandInSession.await(() -> !StandInSession.texts(anchors).contains("小鹿"));
        // Only the two anchor names are kept from the row text, so other labels in the rows do not
        // affect the comparison.
        assertEquals(List.of("夜歌"), StandInSession.texts(anchors).stream().filter(t -> t.equals("小鹿") || t.equals("夜歌")).collect(Collectors.toList()));
        String followed = TestBackend.call("/channel/main/openFollow", "token=" + token).getAsJsonArray("follow").toString();
        // Reading the server's follow list shows the unfollow reached the backend and not just the
        // screen: 10000001 must be gone and 10000004 kept.
        assertTrue(followed, !followed.contains("\"uid\":10000001") && followed.contains("\"uid\":10000004"));
    }

    /** Me → 粉丝 lists the users who follow one: 小鹿's list shows 看客老王. */
    @Test
    public void theFansListShowsTheUsersWhoFollowOne() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        // Logs in as an anchor account this time, because the fans list is checked from the
        // followed side.
        StandInSession.login("13800000001", "anchor01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestBackend.tap(tab.requireView().findViewById(R.id.itemFan));
        RecyclerView fans = StandInSession.follow(activity).findViewById(R.id.attention_list);
        TestBackend.await(() -> StandInSession.texts(fans).contains("看客老王"));
    }

    /** Me → 我的道具 lists the stealth card and the beauty number 看客老王 bought, and 启用 on the number makes it his shown id (靓号). */
    @Test
    public void myPropsListWhatTheStoreSoldAndUsingTheNumberMakesItTheId() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        // The token query part is built once and reused for each purchase below.
        String token = "token=" + StandInSession.login("13900000001", "viewer01").getToken();
        TestBackend.call("/shop/buyStealthCard", token + "&times=1");
        // Buys number 3344 for one month.
        TestBackend.call("/shop/buyAccoutid", token + "&accountid=3344&month=1");
        TestBackend.call("/user/editAccountId", token + "&accountid=3344"); // the number held, not in use
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestBackend.tap(tab.requireView().findViewById(R.id.itemMiddleMyProp));
        android.app.Activity props = StandInSession.follow(activity);
        View pager = props.findViewById(R.id.vp_my_prop);
        // Waits until both bought items appear in the pager's text, since the page loads them over
        // the network.
        TestBackend.await(() -> StandInSession.texts(pager).containsAll(List.of("隐身卡", "靓号3344")));
        java.util.ArrayList<View> name = new java.util.ArrayList<>();
        pager.findViewsWithText(name, "靓号3344", View.FIND_VIEWS_WITH_TEXT);
        TestBackend.tap((View) name.get(0).getParent()); // the card's name row
        // The tap opens a dialog, and its state line is read from the latest dialog.
        TextView state = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_props_state);
        assertEquals("未启用", state.getText().toString());
        TestBackend.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_props_opt)); // 启用
        TestBackend.await(() -> "已启用".contentEquals(state.getText()));
        // Reads the public profile of user 20000001, this viewer, to show the id change took
        // effect on the server.
        assertEquals("3344", TestBackend.call("/userPerson/index", "suid=20000001").get("accountid").getAsString());
    }
}
