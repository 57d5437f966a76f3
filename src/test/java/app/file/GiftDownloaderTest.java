/*
 * Runs the gift downloader against a local backend server and against a port with nothing
 * listening, waiting on the main looper for each outcome. Each case then checks the saved file and
 * the failed-record store. A success clears any failed record for its URL and name, including a
 * URL with a query string. A refused connection and a path the server does not serve both leave a
 * record. The second test checks that a URL with an ampersand and a fragment comes back whole from
 * the store.
 */
package app.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import backend.BackendServer;

/** Gift animations are fetched into the gift folder; a failed fetch stays on record until it succeeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftDownloaderTest {

    /**
     * Turns the listener callbacks into a return value. It polls up to 1000 rounds of idling the
     * main looper and sleeping 10 ms, about ten seconds, and returns null if neither callback
     * fired.
     */
    private static String download(GiftDownloader downloader, String url, String name) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        downloader.download(url, name, new GiftDownloadListener() {
            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onFailure(String errorMsg) {
                outcome.set("failed");
            }
        });
        for (int i = 0; i < 1000 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }

    private static List<String> failed(Application app) {
        List<DownloadRecord> records = DownloadRecordStore.getFailedRecords(app);
        return records == null ? List.of() : records.stream().map(r -> r.animationId + "#" + r.downloadUrl).collect(Collectors.toList());
    }

    @Test
    public void aGiftIsSavedAndAFailedOneIsRecordedUntilItSucceeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        // The value returned by BackendServer.start(0) is the port placed in the URL; /play/get
        // serves as a file whose body holds a "code" key.
        String good = "http://127.0.0.1:" + BackendServer.start(0) + "/play/get";
        int closed;
        // Binding port 0 takes a free port from the system. The socket closes at once, so a
        // connection to that port is expected to fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String bad = "http://127.0.0.1:" + closed + "/gift.svga";
        GiftDownloader downloader = new GiftDownloader(app);

        // A failed record is added first, so the successful fetch below must remove it.
        DownloadRecordStore.addFailedRecord(app, good, "rose.svga");
        assertEquals("ok", download(downloader, good, "rose.svga"));
        File saved = new File(ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath(".gift/"), "rose.svga");
        // The file lands under the .gift/ folder of the base path set up above and must hold the
        // server's reply, checked by its "code" key.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("\"code\""));
        assertFalse(failed(app).contains("rose.svga#" + good));

        assertEquals("failed", download(downloader, bad, "car.svga"));
        // This is exact list equality: the failed car fetch is the only record left, so no other
        // entry remains.
        assertEquals(List.of("car.svga#" + bad), failed(app));

        // Same server, but a path it does not serve. This fetch fails after the connection is made
        // and must still be recorded.
        String missing = good.replace("/play/get", "/files/none.svga");
        assertEquals("failed", download(downloader, missing, "none.svga"));
        assertTrue(failed(app).contains("none.svga#" + missing));

        // A URL with a query string must match its stored record for the success to clear it.
        String query = good + "?v=1&t=2";
        DownloadRecordStore.addFailedRecord(app, query, "lily.svga");
        assertEquals("ok", download(downloader, query, "lily.svga"));
        assertTrue(failed(app).stream().noneMatch(r -> r.startsWith("lily.svga#")));
    }

    @Test
    public void aRecordedUrlWithAnAmpersandAndAHashComesBackWhole() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // The record must come back whole, so neither the & nor the #top fragment may split or
        // shorten the stored URL.
        String url = "http://127.0.0.1/gift.svga?v=1&t=2#top";
        DownloadRecordStore.addFailedRecord(app, url, "tulip.svga");
        List<String> records = failed(app);
        // The list was read first; removing the record before the assertion keeps it out of later
        // tests.
        DownloadRecordStore.removeFailedRecord(app, url, "tulip.svga");
        assertTrue(records.contains("tulip.svga#" + url));
    }
}
