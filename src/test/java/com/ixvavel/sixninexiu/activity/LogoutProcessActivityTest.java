/*
 * Two Robolectric tests drive the account-closing screens by clicking the button with id
 * btn_start_logout, which every step's screen uses, and then use StandInSession.follow to get the
 * activity that was started next. A viewer goes through the rules, the pact and the code screens.
 * An anchor is sent straight to an error screen. Both tests share AppGlobals state and the
 * backend's record of texted messages.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import backend.BackendServer;

/** Closing an account: rules, agreement, a code texted to the bound phone, then the request is filed, the user signed out and told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutProcessActivityTest {

    @Test
    public void aViewerFilesTheClosingRequestWithTheTextedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test sets the global context before signing in and before building any activity.
        AppGlobals.appContext = app;
        StandInSession.login("13900000002", "viewer02");
        Activity process = Robolectric.buildActivity(LogoutProcessActivity.class, new Intent(app, LogoutProcessActivity.class)).setup().get();
        process.findViewById(R.id.btn_start_logout).performClick();
        Activity rules = StandInSession.follow(process);
        // For a viewer, the first click leads to the rules page rather than to the error page.
        assertEquals(LogoutRuleActivity.class, rules.getClass());
        rules.findViewById(R.id.btn_start_logout).performClick();
        Activity pact = StandInSession.follow(rules);
        ((CheckBox) pact.findViewById(R.id.cb_pact)).setChecked(true);
        // The last text sent to this number is saved before the send, and it may be null. The wait
        // can then tell the new code from an older one.
        String earlier = BackendServer.smsTo("13900000002");
        pact.findViewById(R.id.btn_start_logout).performClick();

        Activity sendCode = StandInSession.follow(pact);
        // The test waits until a text that is not null and differs from the saved one arrives. The
        // whole text is then typed in as the code.
        StandInSession.await(() -> BackendServer.smsTo("13900000002") != null && !BackendServer.smsTo("13900000002").equals(earlier));
        ((EditText) sendCode.findViewById(R.id.et_code)).setText(BackendServer.smsTo("13900000002"));
        sendCode.findViewById(R.id.btn_start_logout).performClick();

        Activity success = StandInSession.follow(sendCode);
        assertEquals(LogoutRequestSuccessActivity.class, success.getClass());
        // Filing the request clears AppGlobals.currentUser, so the user is signed out.
        assertNull(AppGlobals.currentUser);
        assertEquals(success.getString(R.string.app_cancellation_hint13), ((TextView) success.findViewById(R.id.tv_1)).getText().toString());
        success.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The same account can still sign in afterwards, and the backend records an apply time for
        // it.
        assertNotNull(StandInSession.login("13900000002", "viewer02").getApplytime());
    }

    @Test
    public void anAnchorIsToldToContactOperationsInstead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13800000003", "anchor03");
        Activity process = Robolectric.buildActivity(LogoutProcessActivity.class, new Intent(app, LogoutProcessActivity.class)).setup().get();
        process.findViewById(R.id.btn_start_logout).performClick();

        // For an anchor account, the same first click leads straight to LogoutErrorActivity, with
        // no rules step.
        Activity error = StandInSession.follow(process);
        assertEquals(LogoutErrorActivity.class, error.getClass());
        assertEquals("您的账号为主播账号、工会管理账号或经纪人账号，请联系相关运营处理。", ((TextView) error.findViewById(R.id.tv_wherefore)).getText().toString());
    }
}
