package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Account security shows the signed-in user's bound phone, masked, as the backend holds it, and its row leads to changing that phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSecurityActivityTest {

    @Test
    public void theBoundPhoneIsShownMaskedAndItsRowOpensChangePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent(app, AccountSecurityActivity.class)).setup().get();
        TextView phone = security.findViewById(R.id.itemPhone).findViewById(R.id.tvThirdNickName);
        StandInSession.await(() -> phone.getText().length() > 0);
        assertEquals("1390****001", phone.getText().toString());

        security.findViewById(R.id.itemPhone).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(AccountBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountBindPhoneActivity.TYPE_CHANGE_PHONE, next.getIntExtra(AccountBindPhoneActivity.TYPE, -1));
    }

    @Test
    public void aValidIdCardVerifiesTheAccountAndAWrongOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000029");
        AppGlobals.currentUser = new Gson().fromJson(TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000029&icode=" + backend.BackendServer.smsTo("13700000029")), UserBase.class);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent(app, AccountSecurityActivity.class)).setup().get();
        View identity = security.findViewById(R.id.itemIdentity);
        StandInSession.await(() -> StandInSession.texts(identity).contains("未认证"));
        TestBackend.tap(identity);
        Activity form = StandInSession.follow(security);
        for (String card : new String[]{"110105194912310021", "11010519491231002X"}) { // a wrong check digit, then the right one
            ((EditText) form.findViewById(R.id.etName)).setText("王小明");
            ((EditText) form.findViewById(R.id.etNumber)).setText(card);
            TestBackend.tap(form.findViewById(R.id.btIdentityConfirm));
            String shown = card.endsWith("X") ? "认证成功" : "认证失败";
            TestBackend.await(() -> StandInSession.texts(form.getWindow().getDecorView()).contains(shown));
        }
        AccountSecurityActivity again = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent(app, AccountSecurityActivity.class)).setup().get();
        StandInSession.await(() -> StandInSession.texts(again.findViewById(R.id.itemIdentity)).contains("已认证"));
        assertEquals(true, StandInSession.texts(again.findViewById(R.id.itemIdentity)).contains("已认证"));
    }
}
