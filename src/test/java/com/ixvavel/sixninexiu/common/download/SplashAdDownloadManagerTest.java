/*
 * Exercises SplashAdDownloadManager.resolveCachedFile, whose returned pair's second value tells
 * whether an ad file may be used from cache. A saved preference flag claims the file was fully
 * downloaded before, yet no file is on disk. The first lookup must say not cached and queue a
 * fresh download. After a few bytes appear under the cache name, the second lookup must still say
 * not cached.
 */
package com.ixvavel.sixninexiu.common.download;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The open-screen ad's cache: a file counts as cached only once its download has finished. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdDownloadManagerTest {

    @Test
    public void anAdFileRemovedAfterItsDownloadIsNotTakenWhileItDownloadsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app context and base path are set before getInstance, which is the first call into
        // the download code.
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        // The URL points at loopback port 1, where nothing is expected to answer, so the queued
        // download can't finish or overwrite the partial file written below.
        String url = "http://127.0.0.1:1/splash/cover.jpg";
        // The key joins splash_video_state with the file's stem, so cover.jpg gives
        // splash_video_stateCover in lower case as splash_video_statecover. commit writes it
        // synchronously, before the lookup reads it.
        app.getSharedPreferences("app_config", 0).edit().putBoolean("splash_video_state" + "cover", true).commit(); // downloaded in full once, since removed
        SplashAdDownloadManager ads = SplashAdDownloadManager.Companion.getInstance();
        assertFalse(ads.resolveCachedFile(url).getSecond()); // queues the download again
        // The cache file is named by the same stem, so cover.jpg lands as cacheDir/cover.
        File partial = new File(ads.getCacheDir(), "cover");
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), new byte[]{1, 2, 3}); // the new download's first bytes
        assertFalse("a partly written ad taken as cached", ads.resolveCachedFile(url).getSecond());
    }
}
