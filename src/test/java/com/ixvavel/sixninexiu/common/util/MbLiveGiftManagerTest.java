package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftInfoDialog;

import java.util.List;

import n.f0.a.adapter.GiftGridAdapter2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;
import app.util.AppNavigator;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.ixvavel.sixninexiu.view.NsGiftWebView;

/** A viewer in a live room opens the gift panel, picks a gift and sends it to the anchor twice: the backend takes its price off the viewer's money each time, the app keeps the balance the backend answered and the panel shows it, and the room shows the gift (its banner, then its line in the chat once the panel closes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MbLiveGiftManagerTest {
    @Before
    public void activityContextsHaveADisplay() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void aViewerSendsAGiftFromThePanel() throws Exception {
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        long before = money(token);
        MBLiveRoomActivity room = sendInRoom100003(0, "棒棒糖");
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.giftDistriParent)).contains("小月")
                && StandInSession.texts(room.findViewById(R.id.giftDistriParent)).stream().anyMatch(t -> t.contains("棒棒糖")));
        TestBackend.await(() -> money(token) == before - 100);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View send = panel.findViewById(R.id.gift_send_layout).findViewById(R.id.gift_send_button);
        assertTrue("the send button lies within the panel on the screen", send.getGlobalVisibleRect(new Rect()));
        TestBackend.tap(send);

        TestBackend.await(() -> money(token) == before - 200);
        assertEquals(before - 200, money(token));
        TestBackend.await(() -> AppGlobals.currentUser.getMoney() == before - 200);
        TestBackend.await(() -> String.valueOf(before - 200).contentEquals(((TextView) panel.findViewById(R.id.tv_jiubi)).getText()));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lv_chat_list)).stream().anyMatch(t -> t.contains("小月") && t.contains("棒棒糖")));
    }

    /** A user whose money does not cover the gift of the panel's second tab is refused by the backend: nothing is taken, and the app opens the quick recharge. */
    @Test
    public void aGiftBeyondTheBalanceOpensTheRechargeAndTakesNothing() throws Exception {
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        long before = money(token);
        MBLiveRoomActivity room = sendInRoom100003(1, "跑车");

        TestBackend.await(() -> {
            Intent next = shadowOf(room).peekNextStartedActivity();
            return next != null && ZhiFuFastCDialog.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(before, money(token));
    }

    /** 小月's flower leads the 礼物 page with her count, and 背包 turns the panel to the backpack page, the one past the named tabs, which lists what she holds: her 3 flowers, whose info icon shows their count. */
    @Test
    public void theBackpackTabShowsTheHeldGifts() throws Exception {
        StandInSession.login("13900000002", "viewer02");
        openPanelInRoom100003();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<GiftInfo> gifts = ((GiftGridAdapter2) grid(panel, "棒棒糖").getAdapter()).getGiftList();
        TestBackend.await(() -> gifts.get(0).getGid() == 2000424 && gifts.get(0).getHave() == 3 && gifts.stream().anyMatch(g -> "小心心".equals(g.getName())));
        TestBackend.tap(panel.findViewById(R.id.llGiftBag));

        ViewPager2 pager = panel.findViewById(R.id.mblive_room_gift_viewpager);
        int bag = ((TabLayout) panel.findViewById(R.id.tabLayout)).getTabCount();
        TestBackend.await(() -> pager.getCurrentItem() == bag);
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(bag).itemView;
        TestBackend.await(() -> grid(page, "鲜花") != null && ((GiftGridAdapter2) grid(page, "鲜花").getAdapter()).getGiftList().get(0).getNum() == 3);

        GridView bagGrid = grid(page, "鲜花"); // the flower's info icon shows its info with her count
        bagGrid.performItemClick(bagGrid.getChildAt(0), 0, 0);
        TestBackend.tap(panel.findViewById(R.id.gift_info_iv));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof GiftInfoDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("数量: x3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.stock_gift_num_tv)).getText().toString());
    }

    /** 小月 looks at 豪华, comes back to 礼物 and sends her flower: the flower then shows the 2 she has left. */
    @Test
    public void aFlowerSentAfterTurningTabsShowsWhatIsLeft() throws Exception {
        StandInSession.login("13900000002", "viewer02");
        openPanelInRoom100003();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestBackend.await(() -> grid(panel, "鲜花") != null && ((GiftGridAdapter2) grid(panel, "鲜花").getAdapter()).getGiftList().get(0).getHave() == 3);
        TestBackend.tap(((TabLayout) panel.findViewById(R.id.tabLayout)).getTabAt(1).view);
        TestBackend.tap(((TabLayout) panel.findViewById(R.id.tabLayout)).getTabAt(0).view);
        TestBackend.await(() -> grid(panel, "鲜花") != null);
        grid(panel, "鲜花").performItemClick(grid(panel, "鲜花").getChildAt(0), 0, 0);
        TestBackend.tap(panel.findViewById(R.id.gift_send_layout).findViewById(R.id.gift_send_button));
        TestBackend.await(() -> grid(panel, "鲜花") != null && ((GiftGridAdapter2) grid(panel, "鲜花").getAdapter()).getGiftList().get(0).getHave() == 2);
    }

    /** Opens room 100003 as the signed-in user and its gift panel. */
    private static MBLiveRoomActivity openPanelInRoom100003() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100003");
        AppNavigator.openRoom(app, anchor);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup().get();
        TestBackend.await(() -> room.findViewById(R.id.iv_liveroom_gift) != null && room.findViewById(R.id.iv_liveroom_gift).isShown());
        TestBackend.tap(room.findViewById(R.id.iv_liveroom_gift));
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null && grid(shadowOf(app).getLatestPopupWindow().getContentView(), "棒棒糖") != null);
        return room;
    }

    /** Opens room 100003 as the signed-in user, opens the gift panel, picks the tab and the gift on it and taps send. */
    private static MBLiveRoomActivity sendInRoom100003(int tab, String gift) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MBLiveRoomActivity room = openPanelInRoom100003();
        View panel = shadowOf(app).getLatestPopupWindow().getContentView();
        if (tab > 0) TestBackend.tap(((TabLayout) panel.findViewById(R.id.tabLayout)).getTabAt(tab).view);
        TestBackend.await(() -> grid(panel, gift) != null);
        GridView grid = grid(panel, gift);
        int at = ((GiftGridAdapter2) grid.getAdapter()).getGiftList().indexOf(((GiftGridAdapter2) grid.getAdapter()).getGiftList().stream().filter(g -> gift.equals(g.getName())).findFirst().get());
        grid.setSelection(at);
        TestBackend.await(() -> grid.getChildAt(at - grid.getFirstVisiblePosition()) != null);
        grid.performItemClick(grid.getChildAt(at - grid.getFirstVisiblePosition()), at, at);
        TestBackend.tap(panel.findViewById(R.id.gift_send_layout).findViewById(R.id.gift_send_button));
        return room;
    }

    private static long money(String token) {
        try {
            return TestBackend.call("/user/getuserinfo", "token=" + token).get("money").getAsLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown gift grid of the panel that holds the named gift, or null while there is none. */
    private static GridView grid(View v, String gift) {
        if (!v.isShown()) return null;
        if (v instanceof GridView && ((GridView) v).getAdapter() instanceof GiftGridAdapter2) {
            List<GiftInfo> gifts = ((GiftGridAdapter2) ((GridView) v).getAdapter()).getGiftList();
            return gifts != null && gifts.stream().anyMatch(g -> gift.equals(g.getName())) ? (GridView) v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) v).getChildAt(i), gift);
            if (found != null) return found;
        }
        return null;
    }

    /** A full-screen gift (an animation priced 20000 or more) plays over the room once the room hears it: the room's gift layer loads the gift's page. */
    @Test
    public void aFullScreenGiftPlaysOverTheRoom() throws Exception {
        String token = StandInSession.login("13900000001", "viewer01").getToken();
        long before = money(token);
        MBLiveRoomActivity room = sendInRoom100003(1, "城堡");
        TestBackend.await(() -> money(token) == before - 20000);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        ViewGroup layer = room.findViewById(R.id.ns_groupgiftview);
        TestBackend.await(() -> layer.getChildCount() > 0 && layer.getChildAt(0) instanceof NsGiftWebView);
        assertEquals(true, ((NsGiftWebView) layer.getChildAt(0)).getUrl().endsWith("/mgift2002/index.html"));
    }
}
