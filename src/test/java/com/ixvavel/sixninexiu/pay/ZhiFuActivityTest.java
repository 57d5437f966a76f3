/*
 * Exercises the recharge screen and its helper pages against the test backend. pay taps the
 * confirm button and reads the order id from the URL that the private cashier WebView loads.
 * Pausing and then resuming the activity brings the app back from the cashier, so it checks the
 * order. The first test pays twice: once leaving the order unpaid, and once after the backend's
 * notify call marks it paid, comparing screen and backend balances each time. Other tests cover
 * the translucent pay page started with no extras and the first-recharge banner for a newly
 * registered number.
 */
package com.ixvavel.sixninexiu.pay;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge: the user picks an amount and pays at the cashier page; back in the app the order is checked, and only a paid one adds to the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZhiFuActivityTest {

    /** Taps pay and answers the order id the cashier page was opened for. */
    private static String pay(ZhiFuActivity activity, WebView cashier, String before) throws Exception {
        tap(activity.findViewById(R.id.btConfirm));
        // Waits for a URL other than before, so a second payment is not read from the first page
        // load.
        await(() -> shadowOf(cashier).getLastLoadedUrl() != null && !shadowOf(cashier).getLastLoadedUrl().equals(before));
        // The order id travels on the cashier URL as its orderid query parameter.
        return Uri.parse(shadowOf(cashier).getLastLoadedUrl()).getQueryParameter("orderid");
    }

    @Test
    public void payingEndsUnpaidWithTheBalanceUnchangedUntilTheProviderReportsIt() throws Exception {
        UserBase user = signIn("13900000001", "viewer01");
        // The order chosen below has amount 30 and adds 3000 to the balance, so a user holding 500
        // would end at 3500.
        String before = String.valueOf(user.getMoney()), after = String.valueOf(user.getMoney() + 3000);
        ActivityController<ZhiFuActivity> controller = Robolectric.buildActivity(ZhiFuActivity.class).setup();
        ZhiFuActivity activity = controller.get();
        TextView balance = activity.findViewById(R.id.tvMoney);
        await(() -> before.contentEquals(balance.getText()));
        RecyclerView amounts = activity.findViewById(R.id.recy);
        // Position 1 is the second amount tile; the order check below shows it is worth 30.
        await(() -> amounts.findViewHolderForAdapterPosition(1) != null);
        amounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.zhifuItem).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_pay)).setChecked(true);
        // The cashier WebView is private, so reflection reads it in order to follow its loads.
        Field field = ZhiFuActivity.class.getDeclaredField("payWebview");
        field.setAccessible(true);
        WebView cashier = (WebView) field.get(activity);

        String unpaid = pay(activity, cashier, null);
        // Pausing and resuming is how the screen learns the user is back from the cashier; it then
        // checks the order.
        controller.pause().resume();
        await(() -> ShadowToast.showedToast("确认充值成功后在三十分钟内到账,如未到账请联系客服处理!"));
        JsonObject order = call("/mobile/pay/checkorder", "orderid=" + unpaid + "&token=" + user.getToken());
        assertEquals(30, order.get("amount").getAsInt());
        assertEquals(false, order.get("is_pay").getAsBoolean());
        // Backend and screen both still show the starting balance, since nothing has reported the
        // order paid.
        assertEquals(before, call("/user/getuserinfo", "token=" + user.getToken()).get("money").getAsString());
        assertEquals(before, balance.getText().toString());

        String paid = pay(activity, cashier, shadowOf(cashier).getLastLoadedUrl());
        // The backend's notify call reports the order paid; only after it does the next check add
        // to the balance.
        call("/mobile/pay/notify", "orderid=" + paid);
        controller.pause().resume();
        await(() -> after.contentEquals(balance.getText()));
        assertEquals(true, ShadowToast.showedToast("充值成功！已经到账。"));
        // The user object returned by signIn reads the new balance too.
        assertEquals(after, String.valueOf(user.getMoney()));
    }

    @Test
    public void thePayPageWithoutAmountAndTypeStopsAfterItsToastWithNoOrder() {
        // Built with no intent extras, so neither amount nor type is given.
        TranslucentPayActivity activity = Robolectric.buildActivity(TranslucentPayActivity.class).setup().get();
        assertEquals(true, ShadowToast.showedToast("参数错误!"));
        assertEquals(true, activity.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog()); // the "请稍候..." that the order request shows
    }

    @Test
    public void aNewUsersFirstRechargeBannerOpensTheOfferWithItsTiers() throws Exception {
        // Registers a fresh number through the quick-login code, so the first-recharge offer is
        // still open to it, and stores the reply as the current user.
        call("/message/sendQuickLoginCode", "mobile=13700000028");
        JsonObject me = call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000028&icode=" + backend.BackendServer.smsTo("13700000028"));
        app.core.AppGlobals.currentUser = new com.google.gson.Gson().fromJson(me, UserBase.class);
        ZhiFuActivity activity = Robolectric.buildActivity(ZhiFuActivity.class).setup().get();
        com.ixvavel.sixninexiu.view.banner.BGABanner banner = activity.findViewById(R.id.bgaBanner);
        // The banner fills asynchronously; waiting for a page child as well ensures there is a
        // view to tap.
        com.ixvavel.sixninexiu.StandInSession.await(() -> banner.getItemCount() == 1 && banner.getViewPager().getChildCount() > 0);
        assertEquals(1, banner.getItemCount()); // the first-recharge banner, while the offer is open to this user
        tap(banner.getViewPager().getChildAt(0));

        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView tiers = offer.findViewById(R.id.titleRecy);
        com.ixvavel.sixninexiu.StandInSession.await(() -> tiers.getChildCount() > 0);
        // Two tiers are offered, and the first is shown as 6元, matching the gift pack's title.
        assertEquals(2, tiers.getAdapter().getItemCount());
        assertEquals("6元", ((TextView) tiers.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("6元首充礼包", ((TextView) offer.findViewById(R.id.titleTv)).getText().toString());
        // The countdown text is filled after the dialog opens; only its ending is checked, since
        // the remaining time keeps changing.
        await(() -> ((TextView) offer.findViewById(R.id.countDownTime)).getText().toString().endsWith("后结束"));
    }
}
