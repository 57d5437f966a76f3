package com.ixvavel.sixninexiu.view.yearceremony;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvavel.sixninexiu.bean.RoomBossData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The room's boss box opens once however often its state comes again. */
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
}
