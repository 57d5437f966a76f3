/*
 * Opens the year game's root activity after a login, with role, room and fragment-type extras, and
 * reads its screens once the backend has answered. The home test waits for the shared HttpClient
 * dispatcher to go idle, taps fight, and checks the opponent and the intent sent to
 * YearGamePkActivity. The task test lays out the task list to read its first row. The rank test
 * clicks the challenge on a named row and plays the fight that follows.
 */
package com.ixvavel.sixninexiu.activity.yearceremony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.YearGameMonster;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.net2.HttpClient;

/** The year game's home leads to the next fight against the opponent the backend names for the player, and on to the fight screen; a leaderboard row's 挑战 fights that player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YearGameRootActivityTest {

    @Test
    public void theFightButtonMeetsTheBossTheBackendNamesAndStartsTheFight() throws Exception {
        TestBackend.signIn("13900000002", "viewer02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearGameRootActivity.class).putExtra("role", 2).putExtra("rid", "100002");

        YearGameRootActivity activity = Robolectric.buildActivity(YearGameRootActivity.class, intent).setup().get();
        // Zero running calls on the shared OkHttp dispatcher means the home requests have
        // answered; idle then runs the callbacks they posted.
        TestBackend.await(() -> HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_year_home_fight).performClick();
        // The click's work is posted, so the looper is idled before the opponent's name is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("夕兽", ((TextView) activity.findViewById(R.id.tv_year_pass_monster_name)).getText().toString());
        activity.findViewById(R.id.tv_year_pass_fight).performClick();
        // getNextStartedActivity returns the intent without launching it, so only its class and
        // extra are checked.
        Intent fight = shadowOf(activity).getNextStartedActivity();
        assertEquals(YearGamePkActivity.class.getName(), fight.getComponent().getClassName());
        // The monster parcel carries the named opponent on to the fight screen.
        assertEquals("夕兽", fight.<YearGameMonster>getParcelableExtra("year_game_monster").getName());
    }

    @Test
    public void theTasksShowEachPlayersProgressFromTheBackend() throws Exception {
        TestBackend.signIn("13800000003", "anchor03"); // no fights yet
        // Here only fragment_type is given, and it selects the task page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearGameRootActivity.class).putExtra("fragment_type", YearGameRootActivity.FRAGMENT_TYPE_TASK);
        YearGameRootActivity activity = Robolectric.buildActivity(YearGameRootActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView tasks = activity.findViewById(R.id.rv_year_task);
        // The adapter is attached after loading, so both its presence and its count of three are
        // waited on.
        TestBackend.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at 1080 by 1920 so the RecyclerView creates
        // the child views that getChildAt reads.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 1920);
        assertEquals("挑战年兽3次", ((TextView) tasks.getChildAt(0).findViewById(R.id.item_year_upgrade_task_name_tv)).getText().toString());
        // With no fights yet the first task's progress reads zero of three.
        assertEquals("0/3", ((TextView) tasks.getChildAt(0).findViewById(R.id.item_year_upgrade_task_count_tv)).getText().toString());
        assertEquals("未达成", ((TextView) tasks.getChildAt(0).findViewById(R.id.item_year_upgrade_task_no_accomplish_tv)).getText().toString());
    }

    @Test
    public void aLeaderboardRowsChallengeFightsThatPlayerToTheBackendsResult() throws Exception {
        TestBackend.signIn("13900000001", "viewer01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearGameRootActivity.class)
                .putExtra("role", 1).putExtra("rid", "100001").putExtra("fragment_type", YearGameRootActivity.FRAGMENT_TYPE_RANK);
        YearGameRootActivity activity = Robolectric.buildActivity(YearGameRootActivity.class, intent).setup().get();
        RecyclerView board = activity.findViewById(R.id.rv_year_arena);
        // Waits for at least two rows so that the row to challenge can be among them.
        TestBackend.await(() -> board.getAdapter() != null && board.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        board.measure(0, 0);
        board.layout(0, 0, 1080, 1920);
        // Only rows laid out within 1920 pixels are children and searched; if the named row were
        // below them no click would happen and the assertion below would fail.
        for (int i = 0; i < board.getChildCount(); i++) {
            View row = board.getChildAt(i);
            if ("小月".contentEquals(((TextView) row.findViewById(R.id.item_leaderboard_nickname_tv)).getText())) row.findViewById(R.id.item_leaderboard_challenge_tv).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The challenged player takes the opponent's place on the pass screen.
        assertEquals("小月", ((TextView) activity.findViewById(R.id.tv_year_pass_monster_name)).getText().toString());
        activity.findViewById(R.id.tv_year_pass_fight).performClick();
        Intent fight = shadowOf(activity).getNextStartedActivity();
        // The parcel carries that player's uid as its rank uid, so the fight is against them
        // rather than a boss.
        assertEquals("20000002", fight.<YearGameMonster>getParcelableExtra("year_game_monster").getRankUid());
        YearGamePkActivity pk = Robolectric.buildActivity(YearGamePkActivity.class, fight).setup().get();
        ImageView result = pk.findViewById(R.id.iv_pk_result);
        // The result image only shows once the backend's result has played, so its visibility
        // gates the rest.
        TestBackend.await(() -> result.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // 小月 (法师, one boss beaten: 820 attack, 1500 blood) outlasts 老王 (战士: 420 attack, 2000 blood)
        assertEquals("小月", ((TextView) pk.findViewById(R.id.year_game_pk_right_tv)).getText().toString());
        // The failed drawable shows the signed-in player lost this challenge.
        assertEquals(R.drawable.icon_year_game_failed, shadowOf(result.getDrawable()).getCreatedFromResId());
    }
}
