package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.DressUpTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;

/** The dress-up shop lists the goods of each kind, and buying one (from its dialog, which previews it) takes its price off the buyer's money at the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DressUpActivityTest {

    @Test
    public void theCarsAreListedAndBuyingOneDebitsItsPrice() throws Exception {
        String token = "token=" + signIn("13900000001", "viewer01").getToken();
        long money = call("/user/getuserinfo", token).get("money").getAsLong();
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        ViewPager pages = shop.findViewById(R.id.personal_dressup_viewpager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 7);
        assertEquals("座驾", pages.getAdapter().getPageTitle(1).toString());
        RecyclerView.ViewHolder first = firstGoods(shop, 2, 2);
        assertEquals("小摩托", ((TextView) first.itemView.findViewById(R.id.tv_dressup_name)).getText().toString());
        assertEquals("3000九币", ((TextView) first.itemView.findViewById(R.id.tv_dressup_price)).getText().toString());

        TestBackend.tap(first.itemView);
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dressdialpg_tv_buy));
        await(() -> AppGlobals.currentUser.getMoney() == money - 3000);
        assertEquals(money - 3000, call("/user/getuserinfo", token).get("money").getAsLong());
    }

    @Test
    public void theChatBubblesDialogPreviewsItAndBuysIt() throws Exception {
        long money = signIn("13900000001", "viewer01").getMoney();
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        TestBackend.tap(firstGoods(shop, 4, 1).itemView);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname)).getText().toString().startsWith("看客老王")); // its preview
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dressdialpg_tv_buy));
        await(() -> AppGlobals.currentUser.getMoney() == money - 500);
    }

    /** The first goods of the shop's page of that kind, bound as the page shows it, once the page lists that many. */
    private static RecyclerView.ViewHolder firstGoods(DressUpActivity shop, int kind, int count) throws InterruptedException {
        ViewPager pages = shop.findViewById(R.id.personal_dressup_viewpager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() >= kind);
        pages.setCurrentItem(kind - 1);
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                DressUpTab tab = f.getArguments() == null ? null : f.getArguments().getParcelable("key_tab_type");
                if (tab != null && tab.getId() == kind && f.getView() != null) list[0] = f.getView().findViewById(R.id.dressup_recycle);
            }
            return list[0] != null && list[0].getAdapter().getItemCount() == count;
        });
        RecyclerView.ViewHolder first = list[0].getAdapter().createViewHolder(list[0], 0);
        list[0].getAdapter().bindViewHolder(first, 0);
        return first;
    }
}
