/*
 * Opens EffectSettingFragment inside SubPageActivity after setting two values on a
 * StealthPermissions object, then checks the page's first two toggles against them.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.view.MyToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.db.StealthPermissions;

/** 特效设置 opened again shows each toggle as the user left it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EffectSettingFragmentTest {

    @Test
    public void reopenedTogglesShowTheStoredSettings() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StealthPermissions settings = new StealthPermissions();
        settings.setGiftHidden(false);
        settings.setPrizeHidden(true);

        // SubPageActivity takes the fragment class it shows from the CLASSFRAMENT extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", EffectSettingFragment.class);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // Toggle 1 is expected off and toggle 2 on, matching setGiftHidden(false) and
        // setPrizeHidden(true) above.
        assertFalse(((MyToggleButton) page.findViewById(R.id.mytogglebutton1)).getStatus());
        assertTrue(((MyToggleButton) page.findViewById(R.id.mytogglebutton2)).getStatus());
    }
}
