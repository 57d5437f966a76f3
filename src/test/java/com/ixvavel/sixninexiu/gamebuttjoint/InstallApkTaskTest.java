/*
 * Checks that installing an APK from a path that does not exist ends in the install-failed toast.
 */
package com.ixvavel.sixninexiu.gamebuttjoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallApkTaskTest {

    @Test
    public void anInstallOfAMissingApkShowsItFailed() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // The executor runs each task inline, so the background work finishes on this thread
        // before the call returns.
        new InstallApkTask(new ApkOperator(AppGlobals.appContext), "com.example.game", "/no/such/game.apk")
                .executeOnExecutor(Runnable::run);
        // AsyncTask posts its result to the main looper, so draining the looper here lets the
        // toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安装失败", ShadowToast.getTextOfLatestToast());
    }
}
