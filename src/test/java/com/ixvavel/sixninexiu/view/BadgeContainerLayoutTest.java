/*
 * Builds a UserBase with guard fields and a RoomInfo whose artist uid differs from the user's uid.
 * It passes both to BadgeContainerLayout.addBadges and counts the children the layout gets.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The badge row shows a user's badges in the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeContainerLayoutTest {

    @Test
    public void aGuardWhoIsNotTheArtistGetsTheGuardBadge() {
        UserBase guard = new UserBase();
        guard.setUid(20000001);
        guard.setGuardId(1);
        guard.setGuardLevel(2);
        RoomInfo room = new RoomInfo();
        // The artist uid 10000001 differs from the guard's uid 20000001. That difference is the
        // case the test name picks.
        room.setArtistuid(10000001);
        BadgeContainerLayout badges = new BadgeContainerLayout(RuntimeEnvironment.getApplication());
        badges.addBadges(guard, room);
        assertEquals(2, badges.getChildCount()); // the guard badge and the level view
    }
}
