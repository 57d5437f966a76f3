/*
 * Registers a fresh user, enters rooms through the backend and drives HistoryFragment inside
 * SubPageActivity. The list must show the rooms latest first. A refresh on the list's
 * SmartRefreshLayout must pick up a room entered afterwards. The right-hand text button and a
 * confirm dialog must empty the list and leave the button disabled.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** 我的足迹 lists the rooms the user entered, the last one first, a pull on the list reloads it, and 清空 → 确认 empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryFragmentTest {

    @Test
    public void theHistoryListsTheRoomsEnteredAndClearingEmptiesIt() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700002601");
        JsonObject me = TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700002601&icode=" + backend.BackendServer.smsTo("13700002601"));
        // The parsed login is stored as AppGlobals.currentUser before the page opens, and its
        // token signs each room entry below.
        AppGlobals.currentUser = new Gson().fromJson(me, UserBase.class);
        for (String rid : new String[]{"100003", "100002"}) TestBackend.call("/v2/room_live/enterRoomV2", "token=" + me.get("token").getAsString() + "&rid=" + rid); // 糖糖, then 阿木

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", HistoryFragment.class);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.subscribe_list);
        StandInSession.await(() -> list.getChildCount() == 2);
        List<String> shown = StandInSession.texts(list);
        // The indexOf ≥ 0 check requires the later room to be present, since a missing one would
        // give −1 and would pass the ordering comparison.
        assertEquals(shown.toString(), true, shown.indexOf("阿木") >= 0 && shown.indexOf("阿木") < shown.indexOf("糖糖"));

        TestBackend.call("/v2/room_live/enterRoomV2", "token=" + me.get("token").getAsString() + "&rid=100001"); // 小鹿, shown after a pull on the list
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        StandInSession.await(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());

        TestBackend.tap(page.findViewById(R.id.right_tv));
        TestBackend.tapInDialog("确认");
        // The wait reads the adapter's count rather than the child views, because an empty adapter
        // is what clearing must leave.
        StandInSession.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(page.findViewById(R.id.right_tv).isEnabled());
    }
}
