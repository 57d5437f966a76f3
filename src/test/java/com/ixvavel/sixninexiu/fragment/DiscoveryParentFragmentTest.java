/*
 * Opens DiscoveryParentFragment in a bare FragmentActivity after StandInSession.start. It checks
 * the dynamics square, its header banner and hot topics, likes, a refused delete, sharing a
 * dynamic with a friend through chat, and the friends tab. Before each test the global context is
 * set, the signed-in user cleared and the dynamics switch turned on; tests that need a user sign
 * in before open. open waits until a known dynamic shows, so each test starts from a loaded
 * square.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicTopicHolder;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.DynamicTopBean;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.event.EventManager;

/** The discovery tab opens on the dynamics square and shows the dynamics the backend holds, newest first; a like is counted once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryParentFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // Cleared so a user signed in by an earlier test does not carry over.
        AppGlobals.currentUser = null;
        StandInSession.start();
        AppPreferences.getInstance().setShowDynamic(1); // the is_show_dynamic switch of the app config
    }

    private static DiscoveryParentFragment open() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryParentFragment tab = DiscoveryParentFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // This text belongs to the newest dynamic, so seeing it means the first page has loaded.
        StandInSession.await(() -> StandInSession.texts(tab.getView()).contains("今晚九点不见不散"));
        return tab;
    }

    @Test
    public void theSquareShowsTheBackendsDynamics() throws Exception {
        DiscoveryParentFragment tab = open();
        List<String> shown = StandInSession.texts(tab.getView());
        // Index 0 of mFragments is the tab's first page, which must be the square; the collected
        // texts serve as the failure message.
        assertTrue(shown.toString(), tab.mFragments.get(0) instanceof DiscoveryDynamicFragment);
        assertTrue(shown.toString(), shown.contains("动态广场"));
        assertTrue(shown.toString(), shown.contains("今晚九点不见不散") && shown.contains("小鹿"));
        // Texts are collected in view order, so a smaller index means shown higher: newest first.
        assertTrue(shown.toString(), shown.indexOf("今晚九点不见不散") < shown.indexOf("新买的吉他到了"));
    }

    @Test
    public void theHeadersBannerTurnsAfterItsLoopTime() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The header holder is built from its item layout alone, with no fragment, so only the
        // banner's own timer is exercised.
        DynamicTopicHolder header = new DynamicTopicHolder(android.view.LayoutInflater.from(activity).inflate(R.layout.item_dynamic_topic, null));
        DynamicTopBean bean = new DynamicTopBean();
        bean.setAdvertiseInfos(new java.util.ArrayList<>(List.of(new AdvertiseInfo(), new AdvertiseInfo())));
        bean.getAdvertiseInfos().forEach(ad -> ad.setLoop_time(3)); // seconds
        header.setUpData(activity, bean);
        // Idling three seconds of looper time lets the three-second loop turn the banner once, so
        // item 0 becomes item 1.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, ((BGABanner) header.getView().findViewById(R.id.bgBanner)).getCurrentItem());
    }

    @Test
    public void theSquaresHeaderShowsTheHotTopicsAndOpensOne() throws Exception {
        DiscoveryParentFragment tab = open();
        // The hot topic arrives with the header, possibly after the dynamics, so it is awaited
        // separately.
        StandInSession.await(() -> StandInSession.texts(tab.getView()).contains("我的乐器"));
        // The name's parent is tapped, so the whole topic cell receives the click rather than the
        // text.
        com.ixvavel.sixninexiu.TestBackend.tap((android.view.View) tab.requireView().findViewById(R.id.tv_topic_name).getParent());
        // follow returns the activity the tap started, the topic's page, which must list that
        // topic's dynamics.
        android.app.Activity topic = StandInSession.follow(tab.requireActivity());
        StandInSession.await(() -> StandInSession.texts(topic.getWindow().getDecorView()).contains("新买的吉他到了"));
        assertTrue(StandInSession.texts(topic.getWindow().getDecorView()).containsAll(List.of("我的乐器", "新买的吉他到了")));
    }

    @Test
    public void aLikeIsCountedOnceAndKeptByTheBackend() throws Exception {
        StandInSession.login("13900000002", "viewer02");
        DiscoveryParentFragment tab = open();
        TextView like = tab.requireView().findViewById(R.id.item_dynamic_tv_like_number);
        // The first row's like count before the tap; it must rise by exactly one.
        assertEquals("31", like.getText().toString());

        like.performClick();
        // The count changes only once the backend answers, so it is awaited.
        StandInSession.await(() -> "32".contentEquals(like.getText()));
        assertEquals("32", like.getText().toString());

        EventManager.getInstance().sendAction("action_main_discovery_double_click"); // reloads the page from the backend
        StandInSession.await(() -> false);
        TextView reloaded = tab.requireView().findViewById(R.id.item_dynamic_tv_like_number);
        // The reloaded row still shows 32, so the like was stored by the backend, not only in the
        // view.
        assertEquals("32", reloaded.getText().toString());
        // A second tap by the same user must leave the count at 32, because a like is counted
        // once.
        reloaded.performClick();
        StandInSession.await(() -> false);
        assertEquals("32", reloaded.getText().toString());
    }

    /** A delete the server refuses (the dynamic went from another phone) leaves the row and says why. */
    @Test
    public void aRefusedDeleteKeepsTheDynamicOnTheSquare() throws Exception {
        com.ixvavel.sixninexiu.bean.UserBase me = StandInSession.login("13800000002", "anchor02");
        // A dynamic posted just now is the newest, so the first row's content must be this one.
        String id = com.ixvavel.sixninexiu.TestBackend.call("/dynamic/dynamic/addDynamicV2", "content=琴弦断了&token=" + me.getToken()).get("dynamicid").getAsString();
        DiscoveryParentFragment tab = open();
        assertEquals("琴弦断了", ((TextView) tab.requireView().findViewById(R.id.item_dynamic_tv_content)).getText().toString());
        // Deleted on the backend while the square still shows it, so the app's own delete is
        // refused.
        com.ixvavel.sixninexiu.TestBackend.call("/dynamic/dynamic/delDynamic", "id=" + id + "&token=" + me.getToken());

        // More button, then the menu's delete entry, then the confirm button.
        com.ixvavel.sixninexiu.TestBackend.tap(tab.requireView().findViewById(R.id.iv_dynamic_more));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        com.ixvavel.sixninexiu.TestBackend.tapInDialog("删除");
        StandInSession.await(() -> "动态不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The row's text is still among the views after the refusal.
        assertTrue(StandInSession.texts(tab.getView()).contains("琴弦断了"));
    }

    @Test
    public void aPublicDynamicCanBeSharedWithFriends() throws Exception {
        StandInSession.login("13900000002", "viewer02");
        DiscoveryParentFragment tab = open();
        com.ixvavel.sixninexiu.TestBackend.tap(tab.requireView().findViewById(R.id.iv_dynamic_more));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvFriend).performClick();
        // A null latest toast means no toast was shown, so the dynamic was not blocked as under
        // review.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // not "动态审核中,无法操作！"
        // getNextStartedActivity gives the intent the click started, whose component must be the
        // friend picker.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSharedTextDynamicShowsInTheChatAsItsNameAndText() throws Exception {
        com.ixvavel.sixninexiu.bean.UserBase me = StandInSession.login("13900000001", "viewer01");
        // IM is set up in order before open: application, UI kit, file paths, then login with the
        // signature the backend issues for this user.
        AppGlobals.application = RuntimeEnvironment.getApplication();
        app.im.ImManager.getInstance().initTuiKit();
        com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(RuntimeEnvironment.getApplication()); // as NSApp does at start (a card's audio view records there)
        app.im.ImManager.getInstance().login(String.valueOf(me.getUid()), com.ixvavel.sixninexiu.TestBackend.call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        DiscoveryParentFragment tab = open();
        android.view.ViewGroup row = (android.view.ViewGroup) ((androidx.recyclerview.widget.RecyclerView) tab.requireView().findViewById(R.id.recycler_view)).getChildAt(2); // after the hot topics and 小鹿's
        assertEquals("阿木", ((TextView) row.findViewById(R.id.item_dynamic_tv_nickname)).getText().toString());
        com.ixvavel.sixninexiu.TestBackend.tap(row.findViewById(R.id.iv_dynamic_more));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvFriend).performClick();
        com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity pick = (com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity) StandInSession.follow(tab.requireActivity());
        StandInSession.await(() -> StandInSession.texts(pick.findViewById(R.id.recycler_view)).contains("夜歌"));
        pick.onItemClickListner(null, 1); // 夜歌's row
        StandInSession.await(() -> "分享成功!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // The chat is opened from the sharing user's side, so the shared card is looked for among
        // its messages.
        app.util.LiveNavKt.openConversation("10000004", tab.requireActivity(), null);
        android.app.Activity chat = StandInSession.follow(tab.requireActivity());
        StandInSession.await(() -> StandInSession.texts(chat.findViewById(R.id.im_chat_layout)).contains("新买的吉他到了"));
        assertTrue(StandInSession.texts(chat.findViewById(R.id.im_chat_layout)).contains("阿木"));
        assertEquals(false, chat.findViewById(R.id.audioItemView).isShown()); // no audio bar
        assertEquals(false, chat.findViewById(R.id.picRecy).isShown()); // no picture grid
        chat.finish();
    }

    @Test
    public void theFriendsTabListsOthersLiveAnchorsFirstAndNoOneBlacked() throws Exception {
        StandInSession.login("13900000002", "viewer02"); // 看客老王 blacked her
        com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(RuntimeEnvironment.getApplication()); // as NSApp does at start
        AppPreferences.getInstance().setShowLiaoLiao(1); // the is_show_liaoliao switch of the app config
        DiscoveryParentFragment tab = open();
        ((androidx.viewpager.widget.ViewPager) tab.requireView().findViewById(R.id.moretab_viewPager)).setCurrentItem(1, false);
        LiaoLiaoFragment friends = (LiaoLiaoFragment) tab.mFragments.get(1);
        // The adapter and its data appear only after the page loads, so both are awaited before
        // reading.
        StandInSession.await(() -> friends.getLiaoliaoAdapter() != null && !friends.getLiaoliaoAdapter().getData().isEmpty());
        List<String> names = new java.util.ArrayList<>();
        for (com.ixvavel.sixninexiu.bean.LiaoLiaoBean row : friends.getLiaoliaoAdapter().getData()) names.add(row.getNickname());
        // The first row must be a live anchor, so live anchors come before the rest.
        assertEquals(names.toString(), Integer.valueOf(1), friends.getLiaoliaoAdapter().getData().get(0).getIsplay());
        // Two names must be absent, among them the user the comment above says blacked her; the
        // collected names serve as the failure message.
        assertTrue(names.toString(), names.contains("小鹿") && names.contains("夜歌") && !names.contains("看客老王") && !names.contains("小月"));
    }
}
