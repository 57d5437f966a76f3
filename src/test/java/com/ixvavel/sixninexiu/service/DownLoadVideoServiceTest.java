/*
 * Drives DownLoadVideoService and the app's start-up task under Robolectric against a local
 * backend server, then checks what lands on disk and what the event broadcaster announces. Each
 * test first sets AppGlobals.appContext to the Robolectric application. The download tests build
 * the service with an Intent carrying videoUrl and videoId, then wait with TestBackend.await for a
 * broadcast or a file. Saved files are compared byte for byte with what the same server serves.
 * startAtAppStart runs AppInitTask and then each service it asked the system to start, in the
 * order they were started.
 */
package com.ixvavel.sixninexiu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonParser;
import com.ixvavel.sixninexiu.TestBackend;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.init.AppInitTask;
import app.util.AppUtils;
import app.gift.cache.GiftBitmapCache;
import app.gift.cache.GiftDownloader;
import app.db.ResourceCache;
import app.event.EventBroadcaster;
import app.event.EventManager;
import app.storage.StorageDirs;

/** A short video is downloaded from the backend (the app's hosts pointed at it) into the app's storage folder, and the download is announced when done; the start-up task fetches the room's stickers and gift pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownLoadVideoServiceTest {

    @Test
    public void aVideoIsSavedUnderItsNameAndItsSuccessAnnounced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // Port 0 lets the server pick a free port, whose number is built into backend.url. The
        // property is JVM-wide, so each test that sets it replaces the value left by an earlier
        // test.
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        // The host here is not the local server. The assertion below fetches the same path from
        // backend.url to get the expected bytes.
        String url = "https://res.live-host.example/files/video/short/7001.mp4"; // as the backend names it
        List<String> events = new ArrayList<>();
        EventBroadcaster broadcaster = EventManager.getInstance().getBroadcaster();
        // The receiver keeps only the videoId extra. It is registered before the service starts so
        // that a broadcast sent during startCommand is still recorded.
        broadcaster.registerReceiver(broadcaster.createReceiver((action, type, bundle) -> events.add(bundle.getString("videoId"))),
                new IntentFilter("short_video_download_success"));

        Intent intent = new Intent(app, DownLoadVideoService.class).putExtra("videoUrl", url).putExtra("videoId", "7001");
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, as one startService call would. The result is awaited rather than assumed to exist
        // when this returns.
        Robolectric.buildService(DownLoadVideoService.class, intent).create().startCommand(0, 1);
        TestBackend.await(() -> !events.isEmpty());

        // Exactly one success event, for 7001, is expected. A second broadcast for the same
        // download would fail this equality.
        assertEquals(List.of("7001"), events);
        // The file must be named videoId plus .mp4, directly under the storage root, and match the
        // served bytes exactly. A truncated or partly written file fails here.
        assertArrayEquals(new URL(System.getProperty("backend.url") + "/files/video/short/7001.mp4").openStream().readAllBytes(), Files.readAllBytes(new File(StorageDirs.getStorageRoot(), "7001.mp4").toPath()));
        // The video id is expected among ResourceCache.orderedKeys once the download is done.
        assertEquals(true, ResourceCache.orderedKeys.contains("7001"));
    }

    @Test
    public void aVideoMissingOnTheBackendIsReportedFailedAndLeavesNoFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // This URL points straight at the local server, on a path with no file behind it, so the
        // request fails there.
        String url = "http://127.0.0.1:" + backend.BackendServer.start(0) + "/files/video/short/7404.mp4";
        List<String> events = new ArrayList<>();
        EventBroadcaster broadcaster = EventManager.getInstance().getBroadcaster();
        IntentFilter filter = new IntentFilter("short_video_download_failed");
        // Success is also in the filter, so a wrong success broadcast would be recorded and fail
        // the first-event check.
        filter.addAction("short_video_download_success");
        // Each event is stored as action:videoId so that the two outcomes can be told apart.
        broadcaster.registerReceiver(broadcaster.createReceiver((action, type, bundle) -> events.add(action + ":" + bundle.getString("videoId"))), filter);

        Intent intent = new Intent(app, DownLoadVideoService.class).putExtra("videoUrl", url).putExtra("videoId", "7404");
        Robolectric.buildService(DownLoadVideoService.class, intent).create().startCommand(0, 1);
        TestBackend.await(() -> !events.isEmpty());

        assertEquals("short_video_download_failed:7404", events.get(0));
        // After the failure, no 7404.mp4 may remain in the storage root, not even an empty one.
        assertEquals(false, new File(StorageDirs.getStorageRoot(), "7404.mp4").exists());
    }

    @Test
    public void theRoomStickersAreSavedInTheStickerFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        String base = "http://127.0.0.1:" + backend.BackendServer.start(0);
        System.setProperty("backend.url", base);
        // length() is 0 both while the file is missing and while it is still empty, so the wait
        // below ends only once bytes are written.
        File sticker = new File(StorageDirs.stickerDir, "punish-1.zip");
        startAtAppStart(app);
        TestBackend.await(() -> sticker.length() > 0);
        // The expected bytes come from the effect/pk path on the same server.
        assertArrayEquals(new URL(base + "/files/effect/pk/punish-1.zip").openStream().readAllBytes(), Files.readAllBytes(sticker.toPath()));
    }

    @Test
    public void aNewerGiftVersionFetchesEachGiftsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        GiftDownloader.Companion.getInstance().getLastDownloadTimes().clear(); // a new process: the other tests' start-ups (same JVM, other folders) fetched nothing for this one
        startAtAppStart(app);
        // The gift count is read from the data array of the served gift list, so the expected
        // number follows whatever the server returns.
        int gifts = JsonParser.parseString(new String(new URL(System.getProperty("backend.url") + "/common/getgiftlist").openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data").size();
        // Names still ending in .tmp are left out, so only finished mgift files count.
        TestBackend.await(() -> AppUtils.getZipDir().list((dir, f) -> f.startsWith("mgift") && !f.endsWith(".tmp")).length == gifts); // one picture a gift of the served list
        // the room's chat finds each gift's picture there and draws it
        GiftBitmapCache.Companion.getInstance().getGiftDrawable(app, "1001");
        // Gift 1001 must be in the bitmap cache as soon as getGiftDrawable returns.
        assertNotNull(GiftBitmapCache.Companion.getInstance().getCache().get("1001"));
    }

    /** Runs the app's start-up task and the services it starts, as the system does. */
    private static void startAtAppStart(Application app) throws Exception {
        // The base path is set before AppInitTask runs.
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app); // as NSApp does
        new AppInitTask().init(app);
        // getNextStartedService removes each intent it returns. The loop therefore ends once every
        // queued start has been run, including any service started during another's startCommand.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            // The class named by the intent's component is loaded and cast to Service, so that
            // Robolectric builds it with that same intent.
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
        }
    }
}
