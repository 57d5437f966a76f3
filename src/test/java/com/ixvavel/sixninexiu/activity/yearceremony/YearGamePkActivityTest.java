/*
 * Starts the boss fight activity with a monster parcel, a role and a room id. It waits for the
 * first round's message built from the backend's fight data, then advances the main looper 30
 * seconds so the rounds play out to the result image. One test wins and checks that the backend
 * now names a new boss; the other loses and checks that the boss is unchanged.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.YearGameMonster;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A year game boss fight plays the backend's rounds blow by blow, shows the outcome, and a won fight brings the next boss. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YearGamePkActivityTest {

    @Test
    public void theBossFightPlaysTheBackendsRoundsAndAWinBringsTheNextBoss() throws Exception {
        UserBase me = TestBackend.signIn("13900000001", "viewer01");
        // role and rid choose the player's side and the room; the parcel's name is the one shown
        // on the right-hand side below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearGamePkActivity.class)
                .putExtra("year_game_monster", new YearGameMonster(0, "", "年兽", "https://img.live-host.example/year/boss1.png"))
                .putExtra("role", 1)
                .putExtra("rid", "100001");

        YearGamePkActivity activity = Robolectric.buildActivity(YearGamePkActivity.class, intent).setup().get();
        TextView remind = activity.findViewById(R.id.tv_pk_remind);
        // The message changes as rounds play, so the wait matches only the prefix.
        TestBackend.await(() -> remind.getText().toString().startsWith("攻击成功"));

        // The full text carries the backend's damage figure for this first blow, 420.
        assertEquals("攻击成功，攻击对方420点血量", remind.getText().toString());
        assertEquals("年兽", ((TextView) activity.findViewById(R.id.year_game_pk_right_tv)).getText().toString());
        ImageView result = activity.findViewById(R.id.iv_pk_result);
        // Advancing the clock 30 seconds runs the remaining timed round steps, after which the
        // result image must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, result.getVisibility());
        // getCreatedFromResId ties the shown image to the win drawable.
        assertEquals(R.drawable.icon_year_game_succeed, shadowOf(result.getDrawable()).getCreatedFromResId());
        // Asking the backend afterwards shows the win was recorded: the boss it names is no longer
        // the one just fought.
        assertEquals("夕兽", TestBackend.call("/activity/yearGame/getRoleInfo", "token=" + me.getToken()).getAsJsonObject("monster").get("name").getAsString());
    }

    @Test
    public void aLostFightShowsTheDefeatAndTheSameBossWaits() throws Exception {
        UserBase me = TestBackend.signIn("13900000002", "viewer02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearGamePkActivity.class)
                .putExtra("year_game_monster", new YearGameMonster(0, "", "夕兽", "https://img.live-host.example/year/boss2.png"))
                .putExtra("role", 2)
                .putExtra("rid", "100002");

        YearGamePkActivity activity = Robolectric.buildActivity(YearGamePkActivity.class, intent).setup().get();
        TextView remind = activity.findViewById(R.id.tv_pk_remind);
        // Role 2 opens with a failed defence rather than an attack, so the wait matches that
        // prefix.
        TestBackend.await(() -> remind.getText().toString().startsWith("防御失败"));

        assertEquals("防御失败，受到对方450点攻击", remind.getText().toString());
        ImageView result = activity.findViewById(R.id.iv_pk_result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(R.drawable.icon_year_game_failed, shadowOf(result.getDrawable()).getCreatedFromResId());
        // After a loss the backend still names the boss from the intent.
        assertEquals("夕兽", TestBackend.call("/activity/yearGame/getRoleInfo", "token=" + me.getToken()).getAsJsonObject("monster").get("name").getAsString());
    }
}
