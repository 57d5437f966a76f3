package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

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

import app.core.AppGlobals;
import app.util.AppNavigator;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** A viewer in a live room opens the gift panel, picks a gift and sends it to the anchor: the backend takes its price off the viewer's money, the app keeps the balance the backend answered, and the room shows the gift (its banner, then its line in the chat once the panel closes). */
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
        MBLiveRoomActivity room = sendLollipopInRoom100003();
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.giftDistriParent)).contains("小月")
                && StandInSession.texts(room.findViewById(R.id.giftDistriParent)).stream().anyMatch(t -> t.contains("棒棒糖")));

        TestBackend.await(() -> money(token) == before - 100);
        assertEquals(before - 100, money(token));
        TestBackend.await(() -> AppGlobals.currentUser.getMoney() == before - 100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lv_chat_list)).stream().anyMatch(t -> t.contains("小月") && t.contains("棒棒糖")));
    }

    /** A user whose money does not cover the gift is refused by the backend: nothing is taken, and the app opens the quick recharge. */
    @Test
    public void aGiftBeyondTheBalanceOpensTheRechargeAndTakesNothing() throws Exception {
        String token = StandInSession.login("13800000004", "anchor04").getToken();
        long before = money(token);
        MBLiveRoomActivity room = sendLollipopInRoom100003();

        TestBackend.await(() -> {
            Intent next = shadowOf(room).peekNextStartedActivity();
            return next != null && ZhiFuFastCDialog.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(before, money(token));
    }

    /** Opens room 100003 as the signed-in user, opens the gift panel, picks 棒棒糖 and taps send. */
    private static MBLiveRoomActivity sendLollipopInRoom100003() throws Exception {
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
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null && lollipop(shadowOf(app).getLatestPopupWindow().getContentView()) >= 0);
        View panel = shadowOf(app).getLatestPopupWindow().getContentView();
        GridView grid = panel.findViewById(R.id.mblive_room_gift_gridview);
        int at = lollipop(panel);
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

    /** Where the backend's 棒棒糖 stands in the panel's gift grid, or -1 while it is not there. */
    private static int lollipop(View panel) {
        if (!(panel.findViewById(R.id.mblive_room_gift_gridview) instanceof GridView)) return -1; // the panel's own placeholder until its pages are in
        GridView grid = panel.findViewById(R.id.mblive_room_gift_gridview);
        if (grid == null || !(grid.getAdapter() instanceof GiftGridAdapter2)) return -1;
        List<GiftInfo> gifts = ((GiftGridAdapter2) grid.getAdapter()).getGiftList();
        for (int i = 0; gifts != null && i < gifts.size(); i++) if ("棒棒糖".equals(gifts.get(i).getName())) return i;
        return -1;
    }
}
