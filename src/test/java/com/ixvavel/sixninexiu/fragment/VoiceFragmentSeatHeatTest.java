package com.ixvavel.sixninexiu.fragment;

import static com.ixvavel.sixninexiu.fragment.VoiceFragmentHostTest.clickText;
import static com.ixvavel.sixninexiu.fragment.VoiceFragmentHostTest.confirm;
import static com.ixvavel.sixninexiu.fragment.VoiceFragmentHostTest.enter;
import static com.ixvavel.sixninexiu.fragment.VoiceFragmentHostTest.find;
import static com.ixvavel.sixninexiu.fragment.VoiceFragmentHostTest.game;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.opensource.svgaplayer.SVGAParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;
import app.util.VoiceManager;

/** The voice seats' heat on the host's phone, in a room of its own (the stand-in's state lasts the class). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceFragmentSeatHeatTest {
    @Before
    public void activityContextsHaveADisplay() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    /** 小月's gift to 看客老王 on seat 1 raises his seat's heat at once on the host's phone, her 清分 sets it to 0, and during 心动 the rank panel opens on the screen, its 心动嘉宾 listing the guests by the heat given them since: 小月 (100 from him) before him. */
    @Test
    public void aSeatsHeatGrowsWithAGiftIsClearedAndRanksTheGuests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        SVGAParser.Companion.shareParser().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String wang = StandInSession.login("13900000001", "viewer01").getToken(), yue = StandInSession.login("13900000002", "viewer02").getToken();
        TestBackend.call("/live/audoconnectV2/sendRequest", "rid=100005&micNum=1&token=" + wang);
        TestBackend.call("/live/audoconnectV2/sendRequest", "rid=100005&micNum=2&token=" + yue);
        View root = enter(app, StandInSession.login("13800000005", "anchor05").getToken());
        ViewGroup seats = root.findViewById(R.id.live_voice_gridview);
        TestBackend.await(() -> StandInSession.texts(seats).containsAll(java.util.List.of("看客老王", "小月")));
        TestBackend.tap(root.findViewById(R.id.gv_voice_compere));
        TestBackend.await(() -> RoomInfo.isCompere);

        TestBackend.call("/rooms/gift/sendMoreVoiceGift", "rid=100005&gid=1002&count=1&dstuid=20000001&token=" + yue);
        TestBackend.await(() -> "100".contentEquals(((TextView) seats.getChildAt(0).findViewById(R.id.tv_user_heat)).getText()));
        TestBackend.tap(root.findViewById(R.id.iv_liveroom_more));
        TestBackend.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清分") != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清分");
        confirm();
        TestBackend.await(() -> "0".contentEquals(((TextView) seats.getChildAt(0).findViewById(R.id.tv_user_heat)).getText()));

        game(root, "心动", false, true);
        TestBackend.await(() -> VoiceManager.gameState == 1);
        TestBackend.call("/rooms/gift/sendMoreVoiceGift", "rid=100005&gid=1002&count=1&dstuid=20000002&token=" + wang);
        TestBackend.await(() -> "100".contentEquals(((TextView) seats.getChildAt(1).findViewById(R.id.tv_user_heat)).getText()));
        ViewGroup banner = root.findViewById(R.id.anchorCoinBanner); // her first item opens the panel on its second tab, 心动嘉宾 in a game
        TestBackend.tap(banner.getChildAt(0));
        TestBackend.await(() -> root.findViewById(R.id.vp_liveroom_user) != null);
        androidx.viewpager.widget.ViewPager pages = root.findViewById(R.id.vp_liveroom_user);
        TestBackend.await(() -> String.join(",", StandInSession.texts(((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView()))
                .matches(".*小月,.*100,心动值,.*看客老王,.*0,心动值.*"));
        TestBackend.await(() -> root.findViewById(R.id.tab_liveroom_user).getGlobalVisibleRect(new android.graphics.Rect())); // the panel fills the room, its tabs on the screen
    }
}
