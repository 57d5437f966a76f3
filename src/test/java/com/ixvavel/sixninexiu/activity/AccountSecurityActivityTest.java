package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;
import backend.BackendServer;

/** Account security shows the signed-in user's bound phone, masked, as the backend holds it, and its row leads to changing that phone; the old password, or a code texted to the phone, sets a new password. */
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
    public void theOldPasswordChangesTheAccountsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000002", "viewer02");
        AccountModifyPwdActivity modify = Robolectric.buildActivity(AccountModifyPwdActivity.class, new Intent(app, AccountModifyPwdActivity.class)).setup().get();
        ((EditText) modify.findViewById(R.id.accountOldPwd).findViewById(R.id.etPwd)).setText("viewer02");
        ((EditText) modify.findViewById(R.id.accountNewPwd).findViewById(R.id.etPwd)).setText("newpass22");
        ((EditText) modify.findViewById(R.id.accountNewPwdConfirm).findViewById(R.id.etPwd)).setText("newpass22");
        modify.findViewById(R.id.btPwdConfirm).performClick();
        StandInSession.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", TestBackend.call("/oAuth/regLogin/login", "accountname=13900000002&password=newpass22").get("accountname").getAsString());
    }

    @Test
    public void aCodeTextedToThePhoneSetsThePassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13800000003", "anchor03");
        TestBackend.call("/message/msgFindPwdSend", "mobile=13800000003");
        Intent set = new Intent(app, AccountSetPwdActivity.class).putExtra("type", AccountBindPhoneActivity.TYPE_SET_PWD)
                .putExtra("phone_number", "13800000003").putExtra("verification_code", BackendServer.smsTo("13800000003"));
        AccountSetPwdActivity screen = Robolectric.buildActivity(AccountSetPwdActivity.class, set).setup().get();
        ((EditText) screen.findViewById(R.id.accountEtPwd).findViewById(R.id.etPwd)).setText("setpass33");
        screen.findViewById(R.id.btPwdConfirm).performClick();
        StandInSession.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000003", TestBackend.call("/oAuth/regLogin/login", "accountname=13800000003&password=setpass33").get("accountname").getAsString());
    }
}
