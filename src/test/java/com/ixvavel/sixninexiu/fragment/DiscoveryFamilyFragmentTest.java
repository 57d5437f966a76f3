/*
 * Opens family pages inside SubPageActivity, passing the fragment class in the CLASSFRAMENT extra
 * and its arguments in the bundle extra. The first test signs a fresh user in by SMS code, lists
 * the families, opens one and applies to it. It then signs the family's head in and opens the
 * audit list to find the applicant's nickname. The second test opens the member list as the head,
 * taps the first member and checks the grade dialog's top row. TestBackend.await and tap drive
 * each asynchronous step.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.AppGlobals;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Me → 家族 lists the families; a user in none opens one and applies to join it, and its head finds the application in the family's audit list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryFamilyFragmentTest {

    @Test
    public void aUserAppliesToAFamilyFromTheHallAndItsHeadSeesTheApplication() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000055");
        // The login response is kept as JSON because its nickname is needed at the end to find the
        // application.
        JsonObject me = TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000055&icode=" + backend.BackendServer.smsTo("13700000055"));
        AppGlobals.currentUser = new Gson().fromJson(me, UserBase.class);
        Bundle args = new Bundle();
        args.putBoolean("show_title", true); // as the Me tab's 家族 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", DiscoveryFamilyFragment.class).putExtra("bundle", args);
        Activity hall = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        // Three children: the list header at position 0 and the two families at 1 and 2.
        TestBackend.await(() -> list.getChildCount() == 3); // the header and two families
        assertTrue(StandInSession.texts(list).containsAll(java.util.List.of("星河家族", "木木家族")));

        // Child 1 is the first family after the header; the detail opens as a new activity, which
        // follow returns.
        TestBackend.tap(list.getChildAt(1));
        Activity detail = StandInSession.follow(hall);
        TextView join = detail.findViewById(R.id.tv_is_family);
        // The join label is read only after the family's name has loaded, so it shows the loaded
        // state.
        TestBackend.await(() -> "星河家族".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        assertEquals("加入家族", join.getText().toString());
        TestBackend.tap(detail.findViewById(R.id.fl_join));
        // The wait ends only when the server's answer to the application has changed the label.
        TestBackend.await(() -> "退出申请中".contentEquals(join.getText()));

        StandInSession.login("13800000001", "anchor01"); // 小鹿, 星河's head, in 管理家族 → 入会审核
        Bundle audit = new Bundle();
        audit.putString("mtype", "6");
        audit.putString("fid", "1");
        Activity applications = Robolectric.buildActivity(SubPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", FamilyManagerAuditFragment.class).putExtra("bundle", audit)).setup().get();
        // The application is matched by the applicant's nickname taken from the login response.
        TestBackend.await(() -> StandInSession.texts(applications.findViewById(R.id.listview)).contains(me.get("nickname").getAsString()));
    }

    /** 管理成员: the head taps a member; the grade dialog lists the grades highest first, each row naming the grade it sets. */
    @Test
    public void theGradeDialogNamesTheGradeEachRowSets() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.login("13800000001", "anchor01"); // 小鹿, 星河's head
        Bundle args = new Bundle();
        args.putString("mtype", "6");
        args.putString("fid", "1");
        Activity members = Robolectric.buildActivity(SubPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", FamilyManagerMemberFragment.class).putExtra("bundle", args)).setup().get();
        StickyListHeadersListView list = members.findViewById(R.id.lv_content);
        // Waits until the member list has at least one row, so position 0 below exists.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Thread.sleep(1000); // not within a second of an earlier tap
        // Advances looper time by a second as well, matching the real second slept above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click goes to the inner ListView that the sticky-header view wraps, at position 0
        // with no view and id 0.
        list.getWrappedList().performItemClick(null, 0, 0);

        ListView grades = ShadowDialog.getLatestDialog().findViewById(R.id.family_manager_listView);
        // The dialog's first row is expected to show the last entry of grade_select, the highest
        // grade.
        String[] names = members.getResources().getStringArray(R.array.grade_select);
        // Row 0 is built straight from the adapter, so the check does not depend on the dialog's
        // layout.
        TextView top = grades.getAdapter().getView(0, null, grades).findViewById(R.id.setGrade);
        assertEquals(names[names.length - 1], top.getText().toString());
    }
}
