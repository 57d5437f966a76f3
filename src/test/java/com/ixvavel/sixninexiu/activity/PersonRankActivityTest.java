/*
 * Checks that the ranking screen's charm and PK boards show the entries the backend returns, and
 * that a follow made the way the PK board makes one succeeds. Both tests set AppGlobals.appContext
 * and log in before touching any screen or helper. The board helper finds a ranking child fragment
 * by its show type: 3 for the charm board and 2 for the PK board. The text helper reads a TextView
 * from that board and returns "" while the board or view does not exist yet. This lets await
 * conditions poll safely before the boards have loaded.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.fragment.DiscoveryRankingFragment;
import com.ixvavel.sixninexiu.fragment.DiscoveryRankingPersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.util.FollowHelper;

/** The Me tab's ranking page: the charm board ranks anchors by this month's gifts received, the PK board by today's PK wins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonRankActivityTest {

    /**
     * Builds the screen from a plain intent, takes its ranking fragment out of rankContainer, and
     * reads both boards through the helpers.
     */
    @Test
    public void theBoardsShowTheRanksTheBackendServes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        PersonRankActivity rank = Robolectric.buildActivity(PersonRankActivity.class, new Intent(app, PersonRankActivity.class)).setup().get();
        DiscoveryRankingPersonFragment boards = (DiscoveryRankingPersonFragment) rank.getSupportFragmentManager().findFragmentById(R.id.rankContainer);
        // The wait ends once the charm board's third place has a name, so the first three rows are
        // bound before any assertion. The helpers return "" rather than throwing while the board
        // is still missing.
        StandInSession.await(() -> text(board(boards, 3), R.id.tv_rank_three_name).length() > 0);

        View charm = board(boards, 3);
        // Each assertion joins a name and its value field with a space, so a failure shows both
        // halves together.
        assertEquals("小鹿 魅力值：5200", text(charm, R.id.tv_rank_one_name) + " " + text(charm, R.id.tv_ml_1));
        assertEquals("阿木 魅力值：1300", text(charm, R.id.tv_rank_two_name) + " " + text(charm, R.id.tv_ml_2));
        assertEquals("糖糖 魅力值：66", text(charm, R.id.tv_rank_three_name) + " " + text(charm, R.id.tv_ml_3));
        // Swiping to the PK board loads it.
        ((ViewPager) boards.requireView().findViewById(R.id.vp_discovery_child)).setCurrentItem(1);
        // The PK board's view is not looked up until the pager has moved to it, and the wait needs
        // its first-place name.
        StandInSession.await(() -> text(board(boards, 2), R.id.tv_rank_one_name).length() > 0);
        View pk = board(boards, 2);
        assertEquals("小鹿 胜利：1场", text(pk, R.id.tv_rank_one_name) + " " + text(pk, R.id.tv_win_1));
        // The second podium place is expected to be INVISIBLE, not GONE, so the layout keeps its
        // space while that place is empty.
        assertEquals(View.INVISIBLE, pk.findViewById(R.id.rank_two).getVisibility());
    }

    @Test
    public void aFollowFromThePkBoardReachesTheAnchor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        // A one-element Boolean array gives the anonymous class a slot it can write to; null means
        // no result yet, which is different from a false result.
        Boolean[] done = new Boolean[1];
        // as the PK board's 关注 does for an anchor not live now
        new FollowHelper(app, true, true, "10000004") {
            @Override
            public void onFollowResult(Boolean flag) {
                done[0] = flag;
            }
        };
        // Only the constructor is called, so the follow request must start there. The wait ends
        // once onFollowResult has stored any value, and the next line requires it to be TRUE.
        StandInSession.await(() -> done[0] != null);
        assertEquals(Boolean.TRUE, done[0]);
    }

    /**
     * Returns the view of the child DiscoveryRankingFragment whose getShowType matches. It returns
     * null when the parent is null or no such child has been added, as with the PK page before the
     * swipe.
     */
    private static View board(DiscoveryRankingPersonFragment boards, int showType) {
        if (boards == null) return null;
        for (Fragment f : boards.getChildFragmentManager().getFragments()) {
            if (f instanceof DiscoveryRankingFragment && ((DiscoveryRankingFragment) f).getShowType() == showType) return f.getView();
        }
        return null;
    }

    /**
     * Both a null board and a missing id give "", so callers can compare lengths or strings
     * without checking for null.
     */
    private static String text(View board, int id) {
        TextView v = board == null ? null : board.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }
}
