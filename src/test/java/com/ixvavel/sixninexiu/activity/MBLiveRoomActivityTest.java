package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import app.core.AppGlobals;
import app.floatwindow.FloatWindowManager;
import app.util.AppNavigator;
import app.util.PlayerController;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** A viewer opens a live room by its rid: the room shows the anchor the backend served, the anchor's wish with its progress, and plays its stream, following the anchor is kept, a chat message goes over the room's chat socket into its chat list, the audience list shows the viewer, and closing leaves the room; or the viewer shrinks the room into the float window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MBLiveRoomActivityTest {
    /** An activity's context is tied to a display, as on a phone (the room's gift panel reads it). */
    @Before
    public void activityContextsHaveADisplay() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void aViewerWatchesFollowsChatsSeesTheAudienceAndLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100003");
        JsonObject served = TestBackend.call("/v2/room_live/enterRoomV2", "rid=100003");
        String stream = served.get("video_domain").getAsString() + served.get("video_flow").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 10));
        AppNavigator.openRoom(app, anchor);
        Intent intent = shadowOf(app).getNextStartedActivity();

        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup().get();
        StandInSession.await(() -> "糖糖".equals(anchorName(room)));
        assertEquals("糖糖", anchorName(room));
        TestBackend.await(PlayerController.INSTANCE::isMainPlaying);
        assertEquals(stream, PlayerController.INSTANCE.getMainVideoView().getVideoPath());

        JsonObject wish = TestBackend.call("/room/wishV2/getRoomWishIconInfo", "rid=100003").getAsJsonArray("wishList").get(0).getAsJsonObject();
        String progress = wish.get("minProgress").getAsString() + "/" + wish.get("maxProgress").getAsString();
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.wishGiftView)).contains(progress));

        assertFalse(followed(token).contains("\"100003\""));
        room.findViewById(R.id.followLayout).performClick();
        TestBackend.await(() -> followed(token).contains("\"100003\""));
        TestBackend.await(() -> room.findViewById(R.id.followLayout).getVisibility() != View.VISIBLE); // the head no longer offers 关注

        View footer = room.findViewById(R.id.footer_view); // a bar at the room's bottom, not the whole room
        assertTrue(footer.getTop() > 0 && footer.getBottom() == ((View) footer.getParent()).getHeight());
        room.findViewById(R.id.tv_liveroom_public_chat).performClick();
        View input = shadowOf(app).getLatestPopupWindow().getContentView();
        TestBackend.tap(input.findViewById(R.id.btSendInput)); // an empty box asks for text
        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.etInput)).setText("主播晚上好");
        TestBackend.tap(input.findViewById(R.id.btSendInput));
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lv_chat_list)).stream().anyMatch(t -> t.contains("主播晚上好")));
        assertTrue(get("/rooms/chat/getChatLog?rid=100003").contains("主播晚上好"));
        TestBackend.tap(input.findViewById(R.id.broadcastLayout)); // a 广播 costs more than she holds; another viewer's plays on the room's runway
        ((EditText) input.findViewById(R.id.etInput)).setText("今晚一起听歌");
        TestBackend.tap(input.findViewById(R.id.btSendInput));
        TestBackend.await(() -> "余额不足，请先充值".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String other = TestBackend.call("/oAuth/regLogin/login", "accountname=13900000001&password=viewer01").get("token").getAsString();
        TestBackend.call("/rooms/chat/sendBroadcast", "token=" + other + "&rid=100002&msg=吉他弹唱快来");
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.ll_broacast)).contains("吉他弹唱快来"));

        TestBackend.tap(room.findViewById(R.id.view_contribution_users));
        TestBackend.await(() -> audience(room.getWindow().getDecorView()).contains("小月"));
        View panel = room.findViewById(R.id.fl_content_float), list = ((ViewGroup) panel).getChildAt(0);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel.performClick(); // closes the list, which is opened again before it has slid out
        room.findViewById(R.id.view_contribution_users).performClick();
        for (int i = 0; i < 400 && ((ViewGroup) panel).getChildAt(0) == list; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // the looper's clock stays put
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        TestBackend.await(() -> audience(panel).contains("小月"));

        room.findViewById(R.id.iv_mblive_close).performClick();
        TestBackend.await(room::isFinishing);
    }

    /** In a room at PK a viewer follows the anchor and stays in the room, the score of the room's side grows with another viewer's gift, and leaving destroys the room. */
    @Test
    public void aViewerInAPkRoomFollowsSeesTheScoreGrowAndLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        String giver = StandInSession.login("13900000001", "viewer01").getToken();
        StandInSession.login("13900000002", "viewer02");
        int fans = fans(100001);
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        AppNavigator.openRoom(app, anchor);
        ActivityController<MBLiveRoomActivity> controller = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MBLiveRoomActivity room = controller.get();
        TestBackend.await(() -> room.findViewById(R.id.pk_left_tv) != null && room.findViewById(R.id.pk_left_tv).isShown());
        long score = Long.parseLong(((TextView) room.findViewById(R.id.pk_left_tv)).getText().toString());

        room.findViewById(R.id.followLayout).performClick();
        TestBackend.await(() -> fans(100001) == fans + 1);
        StandInSession.await(() -> false);
        assertFalse(room.isFinishing());

        TestBackend.call("/rooms/gift/sendGift", "token=" + giver + "&rid=100001&gid=1002&count=1");
        TestBackend.await(() -> String.valueOf(score + 100).contentEquals(((TextView) room.findViewById(R.id.pk_left_tv)).getText()));

        room.findViewById(R.id.iv_mblive_close).performClick();
        TestBackend.await(room::isFinishing);
        controller.pause().stop().destroy();
        assertTrue(room.isDestroyed());
    }

    private static int fans(int rid) {
        try {
            return TestBackend.call("/v2/room_live/getEnterRoomIcon", "rid=" + rid).get("fans_count").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aViewerShrinksTheRoomIntoTheFloatWindowThatPlaysUntilItsClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000002", "viewer02");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100003");
        JsonObject served = TestBackend.call("/v2/room_live/enterRoomV2", "rid=100003");
        String stream = served.get("video_domain").getAsString() + served.get("video_flow").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 10));
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(PlayerController.INSTANCE::isMainPlaying);
        ShadowSettings.setCanDrawOverlays(true);

        TestBackend.tap(room.findViewById(R.id.iv_liveroom_more));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getChildCount() > 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        TestBackend.await(() -> StandInSession.texts(items).contains("最小化"));
        for (int i = 0; i < items.getChildCount(); i++) {
            if (StandInSession.texts(items.getChildAt(i)).contains("最小化")) TestBackend.tap(items.getChildAt(i));
        }

        TestBackend.await(room::isFinishing);
        assertTrue(FloatWindowManager.INSTANCE.findView("live_room_flat_tag") != null);
        View player = PlayerController.INSTANCE.getMainVideoView();
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().contains(player.getRootView()));
        assertEquals(stream, PlayerController.INSTANCE.getMainVideoView().getVideoPath());
        assertTrue(PlayerController.INSTANCE.isMainPlaying());

        // the window's ✕ stops and lets go of the player
        ViewGroup window = (ViewGroup) player.getRootView();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (window.getChildAt(i) instanceof TextView && "✕".contentEquals(((TextView) window.getChildAt(i)).getText())) window.getChildAt(i).performClick();
        }
        assertFalse(((ZalvoTiaVideoView) player).isInPlaybackState());
        assertFalse(PlayerController.INSTANCE.isMainPlaying());
    }

    /** The keyboard's key on the room's chat field is its send action: the line goes out once, with no 说话太快 refusal. */
    @Test
    public void theKeyboardsSendKeySendsTheLineOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000002", "viewer02");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100003");
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StandInSession.await(() -> false);
        TestBackend.tap(room.findViewById(R.id.tv_liveroom_public_chat));
        EditText field = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.etInput);
        field.setText("晚上好呀");
        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info); // as the keyboard asks the field
        assertEquals(EditorInfo.IME_ACTION_SEND, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lv_chat_list)).stream().anyMatch(t -> t.contains("晚上好呀")));
        StandInSession.await(() -> false);
        assertEquals(1, get("/rooms/chat/getChatLog?rid=100003").split("晚上好呀", -1).length - 1);
        assertFalse(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("说话太快"));
    }

    /** A signed-in viewer's entry shows the room's entry banner with their name. */
    @Test
    public void aSignedInViewersEntryShowsTheEntryBanner() throws Exception {
        MBLiveRoomActivity room = enter("13900000001", "viewer01", "100003");
        TestBackend.await(() -> "看客老王 进入了直播间".contentEquals(((TextView) room.findViewById(R.id.ll_enter_anim_layout).findViewById(R.id.tv_message)).getText()));
    }

    /** 看客老王 wears 紫色进房横幅 and the car 小摩托: his entry's banner shows its picture in place of his level, and the car plays; taken off, his level's banner is back. */
    @Test
    public void aViewersEntryShowsTheEntryEffectAndTheCarHeWears() throws Exception {
        String token = "token=" + StandInSession.login("13900000001", "viewer01").getToken();
        for (String wear : new String[]{"/shop/buySpecial?gid=701", "/shop/buyCar?gid=201", "/user/setSpecial?id=701&type=1", "/user/setcar?id=201&type=1"}) get(wear + "&times=1&" + token);
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.appContext);
        com.ixvavel.sixninexiu.common.util.AppInitHelper.Companion.getLazyInstance().getGiftListBySvg(); // as the app's start fetches the animations' versions
        MBLiveRoomActivity room = enter("13900000001", "viewer01", "100001");
        View banner = room.findViewById(R.id.ll_enter_anim_layout);
        TestBackend.await(() -> "看客老王 进入了直播间".contentEquals(((TextView) banner.findViewById(R.id.tv_message)).getText()));
        assertEquals("", ((TextView) banner.findViewById(R.id.tv_top_tip)).getText().toString());
        ViewGroup car = com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager.Companion.getInstance().getGiftView();
        TestBackend.await(() -> car.getChildCount() > 0 && car.getHeight() > 0); // the car's video player, made on its first play, over the room

        for (String off : new String[]{"/user/setSpecial?id=701", "/user/setcar?id=201"}) get(off + "&type=0&" + token);
        room.finish();
        View plain = enter("13900000001", "viewer01", "100001").findViewById(R.id.ll_enter_anim_layout);
        TestBackend.await(() -> "藩王".contentEquals(((TextView) plain.findViewById(R.id.tv_top_tip)).getText()));
    }

    /** 更多's 消费提醒 (as its item opens it): the box offers the amounts on a wheel in reach, the second (5000), turned to with a finger's swipe, turns the reminder on with it, and reopened it shows that amount. */
    @Test
    public void theSpendingReminderKeepsThePickedAmount() throws Exception {
        MBLiveRoomActivity room = enter("13900000002", "viewer02", "100003");
        android.os.Bundle reminder = new android.os.Bundle();
        reminder.putInt("floatType", 17);
        app.event.EventManager.getInstance().sendActionWithBundle("action_live_folat_fragment", reminder);
        TestBackend.await(() -> room.findViewById(R.id.cb_spending_limit) != null && room.findViewById(R.id.cb_spending_limit).hasOnClickListeners()); // the setting loaded
        TestBackend.tap(room.findViewById(R.id.cb_spending_limit));
        TestBackend.await(() -> card().contains("确定"));
        View wheel = ShadowDialog.getLatestDialog().findViewById(R.id.options1);
        assertTrue("the wheel is on screen", wheel.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) { // up by one of its five rows
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(0, 0, action, at[0] + wheel.getWidth() / 2f,
                    at[1] + wheel.getHeight() / 2f - (action == android.view.MotionEvent.ACTION_DOWN ? 0 : wheel.getHeight() / 5f), 0);
            wheel.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        TestBackend.tapInDialog("确定");
        TestBackend.await(() -> "礼物限额提醒开启成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        View picked = room.findViewById(R.id.set_money);
        app.event.EventManager.getInstance().sendActionWithBundle("action_live_folat_fragment", reminder);
        TestBackend.await(() -> room.findViewById(R.id.set_money) != picked && room.findViewById(R.id.set_money).isShown()
                && ((TextView) room.findViewById(R.id.set_money)).length() > 0); // the setting, loaded again
        assertEquals("5000", ((TextView) room.findViewById(R.id.set_money)).getText().toString());
    }

    /** The room's 天降好礼 box (as its push opens it) closes through its confirmation's 残忍拒绝. */
    @Test
    public void theSkyGiftBoxClosesThroughItsConfirmation() throws Exception {
        enter("13900000002", "viewer02", "100003");
        android.os.Bundle push = new android.os.Bundle();
        push.putString("openDialogType", "天降好礼");
        app.event.EventManager.getInstance().sendActionWithBundle("action_open_live_room_activity_dialog", push);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof com.ixvavel.sixninexiu.view.dialog.FirstRechargeDialog);
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        TestBackend.tap(box.findViewById(R.id.close));
        TestBackend.await(() -> card().contains("残忍拒绝"));
        TestBackend.tapInDialog("残忍拒绝");
        TestBackend.await(() -> !box.isShowing());
    }

    /** The room head's heat is the coins the room's anchor was given, and grows with a gift, as do her wish bar and top contributors. */
    @Test
    public void theHeadsHeatGrowsWithAGift() throws Exception {
        String giver = StandInSession.login("13900000001", "viewer01").getToken();
        long heat = TestBackend.call("/v2/room_live/getEnterRoomIcon", "rid=100003").get("hotprice").getAsLong();
        MBLiveRoomActivity room = enter("13900000002", "viewer02", "100003");
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lrh_head_first)).contains(app.util.CommonUtils.formatWithUnit(heat, "w")));
        TestBackend.call("/rooms/gift/sendGift", "token=" + giver + "&rid=100003&gid=1001&count=10");
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lrh_head_first)).contains(app.util.CommonUtils.formatWithUnit(heat + 100, "w")));
        // the gift is the anchor's wish and the giver's coins: the wish bar and the top contributors move at once
        JsonObject wish = TestBackend.call("/room/wishV2/getRoomWishIconInfo", "rid=100003").getAsJsonArray("wishList").get(0).getAsJsonObject();
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.wishGiftView)).contains(wish.get("minProgress").getAsString() + "/" + wish.get("maxProgress").getAsString()));
        String top = TestBackend.call("/room/getContributionTopUser", "rid=100003").getAsJsonArray("data").get(0).getAsJsonObject().get("price").getAsString();
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.view_contribution_users)).contains(top));
    }

    /** 看客老王 follows 小鹿, a signed anchor: the head's 真爱团 opens her group with its price; joining takes the coins and shows his level and weekly rank (her top sender), and 我的真爱 lists her. */
    @Test
    public void aFollowerJoinsTheAnchorsTrueLoveGroup() throws Exception {
        MBLiveRoomActivity room = enter("13900000001", "viewer01", "100001");
        String token = "token=" + AppGlobals.currentUser.getToken();
        long money = TestBackend.call("/user/getuserinfo", token).get("money").getAsLong();
        TestBackend.await(() -> room.findViewById(R.id.trueLoveBg) != null && room.findViewById(R.id.trueLoveBg).isShown());
        TestBackend.tap(room.findViewById(R.id.trueLoveBg));
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.fl_content_float)).containsAll(List.of("小鹿的真爱团", "加入真爱团（1000九币/30天）")));
        TestBackend.tap(room.findViewById(R.id.tv_reallove_join));
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.cl_reallove_user)).containsAll(List.of("1", "周贡献1名")));
        assertEquals(money - 1000, TestBackend.call("/user/getuserinfo", token).get("money").getAsLong());
        assertTrue(TestBackend.call("/ucenter/lovefans/getTrueLoves", token).toString().contains("小鹿"));
    }

    /** The head's heat opens the rankings: 热度榜 puts 小鹿 first by the coins given her, with her lead; once 小月 gave 100 after 看客老王's 5200, 本场贡献 and 周贡献 list them in that order, and 小月's own row is second. */
    @Test
    public void theHeadsHeatOpensTheRankingsOfTheRoomsGifts() throws Exception {
        MBLiveRoomActivity room = enter("13900000002", "viewer02", "100001");
        TestBackend.call("/rooms/gift/sendGift", "token=" + AppGlobals.currentUser.getToken() + "&rid=100001&gid=1002&count=1");
        ViewGroup banner = room.findViewById(R.id.anchorCoinBanner);
        TestBackend.await(() -> banner.getChildCount() > 0);
        TestBackend.tap(banner.getChildAt(0));
        TestBackend.await(() -> room.findViewById(R.id.vp_liveroom_user) != null);
        androidx.viewpager.widget.ViewPager pages = room.findViewById(R.id.vp_liveroom_user);
        TestBackend.await(() -> page(pages, 0).matches(".*小鹿,5300,.*阿木,1300,.*领先下一名4000热度值.*"));
        pages.setCurrentItem(1);
        TestBackend.await(() -> page(pages, 1).matches(".*看客老王,.*5200,.*小月,.*100,.*距上1名差 5100贡献.*"));
        pages.setCurrentItem(2);
        TestBackend.await(() -> page(pages, 2).contains("看客老王,5200,小月,100,"));
    }

    /** The screen-mode button, refused while the dual video shows, leaves the room's mode as it was. */
    @Test
    public void theScreenModeRefusedInDualVideoKeepsTheMode() throws Exception {
        MBLiveRoomActivity room = enter("13900000002", "viewer02", "100003");
        StandInSession.await(() -> "糖糖".equals(anchorName(room)));
        com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment chat = ((com.ixvavel.sixninexiu.fragment.MBLiveFragment)
                room.getSupportFragmentManager().findFragmentById(R.id.fl_room_container)).getLiveCommonFragment();
        boolean fullScreen = chat.isFullScreenMode;
        chat.mMBLiveFragment.isPkViewShowing = true;
        chat.onClick(chat.mScreenModIv);
        assertEquals("双视频模式中无法全屏!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(fullScreen, chat.isFullScreenMode);
    }

    /** The texts shown on the ranking panel's page. */
    private static String page(androidx.viewpager.widget.ViewPager pages, int i) {
        return String.join(",", StandInSession.texts(((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(i).getView()));
    }

    /** Signs in and opens the room as the app does. */
    private static MBLiveRoomActivity enter(String account, String password, String rid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login(account, password);
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid(rid);
        AppNavigator.openRoom(app, anchor);
        return Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The anchor in her own room opens her top contributor's card: 设为管理 makes him the room's manager (the room's chat says so), 禁言 with the picker's first time bans him (the room's chat says so) and the card then offers 恢复发言. */
    @Test
    public void theAnchorMakesHerTopContributorAManagerAndBansHimFromHisCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        String token = StandInSession.login("13800000001", "anchor01").getToken(); // 小鹿 (room 100001), 看客老王 her top contributor
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> room.findViewById(R.id.cl_contribut_layout) != null);
        TestBackend.tap(room.findViewById(R.id.cl_contribut_layout));
        TestBackend.await(() -> card().contains("看客老王") && card().contains("设为管理") && card().contains("踢出"));

        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_manage));
        TestBackend.await(() -> card().contains("取消管理"));
        assertTrue(TestBackend.call("/ucenter/usermanager/myManager", "token=" + token + "&page=1").toString().contains("\"20000001\""));
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lv_chat_list)).contains("看客老王被设为房管"));

        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_forbidden));
        TestBackend.await(() -> card().contains("请选择禁言时长"));
        TestBackend.tapInDialog("确定");
        TestBackend.await(() -> StandInSession.texts(room.findViewById(R.id.lv_chat_list)).contains("看客老王被禁言10分钟"));
        TestBackend.tap(room.findViewById(R.id.cl_contribut_layout));
        TestBackend.await(() -> card().contains("恢复发言"));
    }

    /** 小月 manages 小鹿's room (its entry tells her so): her card of a viewer among the head's contributors shows his ID and offers 踢出 and 禁言 but not 设为管理, which only the anchor has. */
    @Test
    public void aRoomManagersCardOfAViewerOffersKickAndBan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.login("13900000002", "viewer02");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100001");
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> AppGlobals.currentUser.getManagerLevel() == 1 && room.findViewById(R.id.cl_contribut_layout) != null);
        TestBackend.tap(room.findViewById(R.id.cl_contribut_layout)); // 看客老王, 小鹿's top contributor
        TestBackend.await(() -> card().contains("看客老王") && card().contains("靓号:20000001")); // no beauty number: his ID
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.findViewById(R.id.tv_out).isShown() && card.findViewById(R.id.tv_forbidden).isShown() && !card.findViewById(R.id.tv_manage).isShown());
    }

    /** The texts of the dialog shown last. */
    private static List<String> card() {
        return ShadowDialog.getLatestDialog() == null ? new ArrayList<>() : StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String anchorName(MBLiveRoomActivity room) {
        TextView name = room.findViewById(R.id.lrh_head_first) == null ? null : room.findViewById(R.id.lrh_head_first).findViewById(R.id.tv_username);
        return name == null ? null : name.getText().toString();
    }

    /** The names shown in the room's audience list. */
    private static List<String> audience(View v) {
        List<String> names = new ArrayList<>();
        if (v.getId() == R.id.tv_nickname && v.isShown()) names.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) names.addAll(audience(((ViewGroup) v).getChildAt(i)));
        return names;
    }

    private static String get(String path) throws Exception {
        return new String(new URL(System.getProperty("backend.url") + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The rooms the user follows, as the attention tab gets them from the backend. */
    private static String followed(String token) {
        try {
            return TestBackend.call("/channel/main/openFollow", "token=" + token).getAsJsonArray("follow").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
