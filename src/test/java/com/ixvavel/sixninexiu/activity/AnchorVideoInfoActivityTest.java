/*
 * Drives AnchorVideoInfoActivity under Robolectric against TestBackend, checking what the page
 * shows or what its adapters hold. Each test first sets AppGlobals.appContext,
 * ZalvoTiaApplication.sessionManager and netType, and signs in. It then opens the page, either
 * through WebViewInterface.playAnchorVideo on a bare FragmentActivity host or by tapping a row of
 * MyVideoFragment inside SubPageActivity, and takes the started page from that host. Views filled
 * from the backend are polled with TestBackend.await rather than read once. The helpers hotRank
 * and comments read adapter items, so they also see rows that are not laid out; row and reachable
 * look only at the ListView's laid-out children.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorVideoHot;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.fragment.AnchorVideoHotFragment;
import com.ixvavel.sixninexiu.fragment.MyVideoFragment;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.AnchorHotRankAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;
import app.util.SessionManager;

/** The anchor's video page, as 我的直播's page opens it (myFun.playAnchorVideo): the anchor, the video's comments, a comment added (and shown as danmaku), its 热度排行, and a gift sent on a video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorVideoInfoActivityTest {

    /**
     * Checks a sent comment in two places. The danmaku layer is read straight after the tap, with
     * no wait; the comment list is polled, so the list may fill later than the danmaku.
     */
    @Test
    public void myLivesVideoOpensWithItsCommentsAndTakesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        ZalvoTiaApplication.netType = ZalvoTiaApplication.NetType.WIFI;
        TestBackend.signIn("13800000001", "anchor01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new WebViewInterface(host, null, null).playAnchorVideo("7003");
        // The cast makes the test fail with a ClassCastException if the activity started from the
        // host is not AnchorVideoInfoActivity.
        AnchorVideoInfoActivity page = (AnchorVideoInfoActivity) StandInSession.follow(host);
        TextView anchor = page.findViewById(R.id.tv_anthor_name);
        // contentEquals compares the CharSequence as it is, so spanned text matches without
        // toString; the name is polled because it may not be set when setup returns.
        TestBackend.await(() -> "小鹿".contentEquals(anchor.getText()));
        TestBackend.await(() -> comments(page).contains("这段太好听了"));

        ((TextView) page.findViewById(R.id.live_chat_input)).setText("片段剪得真好");
        TestBackend.tap(page.findViewById(R.id.live_chat_send));
        assertTrue(StandInSession.texts(page.findViewById(R.id.rl_video_danmu)).contains("片段剪得真好")); // the playing video's danmaku shows it
        TestBackend.await(() -> comments(page).contains("片段剪得真好"));
        // A seeded comment is still present after the send, so the new comment was added to the
        // list rather than replacing it.
        assertTrue(comments(page).contains("前排支持"));
        TestBackend.await(() -> hotRank(page).equals(List.of("看客老王", "小月"))); // by the coins each gave on the video
    }

    @Test
    public void aVideoFromMyVideosPlaysItsClockAndSeededDanmaku() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        ZalvoTiaApplication.netType = ZalvoTiaApplication.NetType.WIFI;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10)); // a minute's video
        long me = TestBackend.signIn("13800000001", "anchor01").getUid();
        // The uid from signIn goes in as a String extra, and CLASSFRAMENT carries the Fragment
        // class itself.
        SubPageActivity mine = Robolectric.buildActivity(SubPageActivity.class, new Intent(app, SubPageActivity.class)
                .putExtra("CLASSFRAMENT", MyVideoFragment.class).putExtra("uid", String.valueOf(me))).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        // The title is awaited before the tap, since getChildAt returns null for a row that is not
        // laid out yet and the tap needs the second child.
        TestBackend.await(() -> StandInSession.texts(rows).contains("昨晚直播的精彩片段"));
        TestBackend.tap(rows.getChildAt(1)); // 直播短视频's second row
        AnchorVideoInfoActivity page = (AnchorVideoInfoActivity) StandInSession.follow(mine);
        TestBackend.await(() -> StandInSession.texts(page.findViewById(R.id.rl_video_danmu)).contains("这段太好听了")); // second 2's danmaku
        // Read once with no wait: the media info's 60000 ms is 60 s, which reads as 01:00 in
        // minutes and seconds.
        assertEquals("01:00", ((TextView) page.findViewById(R.id.tv_video_endTime)).getText().toString());
        // Zero-padded mm:ss strings compare like times, so 00:03 passes and 00:02 does not; the
        // clock must move past the second at which the seeded danmaku was awaited.
        TestBackend.await(() -> ((TextView) page.findViewById(R.id.tv_video_playingTime)).getText().toString().compareTo("00:02") > 0);
    }

    @Test
    public void aGiftOnAVideoIsPaidAndRanked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        ZalvoTiaApplication.netType = ZalvoTiaApplication.NetType.WIFI;
        // The balance is taken before the popup opens, so the later comparison measures only this
        // gift.
        long money = TestBackend.signIn("13800000001", "anchor01").getMoney();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new WebViewInterface(host, null, null).playAnchorVideo("7002");
        AnchorVideoInfoActivity page = (AnchorVideoInfoActivity) StandInSession.follow(host);
        TestBackend.await(() -> "阿木".contentEquals(((TextView) page.findViewById(R.id.tv_anthor_name)).getText()));

        TestBackend.tap(page.findViewById(R.id.live_chat_gift)); // the gift popup, an item per gift
        // The popup is the last one the application showed, found through its shadow; its content
        // view holds giftcontainer and the give button.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        TestBackend.tap(((ViewGroup) popup.findViewById(R.id.giftcontainer)).getChildAt(1)); // 小心心, 10 coins
        TestBackend.tap(popup.findViewById(R.id.iv_giftGiveing_button));
        TestBackend.await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in again returns a fresh UserBase with the backend's balance; a balance exactly
        // 10 lower means one 10-coin gift was charged once.
        assertEquals(money - 10, TestBackend.signIn("13800000001", "anchor01").getMoney());
        new WebViewInterface(host, null, null).playAnchorVideo("7002"); // opened again, its 热度排行 counts the gift
        AnchorVideoInfoActivity again = (AnchorVideoInfoActivity) StandInSession.follow(host);
        // An exact one-name list: the sender is the only giver ranked on this video.
        TestBackend.await(() -> hotRank(again).equals(List.of("小鹿")));
    }

    /** A video's 热度排行 numbers its rows past the three badges from 4 on: the fourth giver's row reads 4. */
    @Test
    public void theHotRanksFourthRowReadsFour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        ZalvoTiaApplication.netType = ZalvoTiaApplication.NetType.WIFI;
        // Each row is a phone, a password and a gift count. At 100 coins a gift, the counts give
        // 400, 300, 200 and 100 coins, so the expected ranking keeps the array's order.
        String[][] givers = {{"13900000001", "viewer01", "4"}, {"13800000002", "anchor02", "3"}, {"13900000002", "viewer02", "2"}, {"13800000003", "anchor03", "1"}};
        for (String[] g : givers) { // 棒棒糖s (100 coins each) on 小鹿's 7001, each giver fewer than the one before
            // Gifts go straight through TestBackend.call with each giver's token in the query, not
            // through the page, so the page opened later only reads them.
            TestBackend.call("/dynamic/video/sendGift", "token=" + TestBackend.signIn(g[0], g[1]).getToken() + "&videoId=7001&gid=1002&count=" + g[2]);
        }
        // Signs back in as the account that opens the page, so the page does not run under the
        // last giver's session.
        TestBackend.signIn("13800000001", "anchor01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new WebViewInterface(host, null, null).playAnchorVideo("7001");
        AnchorVideoInfoActivity page = (AnchorVideoInfoActivity) StandInSession.follow(host);
        TestBackend.await(() -> hotRank(page).equals(List.of("看客老王", "阿木", "小月", "糖糖")));
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (!(tab instanceof AnchorVideoHotFragment)) continue;
                // getView with no recycled view and no parent builds a new row for the fourth
                // item, at zero-based index 3, whether or not that row is on screen.
                View fourth = ((AnchorVideoHotFragment) tab).videoHotAdapter.getView(3, null, null);
                assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_index)).getText().toString());
            }
        }
    }

    /** The video's owner replies to a comment from its row (回复X说 in the input, @X on the reply's row) and deletes the reply from its row, each icon where a finger reaches it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen, which shows the comment rows under the video
    public void theOwnerRepliesAndDeletesThroughTheRowsButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        ZalvoTiaApplication.netType = ZalvoTiaApplication.NetType.WIFI;
        TestBackend.signIn("13800000001", "anchor01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new WebViewInterface(host, null, null).playAnchorVideo("7003");
        AnchorVideoInfoActivity page = (AnchorVideoInfoActivity) StandInSession.follow(host);
        ListView list = page.findViewById(R.id.listview);
        TestBackend.await(() -> list.getChildCount() > 0);
        // The first laid-out row's author is read before replying, because both the input's hint
        // and the reply's prefix are built from that name.
        String writer = ((TextView) list.getChildAt(0).findViewById(R.id.tv_commentName)).getText().toString();

        // reachable fails the test unless the reply icon is shown, has a size and sits right of
        // the comment text; only then is it tapped.
        TestBackend.tap(reachable(list.getChildAt(0), R.id.iv_comment_rep));
        TextView input = page.findViewById(R.id.live_chat_input);
        assertEquals("回复" + writer + "说", String.valueOf(input.getHint()));
        input.setText("谢谢喜欢");
        TestBackend.tap(page.findViewById(R.id.live_chat_send));
        TestBackend.await(() -> row(page, "谢谢喜欢") != null);
        // The reply's row shows @, the author's name and one trailing space in its reply field,
        // separate from the reply text.
        assertEquals("@" + writer + " ", ((TextView) row(page, "谢谢喜欢").findViewById(R.id.tv_comment_replay)).getText().toString());
        TestBackend.tap(reachable(row(page, "谢谢喜欢"), R.id.iv_comment_del));
        // Deleting asks for confirmation, and the comment leaves the list only after the confirm
        // button is tapped, so the removal is polled for.
        TestBackend.tapInDialog("确定");
        TestBackend.await(() -> !comments(page).contains("谢谢喜欢"));
    }

    /** The shown comment row with that text, or null. */
    private static View row(AnchorVideoInfoActivity page, String content) {
        // Searches only the laid-out children, so a comment scrolled out of view is not found; the
        // null check skips children that lack a content view.
        ListView list = page.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_comment_content);
            if (text != null && content.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The row's icon, which has a size and lies beside the row's text, where a finger finds it. */
    private static View reachable(View row, int id) {
        View icon = row.findViewById(id), text = row.findViewById(R.id.tv_comment_content);
        int[] at = new int[2], textAt = new int[2];
        icon.getLocationOnScreen(at);
        text.getLocationOnScreen(textAt);
        // Both views are located in screen coordinates. The icon's left edge must be at or past
        // the text's right edge: text at x 40 that is 200 wide ends at 240, so the icon must start
        // at 240 or further right.
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0 && at[0] >= textAt[0] + text.getWidth());
        return icon;
    }

    /** The users the page's 热度排行 list shows, first to last. */
    private static List<String> hotRank(AnchorVideoInfoActivity page) {
        // Walks each top-level fragment's child fragments; a tab that is not
        // AnchorVideoHotFragment gives a null adapter, and the loop condition skips it.
        List<String> out = new ArrayList<>();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                AnchorHotRankAdapter2 list = tab instanceof AnchorVideoHotFragment ? ((AnchorVideoHotFragment) tab).videoHotAdapter : null;
                for (int i = 0; list != null && i < list.getCount(); i++) out.add(((AnchorVideoHot) list.getItem(i)).getNickname());
            }
        }
        return out;
    }

    /** The comments the page's 弹幕评论 list holds. */
    private static List<String> comments(AnchorVideoInfoActivity page) {
        // Reads the adapter, not the children, so every comment it holds counts whether or not it
        // is laid out; a null adapter yields an empty list, and items that are not
        // AnchorViedoComment are left out.
        ListView list = page.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AnchorViedoComment) out.add(((AnchorViedoComment) list.getAdapter().getItem(i)).getContent());
        }
        return out;
    }
}
