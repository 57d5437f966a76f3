/*
 * Shows a toast through ToastUtils2.showShort and reads its duration back from Robolectric's
 * ShadowToast, expecting Toast.LENGTH_SHORT.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtils2Test {

    @Test
    public void aShortToastIsShownShort() {
        // The static application context is set to Robolectric's application before any toast is
        // shown.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ToastUtils2.showShort("已保存");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
