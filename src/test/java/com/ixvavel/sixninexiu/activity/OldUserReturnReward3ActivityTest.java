/*
 * Signs in one of two accounts at the test backend and taps the reward button on
 * OldUserReturnReward3Activity. With the viewer account, the tap starts MBLiveRoomActivity for
 * room 100001 and the screen finishes. With the anchor account, only the backend's message appears
 * as a toast; nothing is started and the screen stays open.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A returning user's reward screen takes them, on a tap, into the live room of an anchor they follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldUserReturnReward3ActivityTest {

    @Test
    public void theRewardButtonOpensTheLiveRoomOfAFollowedAnchor() throws Exception {
        TestBackend.signIn("13900000001", "viewer01");

        OldUserReturnReward3Activity activity = Robolectric.buildActivity(OldUserReturnReward3Activity.class).setup().get();
        activity.findViewById(R.id.btn_return_reward).performClick();
        // The backend answers asynchronously, so the next start is peeked at until present and
        // only then taken.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();

        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("100001", room.getBundleExtra("bundle").getString("roomId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoFollowedAnchorLiveTheBackendsWordIsShownAndTheScreenStays() throws Exception {
        TestBackend.signIn("13800000002", "anchor02");

        OldUserReturnReward3Activity activity = Robolectric.buildActivity(OldUserReturnReward3Activity.class).setup().get();
        activity.findViewById(R.id.btn_return_reward).performClick();
        // The toast marks the backend's answer; only after it can the missing start and the open
        // screen be checked.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("你关注的主播都不在直播", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
