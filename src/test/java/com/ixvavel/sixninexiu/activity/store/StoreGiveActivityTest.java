/*
 * Exercises StoreGiveActivity against the test backend, reading goods and prices straight from its
 * HTTP endpoints so the activity gets the same kinds of objects the shop would pass it. Each give
 * test starts the activity through its companion start from a plain host activity, types the
 * receiver's id and taps give. It then waits for the activity to finish and destroys it.
 * Afterwards it checks the giver's money in AppGlobals.currentUser and logs in as the receiver to
 * check the item at the backend. The last two tests open the store pages and check their goods,
 * and the beauty-number pager after a return from the back stack.
 */
package com.ixvavel.sixninexiu.activity.store;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Account;
import com.ixvavel.sixninexiu.bean.BuyTimeList;
import com.ixvavel.sixninexiu.bean.DressUpGoods;
import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Giving a dress-up item or a beauty number to another user by their id: the giver pays, the item is the other user's at the backend, the shop hears it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreGiveActivityTest {

    /**
     * Posts the form to the URL given by the backend.url system property and returns the
     * response's data array; a failing status makes getInputStream throw an IOException.
     */
    private static JsonArray data(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
        // setDoOutput turns the request into a POST with a body; even an empty form opens and
        // closes the output stream.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        }
    }

    @Test
    public void givingACarToAnotherUserMovesItToThemAndChargesTheGiver() throws Exception {
        UserBase me = signIn("13900000001", "viewer01");
        long before = me.getMoney();
        String token = me.getToken();
        Gson gson = new Gson();
        // The second goods type is taken as the tab, while the goods below are fetched with
        // type_id=2.
        DressUpTab tab = gson.fromJson(data("/shop/getGoodsType", "").get(1), DressUpTab.class);
        JsonElement car = data("/shop/getGoodsResultList", "token=" + token + "&type_id=2").get(0);
        DressUpGoods goods = gson.fromJson(car, DressUpGoods.class);
        // The first price option is the buying period, and its real money is what the giver must
        // be charged.
        BuyTimeList month = gson.fromJson(car.getAsJsonObject().getAsJsonArray("priceInfo").get(0), BuyTimeList.class);

        List<Boolean> reported = new ArrayList<>();
        // A bare Activity is enough as host, since start only needs something to start the next
        // activity from.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get(); // the shop the buy dialog shows over
        // Each value the callback receives is recorded so the test can check both how many calls
        // there were and their values.
        StoreGiveActivity.Companion.start(shop, tab, goods, month, back -> {
            reported.add(back);
            return Unit.INSTANCE;
        });
        // start only records the intent on the host; Robolectric does not launch it, so it is
        // taken here and built.
        Intent intent = shadowOf(shop).getNextStartedActivity();
        ActivityController<StoreGiveActivity> controller = Robolectric.buildActivity(StoreGiveActivity.class, intent).setup();
        StoreGiveActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_store_give)).setText("20000002");
        tap(activity.findViewById(R.id.tv_give));
        await(activity::isFinishing);
        controller.destroy();
        // Exactly one report, carrying false; no call or a second one fails the test.
        assertEquals(List.of(false), reported);

        // Read from AppGlobals.currentUser rather than from me, so the balance must have been
        // updated there after the gift.
        assertEquals(before - month.getRealMoney(), AppGlobals.currentUser.getMoney());
        // The receiver's own login gives the token needed to read their dress-up list.
        String theirToken = call("/oAuth/regLogin/login", "accountname=13900000002&password=viewer02").get("token").getAsString();
        JsonArray theirs = data("/user/getMyDressUpList", "token=" + theirToken + "&type_id=2");
        // The receiver's first item of type 2 must be the given car, matched by name.
        assertEquals(goods.getName(), theirs.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void givingABeautyNumberMakesItTheOtherUsersAccountIdAndChargesTheGiver() throws Exception {
        UserBase me = signIn("13900000001", "viewer01");
        long before = me.getMoney();
        // The first entry under the response's "4" key is read as an Account, which carries its
        // own price list.
        Account number = new Gson().fromJson(call("/shop/search", "accountid=3344").getAsJsonArray("4").get(0), Account.class);
        BuyTimeList month = number.getPriceInfo().get(0);

        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback's value is ignored here; only the charge and the change of account id are
        // checked.
        StoreGiveActivity.Companion.start(shop, number, month, back -> Unit.INSTANCE);
        ActivityController<StoreGiveActivity> controller = Robolectric.buildActivity(StoreGiveActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
        ((EditText) controller.get().findViewById(R.id.et_store_give)).setText("20000002");
        tap(controller.get().findViewById(R.id.tv_give));
        await(controller.get()::isFinishing);
        controller.destroy();

        assertEquals(before - month.getRealMoney(), AppGlobals.currentUser.getMoney());
        String theirToken = call("/oAuth/regLogin/login", "accountname=13900000002&password=viewer02").get("token").getAsString();
        // The given number has become the receiver's account id.
        assertEquals("3344", call("/user/getuserinfo", "token=" + theirToken).get("accountid").getAsString());
    }

    @Test
    public void theStoreTabsShowTheBackendsGoods() throws Exception {
        signIn("13900000002", "viewer02");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        // start records the intent on me, and follow builds the activity it names.
        com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity.start(me, com.ixvavel.sixninexiu.fragment.store.StoreParentFragment.class);
        Activity store = com.ixvavel.sixninexiu.StandInSession.follow(me);
        java.util.List<String> shown = new ArrayList<>();
        // The list is cleared and refilled on every poll so the final checks read a single
        // snapshot of the whole window.
        await(() -> {
            shown.clear();
            shown.addAll(com.ixvavel.sixninexiu.StandInSession.texts(store.getWindow().getDecorView()));
            // the VIP tab's privileges, the props tab's stealth card price, the beauty numbers for sale
            return shown.contains("专属标识") && shown.contains("2000九币/月") && shown.contains("888888");
        });
        // Only the first text starting with 拥有特权 is compared; if none is found the empty string
        // fails the assertion.
        assertEquals("拥有特权2/2", shown.stream().filter(t -> t.startsWith("拥有特权")).findFirst().orElse(""));
    }

    /** Coming back to the beauty numbers from the back stack shows them again in a working pager. */
    @Test
    public void theBeautyNumbersShowAgainAfterComingBackFromTheBackStack() throws Exception {
        signIn("13900000002", "viewer02");
        // A plain FragmentActivity hosts the fragment so that only the fragment's own lifecycle is
        // involved.
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.ixvavel.sixninexiu.fragment.store.StoreBeautyNumberFragment numbers = new com.ixvavel.sixninexiu.fragment.store.StoreBeautyNumberFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, numbers).commitNow();
        // Waits for the first load before the page is left.
        await(() -> com.ixvavel.sixninexiu.StandInSession.texts(numbers.requireView()).contains("888888"));
        // Replacing the fragment and adding the change to the back stack destroys the numbers
        // fragment's view but keeps the fragment; commit is asynchronous, hence
        // executePendingTransactions next.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new androidx.fragment.app.Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Popping recreates the view, so the wait below needs a new adapter on the pager and the
        // number loaded again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        await(() -> ((androidx.viewpager.widget.ViewPager) numbers.requireView().findViewById(R.id.vp_beauty_number)).getAdapter() != null
                && com.ixvavel.sixninexiu.StandInSession.texts(numbers.requireView()).contains("888888"));
    }
}
