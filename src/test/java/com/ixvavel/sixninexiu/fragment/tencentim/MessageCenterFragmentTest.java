/*
 * Exercises the messages tab and the sub-pages it opens; each test logs a user in through
 * StandInSession and hosts the fragment or page in a Robolectric activity. Pages are
 * SubPageActivity instances with the fragment class in the CLASSFRAMENT extra, built either from
 * the intent the tab started or through page(). The system-notice test compares the tab's time
 * text and badge with the backend's own push-message list. The interaction test seeds the remind
 * count before the tab exists. The live-reminder test logs into IM and waits for message history
 * before opening the tab.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.MessageListAnchorFragment;
import n.f0.a.im.NewsRemindManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.List;
import app.banner.AppPreferences;
import app.im.ImManager;

/** The messages tab of a logged-in user shows the newest system notice the backend holds and its unread count, over the conversation list; opening the notices reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCenterFragmentTest {

    @Test
    public void theSystemRowShowsTheNewestNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageCenterFragment tab = new MessageCenterFragment();
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView system = tab.requireView().findViewById(R.id.messagecenter_tv_systemnotification_content);
        // Waits until the row leaves its placeholder text, the sign that a notice has been bound
        // to it.
        StandInSession.await(() -> !"暂无系统通知".contentEquals(system.getText()));
        assertEquals("你关注的小鹿开播了", system.getText().toString());
        // The conversation list is a child fragment placed in the container under the system row.
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.messagecenter_rv_container) instanceof NsTConversationFragment);
        // dated by the notice's send time
        long sent = com.ixvavel.sixninexiu.TestBackend.call("/tcmsg/tim/getPushMessageList", "token=" + AppGlobals.currentUser.getToken())
                .getAsJsonArray("list").get(0).getAsJsonObject().get("send_time").getAsLong();
        // send_time is in seconds, hence the multiply by 1000 for Date; the tab shows it as
        // month-day hour:minute in the China locale.
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(sent * 1000)),
                ((TextView) tab.requireView().findViewById(R.id.messagecenter_tv_systemnotification_pushtime)).getText().toString());
        TextView unread = tab.requireView().findViewById(R.id.messagecenter_iv_unreadsystemnotification);
        // The badge holds the unread count as text, two for this user.
        assertEquals("2", unread.getText().toString());

        // Opening the system notices reads them: the badge goes and the notices page starts.
        tab.requireView().findViewById(R.id.messagecenter_clv_systemnotification).performClick();
        // The badge hides after the click without a fixed delay, so its state is awaited rather
        // than read at once.
        StandInSession.await(() -> unread.getVisibility() == View.GONE);
        assertEquals(View.GONE, unread.getVisibility());
        // getNextStartedActivity consumes the intent the click started; its CLASSFRAMENT extra
        // names the fragment the notices page hosts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TencentSystemFragment.class, next.getSerializableExtra("CLASSFRAMENT"));
        // the notices page shows each notice's card and time
        SubPageActivity notices = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        // The notices page fills its recycler view later, so both the view's presence and a first
        // row are awaited.
        StandInSession.await(() -> notices.findViewById(R.id.sys_recycle) != null && ((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.sys_recycle)).getChildCount() > 0);
        View first = ((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.sys_recycle)).getChildAt(0);
        assertEquals("你关注的小鹿开播了", ((TextView) first.findViewById(R.id.tv_system_msg_content)).getText().toString());
        // The card's time uses the TUIKit time formatter on the same millisecond value, not the
        // tab's month-day pattern.
        assertEquals(com.tencent.qcloud.tim.uikit.utils.TimeUtils.getTime(sent * 1000), ((TextView) first.findViewById(R.id.tv_system_msg_time)).getText().toString());
    }

    @Test
    public void theInteractiveRowOpensTheDynamicNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Adds one like notice to the remind counter before the tab is created, so the row's text
        // already counts one.
        NewsRemindManager.getInstance().increaseRemind(NewsRemindManager.INTERACTION_LIKE_MESSAGE, 1, 0, 0); // as ImManager counts a like's notice
        MessageCenterFragment tab = new MessageCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("你有1条新的互动消息", ((TextView) tab.requireView().findViewById(R.id.messagecenter_tv_interactivenews_content)).getText().toString());

        tab.requireView().findViewById(R.id.messagecenter_clv_interactivenews).performClick();
        // Read right after the click with no wait, so the dynamic unread count is cleared within
        // the click itself.
        assertEquals(0, UnreadMsgCountManager.Companion.getInstance().getDynamicMsgUnreadCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicNoticeFragment.class, next.getSerializableExtra("CLASSFRAMENT"));
        SubPageActivity notices = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        // Only the title and the presence of an adapter are checked here, not any list items.
        assertEquals("动态消息", ((TextView) notices.findViewById(R.id.title)).getText().toString());
        assertTrue(((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.rv_dynamic)).getAdapter() != null);
    }

    /** 招呼推送: 小鹿 turns her greeting on and sets its words, finds both on reopening, and 已打的招呼 lists 看客老王, to whom she wrote first. */
    @Test
    public void anAnchorsGreetingIsKeptAndHerGreetedListed() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.login("13800000001", "anchor01");
        // Each page() call builds a new activity, so the later reopen starts fresh rather than
        // from the one changed here.
        SubPageActivity setting = page(TimGreetSettingFragment.class);
        // Tapping before the row has a click listener would do nothing, so the listener's presence
        // is awaited first.
        TestBackend.await(() -> setting.findViewById(R.id.greetSettingLayout).hasOnClickListeners());
        TestBackend.tap(setting.findViewById(R.id.greetSettingLayout));
        TestBackend.await(() -> ((CheckBox) setting.findViewById(R.id.greetPushSettingCb)).isChecked());
        setting.findViewById(R.id.greetContentSettingTv).performClick();
        // The words page is the activity that the click on the setting row started.
        SubPageActivity words = (SubPageActivity) StandInSession.follow(setting);
        TestBackend.await(() -> words.findViewById(R.id.fl_content_add_text) != null);
        words.findViewById(R.id.fl_content_add_text).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text_setting)).setText("晚上好，来听歌吗");
        // Saving in the dialog adds the words, and a row text view appearing in the list shows
        // they were added.
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_setting_save));
        TestBackend.await(() -> words.findViewById(R.id.tv_content_text) != null);

        // A second settings page: the switch must read checked again and the saved words must be
        // listed on reopening.
        SubPageActivity again = page(TimGreetSettingFragment.class);
        TestBackend.await(() -> ((CheckBox) again.findViewById(R.id.greetPushSettingCb)).isChecked());
        again.findViewById(R.id.greetContentSettingTv).performClick();
        View reopened = StandInSession.follow(again).findViewById(R.id.rv_content_setting);
        TestBackend.await(() -> reopened.findViewById(R.id.tv_content_text) != null);
        assertEquals("晚上好，来听歌吗", ((TextView) reopened.findViewById(R.id.tv_content_text)).getText().toString());
        SubPageActivity greeted = page(GreetChatListFragment.class);
        // The greeted list loads later; once the greeted viewer's name appears, the greeting text
        // is expected in the same list.
        TestBackend.await(() -> StandInSession.texts(greeted.findViewById(R.id.greetListRv)).contains("看客老王"));
        assertTrue(StandInSession.texts(greeted.findViewById(R.id.greetListRv)).contains("今晚九点开播，记得来听歌哦"));
    }

    /**
     * Builds and sets up a SubPageActivity hosting the given fragment class, passed in the same
     * CLASSFRAMENT extra the tab's own clicks use.
     */
    private static SubPageActivity page(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", fragment);
        return Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
    }

    /** The live reminders list the followed anchor who is on air (and not among one's chats), from the live-notice account's IM message, marked live. */
    @Test
    public void theLiveRemindersListTheFollowedAnchorOnAir() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        AppGlobals.application = app;
        UserBase me = StandInSession.login("13900000002", "viewer02");
        // TUIKit is initialised before the IM login, which uses the user's uid and a user
        // signature fetched from the backend with this token.
        ImManager.getInstance().initTuiKit();
        ImManager.getInstance().login(String.valueOf(me.getUid()), com.ixvavel.sixninexiu.TestBackend.call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        List<V2TIMMessage> held = new ArrayList<>();
        // Each pass of the wait asks IM for up to 20 C2C history messages with that id. The wait
        // ends only once a success callback has added at least one message; an error leaves the
        // list empty and the wait goes on.
        StandInSession.await(() -> {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList("400000", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> list) {
                    held.addAll(list);
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return !held.isEmpty();
        });
        // Set before the fragment is added, so the switch is already on when the tab's view is
        // built.
        AppPreferences.getInstance().setOpenLiveRemindSwitch(1); // as the app config turns it on
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageCenterFragment tab = new MessageCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.requireView().findViewById(R.id.cons_live_stream_reminder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListAnchorFragment.class, next.getSerializableExtra("CLASSFRAMENT"));
        SubPageActivity reminders = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        // Waits for the reminder list to exist and hold a row; the first row is then checked for
        // the anchor's name and the live marker.
        StandInSession.await(() -> reminders.findViewById(R.id.msglist) != null && ((RecyclerView) reminders.findViewById(R.id.msglist)).getChildCount() > 0);
        View row = ((RecyclerView) reminders.findViewById(R.id.msglist)).getChildAt(0);
        assertEquals("阿木", ((TextView) row.findViewById(R.id.anchor_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvLiving).getVisibility());
    }
}
