package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.face.activity.FaceDetectionTransferActivity;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.game.UpdateService;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.tencent.shadow.sample.introduce_shadow_lib.InitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.TopicPublishHelper;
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
        // The phone shows in the phone row's own text view, which stays empty until the user info
        // arrives.
        TextView phone = security.findViewById(R.id.itemPhone).findViewById(R.id.tvThirdNickName);
        StandInSession.await(() -> phone.getText().length() > 0);
        // Masking keeps the first four and the last three digits: 13900000001 gives 1390, four
        // stars, then 001.
        assertEquals("1390****001", phone.getText().toString());

        security.findViewById(R.id.itemPhone).performClick();
        // The intent is read right after the click, with no looper idling, so the row must start
        // the next screen within the click itself.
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
        // The wait above does not fail on timeout, so the toast is asserted here.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in at the backend with the new password shows that the password was stored.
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
        // Logging in at the backend with the password just set shows that it was stored.
        assertEquals("13800000003", TestBackend.call("/oAuth/regLogin/login", "accountname=13800000003&password=setpass33").get("accountname").getAsString());
    }

    @Test
    public void aValidIdCardVerifiesTheAccountAndAWrongOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000029");
        // A new account made by quick login, so its identity row starts as 未认证.
        AppGlobals.currentUser = new Gson().fromJson(TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000029&icode=" + backend.BackendServer.smsTo("13700000029")), UserBase.class);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent(app, AccountSecurityActivity.class)).setup().get();
        View identity = security.findViewById(R.id.itemIdentity);
        StandInSession.await(() -> StandInSession.texts(identity).contains("未认证"));
        TestBackend.tap(identity);
        // Tapping the row starts the form, and follow builds that form as the system would.
        Activity form = StandInSession.follow(security);
        for (String card : new String[]{"110105194912310021", "11010519491231002X"}) { // a wrong check digit, then the right one
            ((EditText) form.findViewById(R.id.etName)).setText("王小明");
            ((EditText) form.findViewById(R.id.etNumber)).setText(card);
            TestBackend.tap(form.findViewById(R.id.btIdentityConfirm));
            // The expected text is chosen by the last character: the card ending 0021 should show
            // 认证失败 and the one ending 002X should show 认证成功. TestBackend.await asserts, so if
            // either result never shows, the test fails at that step.
            String shown = card.endsWith("X") ? "认证成功" : "认证失败";
            TestBackend.await(() -> StandInSession.texts(form.getWindow().getDecorView()).contains(shown));
        }
        // A new screen reads the status again from the backend, so 已认证 here shows that the
        // verification was stored.
        AccountSecurityActivity again = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent(app, AccountSecurityActivity.class)).setup().get();
        StandInSession.await(() -> StandInSession.texts(again.findViewById(R.id.itemIdentity)).contains("已认证"));
        assertEquals(true, StandInSession.texts(again.findViewById(R.id.itemIdentity)).contains("已认证"));
    }

    @Test
    public void aPassedFaceCheckOfTheOrderTheBackendOpenedVerifiesTheAnchor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitApplication.onApplicationCreate(app); // the plugin host and the files' place, as NSApp sets them up
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        // Granting these permissions in advance means the face screens find camera, audio and
        // storage access already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserBase me = TestBackend.signIn("13800000002", "anchor02");
        // The backend opens a face-check order for this anchor, and its data is passed to the face
        // start screen as FaceVerifyData.
        com.google.gson.JsonObject order = TestBackend.call("/ucenter/userCertify/verifyV2", "token=" + me.getToken() + "&real_name=阿木&idcard=330106199003073514&face_certify=1");
        // A plain activity serves only as the caller whose started intent follow picks up.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AccountFaceStartActivity.Companion.startActivity(from, new Gson().fromJson(order, com.ixvavel.sixninexiu.bean.FaceVerifyData.class), "阿木", "330106199003073514", null, null, null);
        AccountFaceStartActivity face = (AccountFaceStartActivity) StandInSession.follow(from);
        TestBackend.tap(face.findViewById(R.id.btStart)); // no face plugin yet: its download
        StandInSession.follow(face);
        // Robolectric does not run started services by itself, so the download service is built
        // from the intent the app sent and started with start id 1.
        Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // TestBackend.await fails the test if the plugin zip never appears at the path kept in
        // preferences.
        TestBackend.await(() -> TopicPublishHelper.pluginZipExists(AppPreferences.getInstance().getFaceDetectionPluginPath()));
        TestBackend.tap(face.findViewById(R.id.btStart)); // the plugin's face screen (a stand-in), for the host's result
        TestBackend.await(() -> shadowOf(face).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(face).getNextStartedActivityForResult();
        // The plugin's screen is built from the intent the face screen started for a result, so
        // its result can be handed back.
        Activity screen = Robolectric.buildActivity(FaceDetectionTransferActivity.class, started.intent).setup().get();
        ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick(); // 通过
        // Hands that screen's result code and data to the face screen, as the system does when an
        // activity returns.
        shadowOf(face).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TextView status = face.findViewById(R.id.accountStatusView).findViewById(R.id.tvStatus);
        StandInSession.await(() -> "实名认证成功".equals(status.getText().toString()));
        assertEquals("实名认证成功", status.getText().toString());
        // After the passed check, the backend's certify_status must read 5.
        assertEquals(5, TestBackend.call("/user/getuserinfo", "token=" + me.getToken()).get("certify_status").getAsInt());
    }
}
