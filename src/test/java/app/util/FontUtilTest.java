/*
 * Feeds FontUtil.INSTANCE.loadHomeData a server answer parsed by Gson and compares the uids of the
 * room rows its callback receives. That callback comes through the main looper, so each test
 * sleeps and drains the looper until rows arrive. The second test passes the first page's rows
 * back in, with false as the first argument, to build the next page.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.HomeInfo;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 热门 page's rows: a recommended room pinned on top that also holds the first card slot stands there twice, the other live rooms follow, the next recommended one among them, and a hot room already shown is not shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontUtilTest {

    @Test
    public void aPinnedRoomThatHoldsACardIsFollowedByTheOtherRooms() throws Exception {
        // Hot rooms arrive as 4, 2, 3, 1. Room 1 is a recommendation and also the only card room,
        // so the expected rows are 1 twice, then 4, 2, 3 with 1 dropped.
        MoreTypeResultInfo served = new Gson().fromJson("{\"code\":200,\"data\":{\"hot\":[{\"uid\":\"4\"},{\"uid\":\"2\"},{\"uid\":\"3\"},{\"uid\":\"1\"}],"
                + "\"recommend\":[{\"uid\":\"1\",\"tagImgId\":1},{\"uid\":\"3\",\"tagImgId\":1}],\"useCardRoom\":[{\"uid\":\"1\"}]}}", MoreTypeResultInfo.class);
        List<String> rows = new ArrayList<>();
        FontUtil.INSTANCE.loadHomeData(true, null, served, null, null, list -> {
            for (HomeInfo row : list) if (row.getAnchorInfo() != null) rows.add(row.getAnchorInfo().getUid());
            return Unit.INSTANCE;
        });
        // The loop runs at most 40 rounds of 25 ms, about one second. If rows is still empty after
        // that, the assert fails.
        for (int i = 0; i < 40 && rows.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("1", "1", "4", "2", "3"), rows);
    }

    /** A room in the 666/999 banner that later holds a card too is left out of the next page, which still comes. */
    @Test
    public void theNextPageLeavesOutARoomShownInTheBannerAndOnACard() throws Exception {
        StringBuilder hot = new StringBuilder();
        // Builds twenty hot rooms, uids 20 to 39, with a comma before each one except the first.
        for (int uid = 20; uid < 40; uid++) hot.append(uid == 20 ? "" : ",").append("{\"uid\":\"").append(uid).append("\"}");
        MoreTypeResultInfo first = new Gson().fromJson("{\"code\":200,\"data\":{\"hot\":[" + hot + "],\"room666\":[{\"uid\":\"5\"}],\"room999\":[{\"uid\":\"6\"}],"
                + "\"useCardRoom\":[{\"uid\":\"11\"},{\"uid\":\"12\"},{\"uid\":\"13\"},{\"uid\":\"5\"}]}}", MoreTypeResultInfo.class);
        List<HomeInfo> page = new ArrayList<>();
        FontUtil.INSTANCE.loadHomeData(true, null, first, null, null, list -> {
            page.addAll(list);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 40 && page.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Room 5 was in the banner and held a card on the first page. Of this page's rooms 5 and
        // 41, only 41 remains.
        MoreTypeResultInfo next = new Gson().fromJson("{\"code\":200,\"data\":{\"hot\":[{\"uid\":\"5\"},{\"uid\":\"41\"}]}}", MoreTypeResultInfo.class);
        List<String> rows = new ArrayList<>();
        FontUtil.INSTANCE.loadHomeData(false, page, next, null, null, list -> {
            for (HomeInfo row : list) if (row.getAnchorInfo() != null) rows.add(row.getAnchorInfo().getUid());
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 40 && rows.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("41"), rows);
    }
}
