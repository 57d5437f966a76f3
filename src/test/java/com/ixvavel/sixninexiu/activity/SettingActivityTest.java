/*
 * Four Robolectric tests cover settings and account screens: sign-out, the notification switches
 * saved and reread, the update check with its download, and changing the account name and
 * password. Each test signs in through TestBackend, opens a screen and taps through it. It uses
 * await for work that finishes asynchronously, then checks the result both in app state and by
 * asking the backend directly.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static com.ixvavel.sixninexiu.TestBackend.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import java.lang.reflect.Field;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.db.GiftUserDao;
import app.util.SessionManager;

/** Settings: its rows show; signing out, once confirmed, ends the session at the backend, signs the IM out and forgets the stored user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @Test
    public void confirmingSignOutEndsTheSessionAndForgetsTheStoredUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // Robolectric gives each test a new Application while static singletons live on. Closing
        // the DAO and clearing SessionManager's instance makes both rebuild for this Application.
        GiftUserDao.getInstance(app).close(); // the app's start makes these anew for this Application
        Field session = SessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        // Setting the private static field to null makes getInstance on the next line build a
        // fresh SessionManager.
        session.set(null, null);
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        UserBase user = signIn("13900000001", "viewer01");
        GiftUserDao.getInstance(app).saveUserInfoWithPassword(user, "viewer01", null, "ZALVOTIA");
        GiftUserDao.getInstance(app).close();
        V2TIMManager.getInstance().initSDK(app, 1);
        // A null callback means the login result is not awaited here.
        V2TIMManager.getInstance().login(String.valueOf(user.getUid()), user.getToken(), null); // signed in to the IM as the app's start does

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Every listed row must be VISIBLE; any row hidden for this signed-in user fails the loop.
        for (int row : new int[]{R.id.layout_blacklist, R.id.rl_logout, R.id.bt_login_out, R.id.layout_about, R.id.layout_notify, R.id.layout_problem_feedback,
                R.id.rl_childrenmodle_out, R.id.layout_modify_pwd, R.id.layout_check_update, R.id.layout_clean_video}) {
            assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
        }
        tap(activity.findViewById(R.id.bt_login_out));
        // Sign-out only proceeds once the confirmation dialog's 确定 button is tapped.
        tapInDialog("确定");
        await(activity::isFinishing);
        assertNull(AppGlobals.currentUser);
        assertNull(GiftUserDao.getInstance(app).getUserInfo());
        // The ended token must no longer fetch user info, so the call yields null.
        assertNull(call("/user/getuserinfo", "token=" + user.getToken()));
        assertEquals("", V2TIMManager.getInstance().getLoginUser()); // the next account gets no conversations of this one
    }

    @Test
    public void theNotificationSwitchesAreSavedAndReadBackWhenReopened() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        signIn("13800000004", "anchor04");
        // the settings row's page: SubPageActivity holding NotifyPermissionFragment
        android.content.Intent row = new android.content.Intent(AppGlobals.appContext, SubPageActivity.class).putExtra("CLASSFRAMENT", com.ixvavel.sixninexiu.fragment.NotifyPermissionFragment.class);
        android.app.Activity page = Robolectric.buildActivity(SubPageActivity.class, row).setup().get();
        // The fragment fills its switches asynchronously, so the test waits for a known state
        // before tapping.
        await(() -> ((android.widget.CheckBox) page.findViewById(R.id.friends_notice_btn)).isChecked()); // all on at first
        assertEquals(true, ((android.widget.CheckBox) page.findViewById(R.id.friends_notice_btn)).isChecked());
        tap(page.findViewById(R.id.ll_friends_notice));
        tap(page.findViewById(R.id.eq)); // leaving saves them
        // Waiting for the page to finish and for OkHttp to have no running calls ensures the save
        // request completed. Otherwise the reopened page could read the old values.
        await(() -> page.isFinishing() && app.net2.HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0);

        android.app.Activity again = Robolectric.buildActivity(SubPageActivity.class, row).setup().get();
        // msg_accept_cb is awaited instead of friends_notice_btn, since the friends switch is
        // expected unchecked and that state cannot show that the load finished.
        await(() -> ((android.widget.CheckBox) again.findViewById(R.id.msg_accept_cb)).isChecked());
        assertEquals(false, ((android.widget.CheckBox) again.findViewById(R.id.friends_notice_btn)).isChecked());
        assertEquals(true, ((android.widget.CheckBox) again.findViewById(R.id.msg_accept_cb)).isChecked());
    }

    @Test
    public void checkingForUpdatesOffersTheNewerReleaseAndItsDownloadLandsThePackage() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // The download needs the base path set before the update is fetched.
        com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.appContext); // as the app's start does
        signIn("13900000002", "viewer02");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(activity.findViewById(R.id.layout_check_update));
        // The check runs asynchronously and another dialog may show first, so the wait is for a
        // dialog that holds tv_latest_vercode.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_latest_vercode) != null);
        assertEquals("最新版本：5.1.2", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_latest_vercode)).getText().toString());
        tapInDialog("立即更新");
        // Per the inline note, ready false together with a non-empty updateFile marks the download
        // as finished.
        await(() -> !app.file.FileUtil2.ready && app.file.FileUtil2.updateFile != null && app.file.FileUtil2.updateFile.length() > 0); // done: the installer is handed the file
        byte[] served;
        try (java.io.InputStream in = new java.net.URL(System.getProperty("backend.url") + "/files/apk/sixninexiu-512.apk").openStream()) {
            served = in.readAllBytes();
        }
        org.junit.Assert.assertArrayEquals(served, java.nio.file.Files.readAllBytes(app.file.FileUtil2.updateFile.toPath()));
    }

    @Test
    public void settingTheAccountNameAndPasswordLeavesThePasswordOutOfTheCachedUrls() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        signIn("13800000005", "anchor05");
        ChangeAccountActivity page = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        ((android.widget.EditText) page.findViewById(R.id.et_set_accountname)).setText("anchor5x");
        ((android.widget.EditText) page.findViewById(R.id.et_set_accountpwd)).setText("pass0505");
        tap(page.findViewById(R.id.bt_ok));
        await(page::isFinishing);
        // A backend login with the new name and password returning that name shows both were
        // saved.
        assertEquals("anchor5x", call("/oAuth/regLogin/login", "accountname=anchor5x&password=pass0505").get("accountname").getAsString());
        // No URL in OkHttp's response cache may contain the password, so it must not travel in a
        // cached request's URL.
        for (java.util.Iterator<String> urls = app.net2.HttpClient.getInstance().client.cache().urls(); urls.hasNext(); ) {
            assertEquals(false, urls.next().contains("pass0505"));
        }
    }
}
