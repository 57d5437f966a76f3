/*
 * Signs in through the test backend, opens the welfare activity, waits until the egg count loaded
 * from the backend shows, and then reads the item texts of both gift lists.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A returning user's welfare page shows the eggs they earned and the gifts waiting for them and for friends who come back with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserReturnWelfareAndLiveActivityTest {

    @Test
    public void theWelfareTabShowsTheReturningUsersEggsAndGifts() throws Exception {
        TestBackend.signIn("13900000001", "viewer01");

        UserReturnWelfareAndLiveActivity activity = Robolectric.buildActivity(UserReturnWelfareAndLiveActivity.class).setup().get();
        TextView eggs = activity.findViewById(R.id.tvWelfareEgg);
        // The count arrives asynchronously, so the wait polls the text until it reads 3 instead of
        // asserting at once.
        TestBackend.await(() -> "3".contentEquals(eggs.getText()));
        // Drains queued main-thread work so the gift rows are bound and laid out before texts
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();

        // List.of compares in order, so the gifts must appear in the order the backend sends them.
        assertEquals(List.of("回归头像框", "鲜花x10"), StandInSession.texts(activity.findViewById(R.id.rvWelfareGift)));
        assertEquals(List.of("好友同行座驾"), StandInSession.texts(activity.findViewById(R.id.rvWelfareTogether)));
    }
}
