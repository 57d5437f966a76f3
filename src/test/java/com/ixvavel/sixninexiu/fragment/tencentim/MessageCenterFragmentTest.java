package com.ixvavel.sixninexiu.fragment.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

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
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView system = tab.requireView().findViewById(R.id.messagecenter_tv_systemnotification_content);
        StandInSession.await(() -> !"暂无系统通知".contentEquals(system.getText()));
        assertEquals("你关注的小鹿开播了", system.getText().toString());
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.messagecenter_rv_container) instanceof NsTConversationFragment);
        // dated by the notice's send time
        long sent = com.ixvavel.sixninexiu.TestBackend.call("/tcmsg/tim/getPushMessageList", "token=" + AppGlobals.currentUser.getToken())
                .getAsJsonArray("list").get(0).getAsJsonObject().get("send_time").getAsLong();
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(sent * 1000)),
                ((TextView) tab.requireView().findViewById(R.id.messagecenter_tv_systemnotification_pushtime)).getText().toString());
        TextView unread = tab.requireView().findViewById(R.id.messagecenter_iv_unreadsystemnotification);
        assertEquals("2", unread.getText().toString());

        // Opening the system notices reads them: the badge goes and the notices page starts.
        tab.requireView().findViewById(R.id.messagecenter_clv_systemnotification).performClick();
        StandInSession.await(() -> unread.getVisibility() == View.GONE);
        assertEquals(View.GONE, unread.getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TencentSystemFragment.class, next.getSerializableExtra("CLASSFRAMENT"));
        // the notices page shows each notice's card and time
        SubPageActivity notices = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        StandInSession.await(() -> notices.findViewById(R.id.sys_recycle) != null && ((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.sys_recycle)).getChildCount() > 0);
        View first = ((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.sys_recycle)).getChildAt(0);
        assertEquals("你关注的小鹿开播了", ((TextView) first.findViewById(R.id.tv_system_msg_content)).getText().toString());
        assertEquals(com.tencent.qcloud.tim.uikit.utils.TimeUtils.getTime(sent * 1000), ((TextView) first.findViewById(R.id.tv_system_msg_time)).getText().toString());
    }

    @Test
    public void theInteractiveRowOpensTheDynamicNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageCenterFragment tab = new MessageCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.requireView().findViewById(R.id.messagecenter_clv_interactivenews).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicNoticeFragment.class, next.getSerializableExtra("CLASSFRAMENT"));
        SubPageActivity notices = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        assertEquals("动态消息", ((TextView) notices.findViewById(R.id.title)).getText().toString());
        assertTrue(((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.rv_dynamic)).getAdapter() != null);
    }
}
