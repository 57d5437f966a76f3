/*
 * Drives the app under Robolectric from the splash screen into the main tabs, and from there into
 * the search sub-page, then checks the text that the hall and search lists show once the backend
 * answers. A static block starts the backend server before any test runs and gives its address to
 * the app through the backend.url system property. Each test agrees to the privacy protocol,
 * builds the splash, and then builds MainTabActivity from the intent that the splash started. The
 * search tests build SubPageActivity in the same way, from the intent that the main activity
 * started. The tests poll or await because the lists fill in asynchronously.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivityTest;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.banner.AppPreferences;

/** After the splash, the live hall tab opens on its recommended page, topped by the recommended live anchors with their audience; its search lists the live rooms found, shows the live anchors under 热门 and suggests names as one types. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallFragmentTest {
    static {
        // Port 0 lets the system pick a free port, and start returns the port it chose. Doing this
        // in a static initializer sets the property before the class's first test builds any
        // activity.
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so a failure is rethrown
            // unchecked. The class then fails to load and none of its tests run.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theHallListsTheLiveAnchors() throws Exception {
        // Agreement is set before the splash is built, so the splash runs as it would for a user
        // who has already agreed.
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the started activity without launching it, so the test builds
        // MainTabActivity from the intent that nextStarted yields for the splash.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, PermissionPromptActivityTest.nextStarted(splash)).setup().get();
        // The hall is taken as the manager's first fragment, so this cast relies on the hall being
        // added before any other fragment.
        LiveHallFragment hall = (LiveHallFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<String> texts = List.of();
        // Polls up to 40 times. Each round advances the paused main looper by 250 ms and sleeps 25
        // ms of real time for network threads, which gives about 10 s of looper time. The loop
        // stops as soon as 小鹿 appears.
        for (int i = 0; i < 40 && !texts.contains("小鹿"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            texts = PermissionPromptActivityTest.texts(hall.getView());
        }
        assertTrue(texts.containsAll(List.of("小鹿", "1380", "糖糖", "95")));
        // 夜歌 must not appear, which shows that the hall lists only some of the backend's anchors
        // rather than every one.
        assertFalse(texts.contains("夜歌"));
    }

    @Test
    public void theHallsSearchListsTheLiveRoomsFound() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, PermissionPromptActivityTest.nextStarted(splash)).setup().get();
        main.findViewById(R.id.iv_hall_search).performClick();
        // The click only records a start request, so the search page is built from the intent that
        // the main activity started.
        SubPageActivity search = Robolectric.buildActivity(SubPageActivity.class, PermissionPromptActivityTest.nextStarted(main)).setup().get();
        // Runs the search page's posted setup work before any text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) search.findViewById(R.id.search_input)).setText("小鹿");
        search.findViewById(R.id.search_icon_iv).performClick();
        List<String> found = List.of();
        for (int i = 0; i < 40 && !found.contains("小鹿"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            found = PermissionPromptActivityTest.texts(search.findViewById(R.id.rv_search_child));
        }
        // The assertion message is the list's text, so a failure shows what the results held. 直播
        // is expected as a label among the results, next to the name and its count.
        assertTrue(found.toString(), found.containsAll(List.of("直播", "小鹿", "1380")));
        // 糖糖 must be absent, which shows that the results follow the query rather than listing
        // every room.
        assertFalse(found.contains("糖糖"));
    }

    @Test
    public void theSearchShowsTheLiveAnchorsAndATypedNamesSuggestionSearches() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, PermissionPromptActivityTest.nextStarted(splash)).setup().get();
        main.findViewById(R.id.iv_hall_search).performClick();
        SubPageActivity search = Robolectric.buildActivity(SubPageActivity.class, PermissionPromptActivityTest.nextStarted(main)).setup().get();
        // Waits for the hot list to fill before typing, so the suggestions that follow come from
        // the typed name.
        TestBackend.await(() -> PermissionPromptActivityTest.texts(search.findViewById(R.id.hotSearchView)).containsAll(List.of("小鹿", "1380", "阿木")));
        ((TextView) search.findViewById(R.id.search_input)).setText("糖糖");
        RecyclerView suggestions = search.findViewById(R.id.searchAssociated);
        TestBackend.await(() -> PermissionPromptActivityTest.texts(suggestions).contains("糖糖"));
        // Tapping the first suggestion should run a search for that name, and its results then
        // land in rv_search_child.
        suggestions.getChildAt(0).performClick();
        TestBackend.await(() -> StandInSession.texts(search.findViewById(R.id.rv_search_child)).contains("糖糖"));
    }
}
