/*
 * Robolectric tests on turning teens mode on and off. They type the password into the verification
 * page and inspect the static TeensModeManager, the activities each page starts, and alarms
 * recorded by ShadowAlarmManager. The alarm helper finds a scheduled alarm by the action of its
 * PendingIntent's intent. The @After method resets the mode flag and daily usage, since both
 * outlive a single test.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.TeensModeManager;

/** Turning teens mode on: a 4-digit password typed twice switches it on, starts the 40-minute daily timer and opens the teens list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenagersAcitvityTest {

    /**
     * TeensModeManager and AppPreferences keep state beyond the test, so without this reset one
     * test's teens mode or usage would change the next test's path.
     */
    @After
    public void leaveTeensModeOff() {
        TeensModeManager.INSTANCE.setChildrenMode(false);
        AppPreferences.getInstance().setChildrenStatistics(0L);
    }

    @Test
    public void aPasswordTypedTwiceTurnsTeensModeOnWithItsDailyTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        ActivityController<TeenagersAcitvity> controller = Robolectric.buildActivity(TeenagersAcitvity.class, new Intent(app, TeenagersAcitvity.class)).setup();
        // Confirming on the intro page opens the verification page, which follow on the next line
        // picks up.
        controller.get().findViewById(R.id.tv_confrim).performClick();
        Activity ver = StandInSession.follow(controller.get());
        EditText digits = ver.findViewById(R.id.ver_code_view).findViewById(R.id.et_code);
        digits.setText("2580");
        // The first entry sets the password and the second, identical one confirms it; different
        // digits would not enable the mode.
        digits.setText("2580");

        assertTrue(TeensModeManager.INSTANCE.isTeensModeEnabled());
        assertEquals("2580", TeensModeManager.INSTANCE.getTeensPassword());
        assertEquals(TeenagersListActivity.class, StandInSession.follow(ver).getClass());
        ShadowAlarmManager.ScheduledAlarm timer = alarm("action_teens_model_timer");
        // The expected gap is 40 × 60 × 1000 = 2,400,000 ms, with a tolerance of 60,000 ms because
        // the alarm was set a little before now.
        assertEquals(40 * 60 * 1000L, timer.triggerAtTime - System.currentTimeMillis(), 60000); // set when the password was confirmed, seconds before on a loaded machine

        // Cycling the activity through stop and resume makes it redraw its title from the
        // now-enabled mode.
        controller.pause().stop().restart().start().resume();
        assertEquals("青少年模式已开启", ((TextView) controller.get().findViewById(R.id.tv_title_modle)).getText().toString());
    }

    @Test
    public void withTheDailyFortyMinutesUsedUpTurningItOnAsksForThePasswordAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // 41 × 60 × 1000 = 2,460,000 ms already exceeds the 40-minute daily allowance, so enabling
        // should go straight to the password page and set no timer.
        AppPreferences.getInstance().setChildrenStatistics(41 * 60 * 1000L);
        TeenagersVerActivity ver = Robolectric.buildActivity(TeenagersVerActivity.class, new Intent(app, TeenagersVerActivity.class)).setup().get();
        EditText digits = ver.findViewById(R.id.ver_code_view).findViewById(R.id.et_code);
        digits.setText("2580");
        digits.setText("2580");

        List<String> started = new ArrayList<>();
        // Every started activity is drained, since the password page need not be the first one
        // started; names are short, relative to the package.
        for (Intent i; (i = shadowOf(ver).getNextStartedActivity()) != null; ) started.add(i.getComponent().getShortClassName());
        assertTrue(started.toString(), started.contains(".activity.TeensModelVerActivity"));
        // No alarm at all may be scheduled when the allowance is already used up.
        assertEquals(null, shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    /** With the daily timer, turning teens mode on sets the alarm for the coming 22:00, which the app's system receiver takes for the night screen. */
    @Test
    public void turningItOnSetsTheNightAlarmForTheComingTenPm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        TeenagersVerActivity ver = Robolectric.buildActivity(TeenagersVerActivity.class, new Intent(app, TeenagersVerActivity.class)).setup().get();
        EditText digits = ver.findViewById(R.id.ver_code_view).findViewById(R.id.et_code);
        digits.setText("2580");
        digits.setText("2580");

        Calendar tenPm = Calendar.getInstance();
        tenPm.set(Calendar.HOUR_OF_DAY, 22);
        tenPm.set(Calendar.MINUTE, 0);
        tenPm.set(Calendar.SECOND, 0);
        tenPm.set(Calendar.MILLISECOND, 0);
        // Moves the target to tomorrow when now is at or past today's 22:00:00.000; at 23:15 the
        // expected trigger becomes 22:00 the next day.
        if (tenPm.getTimeInMillis() <= System.currentTimeMillis()) tenPm.add(Calendar.DAY_OF_MONTH, 1);
        ShadowAlarmManager.ScheduledAlarm night = alarm("action_childrenmodle_night");
        assertEquals(tenPm.getTimeInMillis(), night.triggerAtTime);
        // The alarm's PendingIntent must target SystemInfoReceivers so that the receiver handles
        // it.
        assertEquals(SystemInfoReceivers.class.getName(), shadowOf(night.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Turning it off with the teens password forgotten: the link asks for the account's password first, as on the lock screen. */
    @Test
    public void theForgottenPasswordLinkWhenTurningItOffAsksForTheAccountsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        TeenagersVerActivity ver = Robolectric.buildActivity(TeenagersVerActivity.class, new Intent(app, TeenagersVerActivity.class)
                .putExtra("show_type", 3)).setup().get();
        // The forgotten-password link must open TeenagersPassActivity rather than clear the mode
        // directly.
        ver.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(TeenagersPassActivity.class, StandInSession.follow(ver).getClass());
    }

    /** The alarm the app set with the given action. */
    static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        // Returns the first alarm whose saved intent has this action, and null if none matches;
        // callers dereference the result, so a missing alarm fails with a NullPointerException.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
        }
        return null;
    }
}
