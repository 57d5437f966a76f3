/*
 * Drives the dress-up shop under Robolectric against the test backend. The first two tests sign in
 * a viewer and open DressUpActivity, then reach a goods row through firstGoods, which selects the
 * page of one kind and binds that page's first row by hand. Tapping the row opens the purchase
 * dialog, whose buy button is tapped next. The test then polls until AppGlobals.currentUser's
 * money has dropped by the price. The third test instead hands a tap script to AppRunner through
 * system properties and searches what it prints.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppRunner;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.DressUpTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The dress-up shop lists the goods of each kind, and buying one (from its dialog, which previews it) takes its price off the buyer's money at the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DressUpActivityTest {

    @Test
    public void theCarsAreListedAndBuyingOneDebitsItsPrice() throws Exception {
        // The token query fragment is kept so the balance can later be read from the backend
        // itself, not only from the app's cached user.
        String token = "token=" + signIn("13900000001", "viewer01").getToken();
        // The balance before buying; later assertions subtract the listed price from it, 3000 for
        // the first car.
        long money = call("/user/getuserinfo", token).get("money").getAsLong();
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        ViewPager pages = shop.findViewById(R.id.personal_dressup_viewpager);
        // The pager has no adapter until the tab list has arrived, so wait for the adapter and all
        // seven tabs before reading a title.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 7);
        // Page index 1 is the second tab, while firstGoods takes the tab id counted from 1, so
        // kind 2 below is this same 座驾 page.
        assertEquals("座驾", pages.getAdapter().getPageTitle(1).toString());
        // Kind 2 must list exactly two goods before its first row is created and bound.
        RecyclerView.ViewHolder first = firstGoods(shop, 2, 2);
        assertEquals("小摩托", ((TextView) first.itemView.findViewById(R.id.tv_dressup_name)).getText().toString());
        assertEquals("3000九币", ((TextView) first.itemView.findViewById(R.id.tv_dressup_price)).getText().toString());

        // The row tap shows the purchase dialog, which ShadowDialog.getLatestDialog then returns
        // as the most recently shown one.
        TestBackend.tap(first.itemView);
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dressdialpg_tv_buy));
        // The purchase is answered asynchronously, so poll the app's user until the new balance is
        // applied, then confirm it at the backend.
        await(() -> AppGlobals.currentUser.getMoney() == money - 3000);
        assertEquals(money - 3000, call("/user/getuserinfo", token).get("money").getAsLong());
    }

    @Test
    public void theChatBubblesDialogPreviewsItAndBuysIt() throws Exception {
        // signIn returns the signed-in user, whose money serves as the starting balance without a
        // user-info call.
        long money = signIn("13900000001", "viewer01").getMoney();
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        // Kind 4 is the chat-bubble page, which is expected to list one goods item.
        TestBackend.tap(firstGoods(shop, 4, 1).itemView);
        // startsWith rather than equals, so the preview may put more text after the viewer's
        // nickname.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname)).getText().toString().startsWith("看客老王")); // its preview
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dressdialpg_tv_buy));
        // 500 is the price the bubble is expected to cost.
        await(() -> AppGlobals.currentUser.getMoney() == money - 500);
    }

    /**
     * README's start command in the shop: 进房特效 is tapped on the strip (swiped into sight), the banner bought, and worn from
     * 我的装扮, with no step refused, while the banner's preview starts over each time it ends.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStartCommandTapsTheEntryEffectsTabAndBuysAndWearsItsBanner() throws Exception {
        String token = "token=" + signIn("13900000001", "viewer01").getToken();
        long money = AppGlobals.currentUser.getMoney();
        // AppRunner is given the activity to launch and a comma-separated tap script; each entry
        // picks a view either by its text or by its id name, in order.
        System.setProperty("activity", DressUpActivity.class.getName());
        // The tab and the banner are visited twice: the first pass buys through dressdialpg_tv_buy
        // and right_tv, and the second ends on the row's tv_dressup_state button, which wears it.
        System.setProperty("tap", "text:进房特效,text:紫色进房横幅,id:dressdialpg_tv_buy,id:right_tv,text:进房特效,text:紫色进房横幅,id:tv_dressup_state");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The run is captured as UTF-8 so the Chinese view texts can be searched; autoflush keeps
        // every printed line in the buffer.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            new AppRunner().run();
        } finally {
            System.setOut(out);
            System.clearProperty("activity");
            System.clearProperty("tap");
        }
        // Any step the runner could not perform would appear as "!! cannot reach" in the printed
        // output.
        assertFalse(printed.toString("UTF-8").contains("!! cannot reach"));
        // Only the banner's 2000 may have been debited: wearing it must not cost anything more.
        assertEquals(money - 2000, call("/user/getuserinfo", token).get("money").getAsLong());
        // The printed view dump must show the state button reading 穿戴中 after the last tap.
        assertTrue(printed.toString("UTF-8").contains("RoundTextView #tv_dressup_state \"穿戴中\""));
    }

    /** The first goods of the shop's page of that kind, bound as the page shows it, once the page lists that many. */
    private static RecyclerView.ViewHolder firstGoods(DressUpActivity shop, int kind, int count) throws InterruptedException {
        // Used for pages a user opens: kind is both the 1-based page index and the tab id.
        ViewPager pages = shop.findViewById(R.id.personal_dressup_viewpager);
        // The pager must hold at least kind tabs before page kind - 1 can be selected.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() >= kind);
        pages.setCurrentItem(kind - 1);
        // A one-element array lets the polling lambda store the list it finds, since captured
        // locals must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                // Fragments without arguments or without a DressUpTab are skipped, and a matching
                // page counts only once the pager has created its view.
                DressUpTab tab = f.getArguments() == null ? null : f.getArguments().getParcelable("key_tab_type");
                if (tab != null && tab.getId() == kind && f.getView() != null) list[0] = f.getView().findViewById(R.id.dressup_recycle);
            }
            // Stays false while the list is missing or holds a different number of goods, so await
            // keeps polling.
            return list[0] != null && list[0].getAdapter().getItemCount() == count;
        });
        // Creating and binding the holder directly yields row 0 as the adapter renders it, even if
        // the RecyclerView has not laid out any children; view type 0 is used for that row.
        RecyclerView.ViewHolder first = list[0].getAdapter().createViewHolder(list[0], 0);
        list[0].getAdapter().bindViewHolder(first, 0);
        return first;
    }
}
