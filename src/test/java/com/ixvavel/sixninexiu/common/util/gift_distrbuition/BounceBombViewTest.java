/*
 * Checks under Robolectric, with a plain Application, that pushing a five-gift message with no
 * combo into BounceBombView builds a count row of exactly two children in giftCountGroup.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The gift distribution's hammer view over the live room: its count row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BounceBombViewTest {

    @Test
    public void fiveGiftsWithoutComboShowXThenFive() {
        // Assigned first, so the global holds the Robolectric application before any view code
        // runs.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BounceBombView view = new BounceBombView(activity);
        ChatMessage gift = new ChatMessage();
        gift.setGiftCount(5);

        view.pushMsg(gift);

        // One prefix child plus one child per digit of the count gives 1 + 1 = 2 for a count of 5,
        // the X and the five of the test's name.
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.giftCountGroup)).getChildCount());
    }
}
