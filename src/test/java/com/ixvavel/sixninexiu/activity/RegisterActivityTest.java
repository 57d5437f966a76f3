/*
 * Drives RegisterActivity in its register mode and its type-3 mode, typing into fields and
 * clicking its buttons. Results are checked on AppGlobals.currentUser and by calling the backend
 * directly. Verification codes are read back with BackendServer.smsTo, so a test must click the
 * get-code button and wait before filling in the code field. Each test sets AppGlobals.appContext
 * and ZalvoTiaApplication.isDebug before building the activity.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.application.NSApp;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import backend.BackendServer;

/** Registering a phone number with the code texted to it creates its account with that password and signs it in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NSApp.class)
public class RegisterActivityTest {

    @Test
    public void aTextedCodeRegistersThePhoneAndSignsItIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.start();
        // currentUser is cleared so the later wait ends only when registration sets it.
        AppGlobals.currentUser = null;
        ZalvoTiaApplication.isDebug = true; // SDKs set up on an earlier agreement, as in LoginActivityTest
        // As the login screen's "register" link starts it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)
                .putExtra("isBind", false).putExtra("switch_account", false).putExtra("type", 1)).setup().get();
        ((CheckBox) register.findViewById(R.id.cb_proctocol)).setChecked(true);
        ((EditText) register.findViewById(R.id.regist_account)).setText("13700000077");
        // The get-code click must lead the backend to record a code for this number; the wait
        // polls smsTo until it has one.
        register.findViewById(R.id.get_vercation_code).performClick();
        StandInSession.await(() -> BackendServer.smsTo("13700000077") != null);

        ((EditText) register.findViewById(R.id.regist_verifyCode)).setText(BackendServer.smsTo("13700000077"));
        ((EditText) register.findViewById(R.id.regist_password)).setText("pass7788");
        register.findViewById(R.id.register_regist_btn).performClick();
        // The register click is asynchronous; the wait ends once the activity has stored a
        // signed-in user.
        StandInSession.await(() -> AppGlobals.currentUser != null);

        assertEquals("13700000077", AppGlobals.currentUser.getPhone());
        // The new account is the backend's: its session answers for that phone.
        assertEquals("13700000077", TestBackend.call("/user/getuserinfo", "token=" + AppGlobals.currentUser.getToken()).get("phone").getAsString());
        // and the password typed, sent encrypted, is the account's
        assertEquals("13700000077", TestBackend.call("/oAuth/regLogin/login", "accountname=13700000077&password=pass7788").get("phone").getAsString());
    }

    @Test
    public void theUnbindScreenTakesTheTextedCodeWithoutAPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.start();
        // Logging in an account with a phone puts type 3 into the unbind layout.
        StandInSession.login("13900000001", "viewer01");
        ZalvoTiaApplication.isDebug = true;
        // Type 3 for a user with a phone is the unbind screen: no password field is shown.
        RegisterActivity unbind = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)
                .putExtra("type", 3)).setup().get();
        ((EditText) unbind.findViewById(R.id.regist_verifyCode)).setText("123456");
        // The typed code is never sent; the check is only that a code alone enables the button.
        assertTrue(unbind.findViewById(R.id.register_regist_btn).isEnabled());
    }

    @Test
    public void bindingAPhoneLeavesThePasswordOutOfTheCachedUrls() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.start();
        // With the phone emptied and a password set on the current user, type 3 becomes the
        // binding flow.
        StandInSession.login("13800000005", "anchor05").setPhone(""); // as a user without a phone, signed in by password
        AppGlobals.currentUser.setPassword("anchor05");
        ZalvoTiaApplication.isDebug = true;
        RegisterActivity bind = Robolectric.buildActivity(RegisterActivity.class, new Intent(AppGlobals.appContext, RegisterActivity.class).putExtra("type", 3)).setup().get();
        ((EditText) bind.findViewById(R.id.regist_account)).setText("13700000055");
        bind.findViewById(R.id.get_vercation_code).performClick();
        StandInSession.await(() -> BackendServer.smsTo("13700000055") != null);
        ((EditText) bind.findViewById(R.id.regist_verifyCode)).setText(BackendServer.smsTo("13700000055"));
        bind.findViewById(R.id.register_regist_btn).performClick();
        // Binding is asynchronous; the wait ends when the current user's phone becomes the newly
        // bound number.
        StandInSession.await(() -> "13700000055".equals(AppGlobals.currentUser.getPhone()));
        assertEquals("13700000055", AppGlobals.currentUser.getPhone());
        // The loop walks every URL in the HTTP client's response cache, and none may carry a pwd=
        // parameter. An empty cache passes trivially.
        for (java.util.Iterator<String> urls = app.net2.HttpClient.getInstance().client.cache().urls(); urls.hasNext(); ) {
            assertEquals(false, urls.next().contains("pwd="));
        }
    }
}
