package com.ixvavel.sixninexiu.view.yearceremony;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.ixvavel.sixninexiu.bean.RoomBossData;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The room's boss box opens once however often its state comes again, and a new state is not hidden by an old one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YearRoomBossViewTest {

    @Test
    public void aRepeatedBoxStateWaitsForOneOpenOnly() {
        YearRoomBossView boss = new YearRoomBossView(RuntimeEnvironment.getApplication());
        RoomBossData box = new RoomBossData(5, 0, 4, 7);
        boss.setBossData("100001", box);
        boss.setBossData("100001", box);
        // Not on a window yet, so the view keeps what it posts in its own queue.
        Object waiting = ReflectionHelpers.getField(boss, "mRunQueue");
        assertEquals(1, (int) ReflectionHelpers.<Integer>callInstanceMethod(waiting, "size"));
    }

    @Test
    public void aNewBossStaysShownPastTheFailedBossesHideTime() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        YearRoomBossView boss = new YearRoomBossView(room);
        room.setContentView(boss);
        boss.setBossData("100001", new RoomBossData(3, 0, 5)); // 击杀失败, hidden in 3 s
        boss.setBossData("100001", new RoomBossData(2500, 10000, 1)); // a new boss comes first
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, boss.getVisibility());
    }
}
