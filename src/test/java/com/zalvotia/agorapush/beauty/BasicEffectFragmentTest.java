/*
 * Adds a BasicEffectFragment built with fresh BeautyOptions under the tag EffectFragment. It then
 * recreates the activity and looks the fragment up by that tag.
 */
package com.zalvotia.agorapush.beauty;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc2.video.BeautyOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The beauty panel comes back with its screen when the system recreates it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasicEffectFragmentTest {

    @Test
    public void theBeautyPanelComesBackWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BasicEffectFragment(new BeautyOptions()), "EffectFragment").commitNow();
        screen.recreate();
        // After recreate, screen.get() is the new activity instance. Its manager must hold a
        // BasicEffectFragment under the same tag.
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("EffectFragment") instanceof BasicEffectFragment);
    }
}
