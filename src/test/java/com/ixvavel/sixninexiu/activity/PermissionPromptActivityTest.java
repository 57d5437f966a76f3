/*
 * Drives the app's start paths under Robolectric, one activity at a time. Each screen is built
 * from the intent the previous one recorded, and nextStarted runs the main looper until the next
 * start appears. With no @Config, the application is the one the app declares, and the first test
 * checks that it is NSApp. The tests cover four paths: the privacy dialog leading to the five
 * tabs, the open-screen ad arriving across several starts, a push on a cold start, and a push
 * while the tabs already run, including teens mode. Each test sets the agreement, user and session
 * state it needs itself.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.application.NSApp;
import com.ixvavel.sixninexiu.fragment.AttentionCardFragment;
import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.MessageCenterFragment;
import com.ixvavel.sixninexiu.push.MultiChannelMipushActivity;
import com.ixvavel.sixninexiu.view.dialog.PrivacyProtocolDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.TeensModeManager;

/** First start: the launcher asks for the privacy agreement; agreeing leads through the splash to the five main tabs. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptActivityTest {
    static {
        // The static block runs once when the class loads, so one server on a free port serves
        // every test; a start failure aborts class loading.
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the activity starts another one (the backend answers in between). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Gives up after 40 rounds of 250 ms of looper time, 10 s simulated in all, and then fails
        // naming the activity.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real pause gives the backend's own thread time to answer; idling the looper only
            // advances its clock.
            Thread.sleep(25);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
    }

    @Test
    public void aNewUserAgreesAndReachesTheFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(NSApp.class, app.getClass());
        // Clearing the agreement and the current user makes this a first start, so the prompt must
        // show its privacy dialog.
        AppPreferences.getInstance().setPrivacyProtocolAgree(false);
        AppGlobals.currentUser = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PermissionPromptActivity prompt = Robolectric.buildActivity(PermissionPromptActivity.class, launch).setup().get();
        // The looper is idled so that any work the prompt posted has run before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyProtocolDialog && dialog.isShowing());

        dialog.findViewById(R.id.dialog_btn_agree).performClick();
        // Agreeing stores the choice at once and records the splash start on the prompt.
        assertTrue(AppPreferences.getInstance().isPrivacyProtocolAgree());
        Intent splash = shadowOf(prompt).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The splash's next start may follow a backend answer, so it is polled for with
        // nextStarted rather than read directly.
        Intent main = nextStarted(splashActivity);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> shown = new ArrayList<>();
        // Only fragments that have a view and sit in the tab pager are counted; their order
        // follows the fragment manager's list.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getId() == R.id.main_tab_viewpager) {
                shown.add(f.getClass());
            }
        }
        assertEquals(List.of(LiveHallFragment.class, DiscoveryParentFragment.class, MessageCenterFragment.class,
                AttentionCardFragment.class, PersonalCenterFragment.class), shown);
        assertEquals(MainTabActivity.TAB_LIVE_HALL, tabs.getCurrentTabIndex());
        // texts walks the bottom bar and skips hidden branches, so a hidden label cannot satisfy
        // the check.
        assertTrue(texts(tabs.findViewById(R.id.main_tab_bottom_layout)).containsAll(List.of("直播", "交友", "消息", "关注", "我的")));
    }

    /** The texts of the shown text views under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, visible children included, because
        // only each view's own visibility flag is tested.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // The type test sits in the loop condition, so a plain view yields just its own text and
        // the loop body never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void theOpenScreenAdFetchedAtOneStartShowsAtALaterOne() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        AppGlobals.currentUser = null;
        View jump = null;
        // the first start fetches the ads, the next fetches the ad's picture, a later one shows it
        for (int start = 0; start < 4 && (jump == null || jump.getVisibility() != View.VISIBLE); start++) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View shown = splash.findViewById(R.id.tv_jump);
            // Waits until either the ad's jump button shows or the splash has moved on without an
            // ad, whichever comes first.
            com.ixvavel.sixninexiu.StandInSession.await(() -> shown.getVisibility() == View.VISIBLE || shadowOf(splash).peekNextStartedActivity() != null);
            jump = shown;
        }
        assertEquals(View.VISIBLE, jump.getVisibility());
    }

    /** A push opened with the app not started (no screen in its stack): the main screen starts the app as the launcher does, then hands the push back to the routing page, which opens the pushed page (a topic) over it. */
    @Test
    public void aPushOnAColdStartOpensTheMainScreenThenThePushedPage() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        // Clearing the session manager and the activity stack gives a start with no screen yet, so
        // the routing page must start the main screen first.
        ZalvoTiaApplication.sessionManager = null;
        ZalvoTiaApplication.getInstance().activityNameStack.clear();
        // click_type 4 with top_id 1 is the payload the route below turns into the topic page with
        // topic_id 1.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TransparentPushRoutingActivity.class).putExtra("customContent",
                "{\"click_type\":4,\"id\":\"1\",\"notice_type\":\"1\",\"url\":\"\",\"url_title\":\"\",\"top_id\":\"1\"}");
        TransparentPushRoutingActivity routing = Robolectric.buildActivity(TransparentPushRoutingActivity.class, push).setup().get();
        Intent main = shadowOf(routing).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        // The main screen hands the push back to a routing page, whose start is polled for and
        // then built in turn.
        Intent routed = nextStarted(tabs);
        assertEquals(TransparentPushRoutingActivity.class.getName(), routed.getComponent().getClassName());
        Intent page = nextStarted(Robolectric.buildActivity(TransparentPushRoutingActivity.class, routed).setup().get());
        assertEquals(TranslucentSubPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getBundleExtra("bundle").getInt("topic_id"));
        // The tabs stay open beneath the pushed page.
        assertFalse(tabs.isFinishing());
    }

    /** A push while the tabs run: the splash hands it to the one set of tabs (singleTask brings them back with onNewIntent), which route it once; in teens mode it opens the teens list instead. */
    @Test
    public void aPushWhileTheTabsRunGoesToThoseTabs() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        // The tabs are created first, so that the push later reaches this running instance through
        // newIntent instead of a fresh build.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MultiChannelMipushActivity.class)
                .putExtra("body", "{\"body\":{\"custom\":\"{\\\"click_type\\\":4,\\\"top_id\\\":\\\"1\\\"}\"}}");
        Intent splash = shadowOf(Robolectric.buildActivity(MultiChannelMipushActivity.class, push).setup().get()).getNextStartedActivity();
        Intent main = nextStarted(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        // singleTask is asserted because handing main to the existing controller with newIntent
        // models what that launch mode does with a running instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);

        tabs.newIntent(main);
        assertEquals(TransparentPushRoutingActivity.class.getName(), nextStarted(tabs.get()).getComponent().getClassName());

        // with teens mode on, the same push leaves the user on the teens list, as any start does
        TeensModeManager.INSTANCE.setChildrenMode(true);
        // The finally block turns teens mode off even when the assertion fails, so later tests do
        // not start in teens mode.
        try {
            // The same splash intent is reused, so teens mode is the only difference from the
            // earlier route.
            Intent teens = nextStarted(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
            assertEquals(TeenagersListActivity.class.getName(), teens.getComponent().getClassName());
        } finally {
            TeensModeManager.INSTANCE.setChildrenMode(false);
        }
    }
}
