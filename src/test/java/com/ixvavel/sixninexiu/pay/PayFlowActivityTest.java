package com.ixvavel.sixninexiu.pay;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util.SessionManager;

/** 充流量: a data package is paid in coins; one beyond the balance is refused, one within it takes its price off the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFlowActivityTest {

    @Test
    public void xiaoYueBuysA100MPackageWithHerCoinsAndOneBeyondThemIsRefused() throws Exception {
        UserBase user = signIn("13900000002", "viewer02");
        PayFlowActivity activity = Robolectric.buildActivity(PayFlowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phoneNum)).setText("13900000002");
        await(() -> !activity.flowBeanList.isEmpty());
        tap(activity.findViewById(R.id.flowtype_01));

        tap(activity.findViewById(R.id.tv_national_flowbuy));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.tv_location_flowbuy));
        assertEquals("300九币", ((TextView) activity.popbuy.getContentView().findViewById(R.id.consume_money)).getText().toString());
        tap(activity.popbuy.getContentView().findViewById(R.id.tv_gotobuy));
        TextView balance = activity.findViewById(R.id.tv_money);
        await(() -> "九币余额 ：0".contentEquals(balance.getText()));
        assertEquals(true, ShadowToast.showedToast("购买成功"));
        assertEquals("0", call("/user/getuserinfo", "token=" + user.getToken()).get("money").getAsString());
    }

    @Test
    public void aMistypedNumberIsToldItIsNoPhoneNumber() throws Exception {
        signIn("13900000002", "viewer02");
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        PayFlowActivity activity = Robolectric.buildActivity(PayFlowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phoneNum)).setText("23900000002");
        await(() -> ShadowToast.showedToast("手机号格式不正确"));
    }
}
