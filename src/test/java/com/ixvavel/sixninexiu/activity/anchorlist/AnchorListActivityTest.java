/*
 * Opens the anchor ranking activity after a login and reads the day and month pages through the
 * views of their fragments, found in the support fragment manager. One test waits until both
 * podiums show a first name, then checks name and charm pairs. The other switches the pager to the
 * month page and back, then checks the tab strip's selection and scale.
 */
package com.ixvavel.sixninexiu.activity.anchorlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.fragment.anchorlisttab.AnchorDayFragment;
import com.ixvavel.sixninexiu.fragment.anchorlisttab.AnchorMonthFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.core.AppGlobals;

/** The hall's anchor ranking: its day and month tabs put the anchors with the most gifts received in that span on the podium, with their charm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorListActivityTest {

    @Test
    public void theDayAndMonthTabsRankTheAnchorsByGiftsReceived() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        AnchorListActivity list = Robolectric.buildActivity(AnchorListActivity.class, new Intent(app, AnchorListActivity.class)).setup().get();
        // Both pages are looked up at once, so the pager must have created both fragments during
        // setup; tab throws otherwise.
        View day = tab(list, AnchorDayFragment.class), month = tab(list, AnchorMonthFragment.class);
        // Each page loads asynchronously; waiting on each first-place name keeps the asserts from
        // reading empty text.
        StandInSession.await(() -> name(day, R.id.tv_name_num1).length() > 0 && name(month, R.id.tv_name_num1).length() > 0);

        // The last day's gifts: 小鹿 5200, 阿木 300, 糖糖 66; the month adds 1000 to 阿木.
        assertEquals("小鹿 魅力值：5200", name(day, R.id.tv_name_num1) + " " + name(day, R.id.tv_charm_num1));
        // Second and third places follow the same name-then-charm pairing as first place.
        assertEquals("阿木 魅力值：300", name(day, R.id.tv_name_num2) + " " + name(day, R.id.tv_charm_num2));
        assertEquals("糖糖 魅力值：66", name(day, R.id.tv_name_num3) + " " + name(day, R.id.tv_charm_num3));
        // The month's second place is the day figure plus the month's extra gifts: 300 + 1000 =
        // 1300.
        assertEquals("阿木 魅力值：1300", name(month, R.id.tv_name_num2) + " " + name(month, R.id.tv_charm_num2));
    }

    @Test
    public void goingBackToTheDayPageSelectsTheDayTabAndShrinksTheMonthTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        AnchorListActivity list = Robolectric.buildActivity(AnchorListActivity.class, new Intent(app, AnchorListActivity.class)).setup().get();
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The indicator's first child holds the tab views, one per page in pager order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.pt_indicator)).getChildAt(0);

        pager.setCurrentItem(1, false); // to the month page, and back to the day page
        // Idling a second lets the indicator's page callbacks and any timed changes finish before
        // the tabs are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(true, tabs.getChildAt(0).isSelected());
        assertEquals(false, tabs.getChildAt(1).isSelected());
        // The month tab's X scale must be back at 1 once it is no longer selected.
        assertEquals(1f, tabs.getChildAt(1).getScaleX(), 0.001f);
    }

    /**
     * Returns the root view of the first attached fragment of the given class; the fragment must
     * already be in the manager.
     */
    private static View tab(AnchorListActivity list, Class<? extends Fragment> type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A missing view yields an empty string rather than an exception, so the wait in the first
     * test keeps polling while the podium is still empty.
     */
    private static String name(View tab, int id) {
        TextView v = tab.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }
}
