/*
 * Sends one gift as a viewer into room 100003, opens GiftWallRankActivity for anchor 10000003 from
 * a bare host, and waits until the top entry shows that viewer's name and a count of 1. It also
 * checks that the month tab selected by default is the current month.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An anchor's intimacy rank (我的亲密榜单): this month's tab lists who lit her wall's gifts, with how many they lit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftWallRankActivityTest {
    @Test
    public void theIntimacyRankListsWhoLitTheAnchorsGiftsThisMonth() throws Exception {
        String token = "token=" + signIn("13900000001", "viewer01").getToken();
        // A single send of gift 1002 is expected to give this viewer exactly one 冠名 on the
        // anchor's wall.
        call("/rooms/gift/sendGift", "rid=100003&gid=1002&count=1&" + token);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftWallRankActivity.Companion.startActivity(host, 0, 10000003L);
        GiftWallRankActivity rank = (GiftWallRankActivity) StandInSession.follow(host);
        TextView first = rank.findViewById(R.id.item_gift_wall_rank_top1_name_tv);
        // The rank arrives asynchronously, so wait for the top name before reading the count.
        await(() -> "看客老王".contentEquals(first.getText()));
        assertEquals("冠名次数: 1", ((TextView) rank.findViewById(R.id.item_gift_wall_rank_top1_count_tv)).getText().toString());
        TabLayout months = rank.findViewById(R.id.gift_wall_rank_tablayout);
        // The pattern "M月" writes the month number with no leading zero, followed by 月; the
        // default-selected tab must match it.
        assertEquals(new SimpleDateFormat("M月").format(new Date()), months.getTabAt(months.getSelectedTabPosition()).getText().toString());
    }
}
