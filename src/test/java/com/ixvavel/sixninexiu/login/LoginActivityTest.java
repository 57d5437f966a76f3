/*
 * Drives the login screen under Robolectric against the test backend. codeSentTo opens the screen,
 * agrees to the terms and waits for a freshly texted code. Each test then logs in by code or by
 * password and checks two things: which user AppGlobals holds and whether the main screen was
 * started. The tests share static state (AppGlobals.currentUser, the last-login tab and teens
 * mode), so each resets what it touches: codeSentTo clears the user and the @After hook resets the
 * tab. Backend replies arrive asynchronously, so each check first waits in StandInSession.await
 * for its condition to hold. The off-site test adds a second screen whose result is fed back to
 * the login.
 */
package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.application.NSApp;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.TeensModeManager;
import backend.BackendServer;

/** Logging in with a texted code (the code goes to the phone) or the account's password: the login stores that user and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NSApp.class)
public class LoginActivityTest {

    /**
     * Runs after every test, failing ones included, so a password login cannot carry its tab into
     * the next test.
     */
    @After
    public void nextLoginOpensOnTheCodeTab() {
        AppPreferences.getInstance().setLastLoginStatus(0); // a password login makes the next login screen open on the password tab
    }

    /** Opens the login screen, agrees to the terms, types the phone number and asks for a code. */
    private static LoginActivity codeSentTo(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Code under test reads the application through this static, so it is set before the
        // activity is built.
        AppGlobals.appContext = app;
        StandInSession.start();
        // Clears any user a previous test signed in, so the assertions on currentUser see only
        // this test's login.
        AppGlobals.currentUser = null;
        // The SDKs were set up on an earlier agreement (that one-time set-up reads font assets the test build does not package).
        ZalvoTiaApplication.isDebug = true;
        // setup() runs create, start and resume, so the views looked up below already exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("login", true)).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_proctocol)).setChecked(true);
        ((EditText) login.findViewById(R.id.regist_account)).setText(phone);
        // This is the last code texted to this number, possibly from an earlier test. The wait
        // below holds until a different one arrives, so the tests do not type a stale code.
        String earlier = BackendServer.smsTo(phone);
        login.findViewById(R.id.get_vercation_code).performClick();
        StandInSession.await(() -> BackendServer.smsTo(phone) != null && !BackendServer.smsTo(phone).equals(earlier));
        return login;
    }

    @Test
    public void aTextedCodeSignsThePhonesUserInAndOpensTheMainScreen() throws Exception {
        // Number 13900000001 belongs to uid 20000001 on the test backend, as the assertions below
        // show.
        LoginActivity login = codeSentTo("13900000001");

        ((EditText) login.findViewById(R.id.regist_verifyCode)).setText(BackendServer.smsTo("13900000001"));
        login.findViewById(R.id.login_login_btn).performClick();
        // peek leaves the started intent in place for the get below to read.
        StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20000001L, AppGlobals.currentUser.getUid());
        assertEquals("13900000001", AppGlobals.currentUser.getPhone());
    }

    @Test
    public void thePasswordSignsTheAccountInAndAWrongOneIsRefused() throws Exception {
        LoginActivity login = codeSentTo("13900000001");
        // Switches to the password tab, whose account and password fields are filled next.
        TestBackend.tap(login.findViewById(R.id.tv_password_login));
        ((EditText) login.findViewById(R.id.login_account)).setText("13900000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("viewer02");
        TestBackend.tap(login.findViewById(R.id.login_login_btn));
        // The wrong password gives the refusal toast and leaves currentUser null; the same screen
        // is then reused for the right password.
        StandInSession.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppGlobals.currentUser);

        ((EditText) login.findViewById(R.id.login_password)).setText("viewer01");
        TestBackend.tap(login.findViewById(R.id.login_login_btn));
        StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20000001L, AppGlobals.currentUser.getUid());
    }

    @Test
    public void aWrongCodeSignsNoOneIn() throws Exception {
        LoginActivity login = codeSentTo("13900000009");
        // The wrong code is chosen to differ from the texted one in its first digit. For a texted
        // 153204 it is 200000; for 683204 it is 100000.
        String wrong = BackendServer.smsTo("13900000009").startsWith("1") ? "200000" : "100000";
        ((EditText) login.findViewById(R.id.regist_verifyCode)).setText(wrong);
        login.findViewById(R.id.login_login_btn).performClick();
        StandInSession.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppGlobals.currentUser);
        // get returns null when the login started no activity, so no main screen was opened.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** In teens mode, a code login whose terms are agreed to in the prompt asks for the teens password and then signs in with the code, not with the empty password fields. */
    @Test
    public void inTeensModeACodeLoginAgreedInThePromptSignsInWithTheCode() throws Exception {
        // The code is requested before teens mode is switched on, so the text is sent outside
        // teens mode.
        LoginActivity login = codeSentTo("13900000001");
        TeensModeManager.INSTANCE.setChildrenMode(true);
        TeensModeManager.INSTANCE.setTeensPassword("2580");
        try {
            ((CheckBox) login.findViewById(R.id.cb_proctocol)).setChecked(false);
            ((EditText) login.findViewById(R.id.regist_verifyCode)).setText(BackendServer.smsTo("13900000001"));
            TestBackend.tap(login.findViewById(R.id.login_login_btn));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_agree).performClick();
            // follow returns the activity the login screen has just started, here the
            // teens-password screen.
            android.app.Activity ver = StandInSession.follow(login);
            EditText digits = ver.findViewById(R.id.ver_code_view).findViewById(R.id.et_code);
            // Typing the four digits set above is all the entry needs; no confirm button is
            // tapped.
            digits.setText("2580");
            StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null);

            assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertEquals(20000001L, AppGlobals.currentUser.getUid());
        } finally {
            // Teens mode is global, so it is switched off even when an assertion fails; the teens
            // password set above is left in place.
            TeensModeManager.INSTANCE.setChildrenMode(false);
        }
    }

    @Test
    public void anOffSiteSignInIsConfirmedWithTheCodeTextedToTheBoundPhone() throws Exception {
        // teens mode turned on for the account on another phone
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        // Turns the youngster module on with password 2580 for the device id another-phone, so the
        // account is marked from a device other than this one.
        TestBackend.call("/user/setUserConfigOnOff", "token=" + token + "&module=youngster_module&status=1&content=2580&imei=another-phone");
        LoginActivity login = codeSentTo("13900000002");
        TestBackend.tap(login.findViewById(R.id.tv_password_login));
        ((EditText) login.findViewById(R.id.login_account)).setText("13900000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("viewer02");
        TestBackend.tap(login.findViewById(R.id.login_login_btn));
        // The password login opens the check screen instead of the main screen, and no user is
        // stored until the check passes.
        android.app.Activity check = StandInSession.follow(login);
        assertNull(AppGlobals.currentUser);
        String earlier = BackendServer.smsTo("13900000002");
        check.findViewById(R.id.tv_get_vercation_code).performClick();
        StandInSession.await(() -> BackendServer.smsTo("13900000002") != null && !BackendServer.smsTo("13900000002").equals(earlier));
        // The loop first types a code known to be wrong (000000, or 111111 when the texted code
        // happens to be 000000), then the texted code. For a texted 482913 it types 000000 and
        // then 482913, expecting the error toast and then the success toast.
        for (String code : new String[]{"000000".equals(BackendServer.smsTo("13900000002")) ? "111111" : "000000", BackendServer.smsTo("13900000002")}) {
            ((EditText) check.findViewById(R.id.edit_phone_number)).setText(code);
            TestBackend.tap(check.findViewById(R.id.login_commit));
            String told = code.equals(BackendServer.smsTo("13900000002")) ? "验证成功" : "验证码错误";
            StandInSession.await(() -> told.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(told, ShadowToast.getTextOfLatestToast());
        }
        // A passed check ends with result code 1002 and closes itself.
        assertEquals(1002, shadowOf(check).getResultCode());
        assertEquals(true, check.isFinishing());

        shadowOf(login).receiveResult(check.getIntent(), 1002, null); // the login goes on, now from a cleared device
        StandInSession.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The off-site account is 13900000002, uid 20000002.
        assertEquals(20000002L, AppGlobals.currentUser.getUid());
    }
}
