package com.ixvavel.sixninexiu.fragment.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;
import app.live.callback.ServerApi;
import app.util.AppNavigator;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** Adding a friend: the friend search finds 小月, the request sent from her page (with a remark for her) reaches her 新的好友, and accepting it makes each the other's friend, under that remark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendRequestTest {

    @Test
    public void aRequestFromTheSearchIsAcceptedInNewFriends() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        UserBase wang = TestBackend.signIn("13900000001", "viewer01");
        Activity search = open(SearchFriendsFragment.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("小月");
        TestBackend.tap(search.findViewById(R.id.ll_search));
        RecyclerView found = search.findViewById(R.id.recycler_view);
        TestBackend.await(() -> found.getChildCount() > 0);
        assertTrue(StandInSession.texts(found.getChildAt(0)).toString(), String.join("", StandInSession.texts(found.getChildAt(0))).contains("小月"));

        TestBackend.tap(found.getChildAt(0));
        Activity result = StandInSession.follow(search);
        TestBackend.tap(result.findViewById(R.id.btn_serch_result_add_friend));
        Activity apply = StandInSession.follow(result);
        EditText words = apply.findViewById(R.id.ed_apply_add_friend_info);
        TestBackend.await(() -> words.getText().length() > 0);
        assertEquals("靓号:20000002", ((TextView) apply.findViewById(R.id.tv_friend_head_info_liang)).getText().toString()); // no beauty number: her ID
        ((EditText) apply.findViewById(R.id.ed_apply_add_friend_remark)).setText("月月");
        TestBackend.tap(apply.findViewById(R.id.ly_apply_add_friend_send));
        TestBackend.await(apply::isFinishing);

        UserBase yue = TestBackend.signIn("13900000002", "viewer02");
        Activity newFriends = open(NewFriendListFragment.class);
        RecyclerView requests = newFriends.findViewById(R.id.rv_new_friend_list);
        TestBackend.await(() -> row(requests, "看客老王") != null);
        assertTrue(StandInSession.texts(row(requests, "看客老王")).contains("你好，我是看客老王，我想和你认识一下"));
        TestBackend.tap(row(requests, "看客老王").findViewById(R.id.btn_agree));
        TestBackend.tapInDialog("确认添加");
        TestBackend.await(newFriends::isFinishing);

        assertEquals("20000001", friends(yue).get(0).getAsJsonObject().getAsJsonArray("useres").get(0).getAsJsonObject().get("uid").getAsString());
        JsonObject yueForWang = friends(wang).get(0).getAsJsonObject().getAsJsonArray("useres").get(0).getAsJsonObject();
        assertEquals("20000002", yueForWang.get("uid").getAsString());
        assertEquals("月月", yueForWang.get("remark_name").getAsString()); // the remark typed on the request page
    }

    /** A room card's 加好友: in 阿木's room 老王 taps 小月 among the head's contributors, her card's 加好友 sends the request, the card then hides it, and her 新的好友, open since before, shows it on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen, on which the room's head shows both contributors
    public void aRequestFromARoomCardReachesHerNewFriends() throws Exception {
        System.setProperty("robolectric.createActivityContexts", "true"); // the room's gift panel reads the activity's display
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        TestBackend.signIn("13900000002", "viewer02");
        RecyclerView waiting = open(NewFriendListFragment.class).findViewById(R.id.rv_new_friend_list); // 小月's 新的好友, open before the request
        TestBackend.signIn("13900000001", "viewer01");
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("100002");
        AppNavigator.openRoom(app, anchor);
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        System.clearProperty("robolectric.createActivityContexts");
        RecyclerView heads = room.findViewById(R.id.rv_contribution_user);
        TestBackend.await(() -> heads.getAdapter().getItemCount() == 2); // 老王 1000, 小月 300
        heads.scrollToPosition(1);
        TestBackend.await(() -> heads.findViewHolderForAdapterPosition(1) != null);
        TestBackend.tap(heads.findViewHolderForAdapterPosition(1).itemView);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.addFriendTv) != null
                && StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小月"));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(card.findViewById(R.id.addFriendTv).isShown());
        TestBackend.tap(card.findViewById(R.id.addFriendTv));
        TestBackend.await(() -> "发送添加好友申请成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TestBackend.await(() -> !card.findViewById(R.id.addFriendTv).isShown());

        UserBase yue = TestBackend.signIn("13900000002", "viewer02");
        ((SmartRefreshLayout) waiting.getParent()).autoRefresh(); // her pull on the open page fetches it
        TestBackend.await(() -> row(waiting, "看客老王") != null);
        JsonObject request = TestBackend.call("/tcmsg/tim/getFriendRequestList", "token=" + yue.getToken()).getAsJsonArray("within3days").get(0).getAsJsonObject();
        assertEquals("20000001", request.get("srcuid").getAsString());
        assertEquals(0, request.get("status").getAsInt());
    }

    /** The IM settings' 好友申请设置 lists the options the stand-in holds for the user, and a tap on one saves it there. */
    @Test
    public void theFriendRequestSettingIsSaved() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13900000002", "viewer02");
        Activity settings = open(com.ixvavel.sixninexiu.fragment.tencentim.TimSettingFragment.class);
        TestBackend.tap(settings.findViewById(R.id.tim_setting_rv_friendset));
        Activity options = StandInSession.follow(settings);
        RecyclerView list = options.findViewById(R.id.tim_privateset_recycle);
        TestBackend.await(() -> row(list, "3.关注我的人") != null);
        View all = row(list, "1.所有人"), box = all.findViewById(R.id.item_privateset_check), label = all.findViewById(R.id.item_privateset_tv_name);
        assertTrue(box.getTop() < label.getBottom() && label.getTop() < box.getBottom()); // each box sits beside its label
        assertEquals(null, list.getChildAt(0).findViewById(R.id.item_privateset_check)); // and the header row holds none
        assertTrue(((android.widget.CheckBox) box).isChecked());
        TestBackend.tap(row(list, "3.关注我的人").findViewById(R.id.item_privateset_check));
        TestBackend.await(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))); // the stand-in has saved it

        // opened again, the page shows what the stand-in saved: 3 on, 1 (所有人, which stands alone) off
        options.finish();
        TestBackend.tap(settings.findViewById(R.id.tim_setting_rv_friendset));
        RecyclerView again = StandInSession.follow(settings).findViewById(R.id.tim_privateset_recycle);
        TestBackend.await(() -> row(again, "3.关注我的人") != null);
        assertTrue(((android.widget.CheckBox) row(again, "3.关注我的人").findViewById(R.id.item_privateset_check)).isChecked());
        assertEquals(false, ((android.widget.CheckBox) row(again, "1.所有人").findViewById(R.id.item_privateset_check)).isChecked());
    }

    /** 好友申请设置 decides who may ask: 阿声 allows none, and 老王's request is refused with the stand-in's answer; allowing 财富等级10级以上的人, 老王 (level 18) may ask and 小月 (level 2) may not. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen, which shows the settings' six options
    public void aRequestIsRefusedAsTheReceiversSettingSays() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000005", "anchor05");
        choose("6.不允许任何人");
        TestBackend.signIn("13900000001", "viewer01");
        ServerApi.getInstance().sendFriendRequest("10000005", "");
        TestBackend.await(() -> REFUSED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        TestBackend.signIn("13800000005", "anchor05");
        choose("4.财富等级10级以上的人");
        TestBackend.signIn("13900000001", "viewer01");
        NewPkHttpManager.Companion.getLazyInstance().sendFriendRequest("10000005", "", null);
        TestBackend.await(() -> "发送添加好友申请成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TestBackend.signIn("13900000002", "viewer02");
        ServerApi.getInstance().sendFriendRequest("10000005", "");
        TestBackend.await(() -> REFUSED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** A request's own page, which 新的好友 opens for one not answered yet: 糖糖 accepts 老王's request there. */
    @Test
    public void aRequestIsAcceptedFromItsPage() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13900000001", "viewer01");
        NewPkHttpManager.Companion.getLazyInstance().sendFriendRequest("10000003", "", null);
        TestBackend.await(() -> "发送添加好友申请成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TestBackend.signIn("13800000003", "anchor03");
        Activity page = open(FriendAddWaitByFragment.class, "20000001");
        View accept = page.findViewById(R.id.btn_friend_add_wait_by_add);
        TestBackend.await(() -> accept.isShown() && accept.getWidth() > 0 && accept.getHeight() > 0);
        TestBackend.tap(accept);
        TestBackend.await(page::isFinishing);
        assertEquals("已添加为好友", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** 夜歌, an anchor 老王 follows, is among his friends (getfriendlist), so her chat details offer no 加好友. */
    @Test
    public void aFollowedAnchorsChatDetailsOfferNoAddFriend() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13900000001", "viewer01");
        Activity details = open(com.ixvavel.sixninexiu.fragment.tencentim.TimChatDetailsFragment.class, "10000004");
        TextView nickname = details.findViewById(R.id.tv_friend_head_info_remark_name);
        TestBackend.await(() -> "昵称：夜歌".contentEquals(nickname.getText()));
        assertEquals(false, details.findViewById(R.id.tv_add_friend).isShown());
    }

    @Test
    public void addFriendOnTheDetailsOfAGoneAccountOpensNothing() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13900000001", "viewer01");
        Activity details = open(com.ixvavel.sixninexiu.fragment.tencentim.TimChatDetailsFragment.class, "29999999"); // no such user: no profile
        TestBackend.await(() -> "用户不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TestBackend.tap(details.findViewById(R.id.tv_add_friend));
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    private static final String REFUSED = "对方设置了好友申请权限，暂时无法添加";

    /** Turns on one option of the signed-in user's 好友申请设置, as a tap in the IM settings does. */
    private static void choose(String option) throws Exception {
        Activity settings = open(com.ixvavel.sixninexiu.fragment.tencentim.TimSettingFragment.class);
        TestBackend.tap(settings.findViewById(R.id.tim_setting_rv_friendset));
        RecyclerView list = StandInSession.follow(settings).findViewById(R.id.tim_privateset_recycle);
        TestBackend.await(() -> row(list, option) != null);
        ShadowToast.reset();
        TestBackend.tap(row(list, option).findViewById(R.id.item_privateset_check));
        TestBackend.await(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))); // the stand-in has saved it
    }

    private static Activity open(Class<?> page, String... targetUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", page);
        Bundle args = new Bundle();
        if (targetUid.length > 0) args.putString("targetUid", targetUid[0]);
        intent.putExtra("bundle", args);
        return Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandInSession.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static com.google.gson.JsonArray friends(UserBase user) throws Exception {
        JsonObject data = TestBackend.call("/tcmsg/tim/getfriendlist", "token=" + user.getToken());
        return data.getAsJsonArray("userList");
    }
}
