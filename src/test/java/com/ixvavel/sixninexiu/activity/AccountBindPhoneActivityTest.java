package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Changing the bound phone: a code texted to the old phone unlocks the second step, where a code texted to the new phone binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountBindPhoneActivityTest {

    /** Types the phone, asks for a code, types the code it was texted and confirms. */
    private static void prove(Activity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        // The code already texted to this phone is noted so the wait below needs a new one. For
        // the old phone, the quick-login code sent at the test's start is still there, so without
        // this the wait would pass at once and the old code would be typed.
        String earlier = BackendServer.smsTo(phone);
        tap(screen.findViewById(R.id.tvCode));
        await(() -> BackendServer.smsTo(phone) != null && !BackendServer.smsTo(phone).equals(earlier));
        ((EditText) screen.findViewById(R.id.etVerificationCode)).setText(BackendServer.smsTo(phone));
        tap(screen.findViewById(R.id.btBindConfirm));
    }

    @Test
    public void theOldPhonesCodeThenTheNewPhonesCodeRebindsTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.start();
        call("/message/sendQuickLoginCode", "mobile=13700000011");
        // This object becomes the app's current user, so the app's later phone update is visible
        // on it.
        UserBase user = new Gson().fromJson(call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000011&icode=" + BackendServer.smsTo("13700000011")), UserBase.class);
        AppGlobals.currentUser = user;
        Intent change = new Intent(app, AccountBindPhoneActivity.class).putExtra(AccountBindPhoneActivity.TYPE, AccountBindPhoneActivity.TYPE_CHANGE_PHONE);
        AccountBindPhoneActivity first = Robolectric.buildActivity(AccountBindPhoneActivity.class, change).setup().get();

        prove(first, "13700000011");
        Activity second = StandInSession.follow(first);
        // The default of -1 makes a missing type extra fail this check instead of matching.
        assertEquals(AccountBindPhoneActivity.TYPE_CHANGE_PHONE_SECOND, second.getIntent().getIntExtra(AccountBindPhoneActivity.TYPE, -1));
        prove(second, "13700000012");

        // The app answers on other threads, so the test waits for the new phone on the shared user
        // object before asking the backend directly.
        await(() -> "13700000012".equals(user.getPhone()));
        assertEquals("13700000012", call("/user/getuserinfo", "token=" + user.getToken()).get("phone").getAsString());
    }
}
