package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Opening someone's profile is a visit: their 访客 page lists the visitor with the number of visits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountSeeManagerActivityTest {

    @Test
    public void theVisitorsPageListsWhoOpenedTheProfile() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        UserBase visited = quickLogin("13700002603");
        // This account logs in last, so it is the current user when the profile opens and the
        // visit is counted as its own.
        UserBase visitor = quickLogin("13700002604");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalInforActivity.start(from, true, visited.getUid());
        PersonalInforActivity profile = Robolectric.buildActivity(PersonalInforActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The visited user's nickname on screen shows that the profile data came back from the
        // backend before the current user is switched.
        StandInSession.await(() -> StandInSession.texts(profile.getWindow().getDecorView()).contains(visited.getNickname()));

        // The page lists the current user's visitors, so the visited account is made current
        // before the page opens.
        AppGlobals.currentUser = visited;
        AccountSeeManagerActivity.Companion.startActivity(from, AccountSeeManagerActivity.TYPE_SEE);
        FragmentActivity page = Robolectric.buildActivity(AccountSeeManagerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The list view may not exist yet while the page is being set up, hence the null check.
        // Exactly one row means exactly one visitor.
        StandInSession.await(() -> page.findViewById(R.id.recySee) != null && ((RecyclerView) page.findViewById(R.id.recySee)).getChildCount() == 1);
        List<String> shown = StandInSession.texts(page.findViewById(R.id.recySee));
        // 1次 is the count for the single profile opening, and the assertion message prints all the
        // texts if either one is missing.
        assertTrue(shown.toString(), shown.contains(visitor.getNickname()) && shown.contains("1次"));
    }

    private static UserBase quickLogin(String mobile) throws Exception {
        TestBackend.call("/message/sendQuickLoginCode", "mobile=" + mobile);
        JsonObject me = TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=" + mobile + "&icode=" + backend.BackendServer.smsTo(mobile));
        AppGlobals.currentUser = new Gson().fromJson(me, UserBase.class);
        return AppGlobals.currentUser;
    }
}
