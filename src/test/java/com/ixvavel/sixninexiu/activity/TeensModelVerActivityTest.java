/*
 * Drives the teens-mode lock screen under Robolectric by setting process-wide singletons
 * (TeensModeManager, AppPreferences, AppGlobals.appContext) directly, so their state carries
 * between tests unless the @After method resets it. The first test pushes the day's stored usage
 * past the limit. It then lets startTeensTimer start the lock activity and checks what each typed
 * password does to the stored usage and to the scheduled alarm. The second test opens the lock
 * with no usage figure and follows the forgot-password path through the account-password screen.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.TeensModeManager;

/** The teens-mode lock after the day's 40 minutes: a wrong password keeps it locked, the set one unlocks a fresh 40 minutes; a forgotten one gives way to the account's password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeensModelVerActivityTest {

    /**
     * Runs after each test so the mode flag and the stored usage, both held in shared singletons,
     * start clean for the next test.
     */
    @After
    public void leaveTeensModeOff() {
        TeensModeManager.INSTANCE.setChildrenMode(false);
        AppPreferences.getInstance().setChildrenStatistics(0L);
    }

    @Test
    public void onlyTheTeensPasswordUnlocksAnotherFortyMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        TeensModeManager.INSTANCE.setChildrenMode(true);
        TeensModeManager.INSTANCE.setTeensPassword("2580");
        // 41 * 60 * 1000 = 2,460,000 ms is one minute past the 40-minute allowance, so
        // startTeensTimer takes the lock branch instead of scheduling a timer.
        AppPreferences.getInstance().setChildrenStatistics(41 * 60 * 1000L);
        TeensModeManager.INSTANCE.startTeensTimer(app);
        Intent locked = shadowOf(app).getNextStartedActivity();
        // Over the limit no alarm may be pending; a scheduled alarm here would mean the timer
        // branch ran instead of the lock.
        assertEquals(null, shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        TeensModelVerActivity lock = Robolectric.buildActivity(TeensModelVerActivity.class, locked).setup().get();
        EditText digits = lock.findViewById(R.id.ver_code_view).findViewById(R.id.et_code);
        assertEquals("今日使用时长已达上限。如需继续使用，请输入监护密码", ((TextView) lock.findViewById(R.id.tv_content)).getText().toString());

        // The check runs on text entry alone, with no confirm tap, so the toast can be read
        // straight after setText.
        digits.setText("1111");
        assertEquals("密码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // A wrong password must leave the stored usage exactly at 41 minutes.
        assertEquals(41 * 60 * 1000L, (long) AppPreferences.getInstance().getChildrenStatistics());

        digits.setText("2580");
        assertTrue(lock.isFinishing());
        // The right password resets usage to zero and re-arms the timer, whose alarm is looked up
        // through a helper in TeenagersAcitvityTest.
        assertEquals(0L, (long) AppPreferences.getInstance().getChildrenStatistics());
        long left = TeenagersAcitvityTest.alarm("action_teens_model_timer").triggerAtTime - System.currentTimeMillis();
        // The 5000 ms delta absorbs the time between scheduling the alarm and reading the clock
        // here.
        assertEquals(40 * 60 * 1000L, left, 5000);
    }

    @Test
    public void aForgottenTeensPasswordGivesWayToTheAccountsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        TeensModeManager.INSTANCE.setChildrenMode(true);
        // Started with a bare intent rather than the one startTeensTimer builds, so no usage-limit
        // message is asked for.
        TeensModelVerActivity lock = Robolectric.buildActivity(TeensModelVerActivity.class, new Intent(app, TeensModelVerActivity.class)).setup().get();
        assertTrue(((TextView) lock.findViewById(R.id.tv_content)).getText().toString().contains("夜间时段无法使用")); // type 0: the night restriction
        TestBackend.tap(lock.findViewById(R.id.tv_forget_password));
        // follow returns the activity the lock just started, here the screen asking for the
        // account password.
        Activity pass = StandInSession.follow(lock);
        ((EditText) pass.findViewById(R.id.et_password)).setText("viewer01");
        TestBackend.tap(pass.findViewById(R.id.tv_finish));
        // The password used at login is accepted and the next activity is TeenagersVerActivity.
        assertEquals(TeenagersVerActivity.class, StandInSession.follow(pass).getClass());
    }
}
