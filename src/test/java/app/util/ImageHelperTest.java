/*
 * Uploads a small PNG with ImageHelper.uploadImage to a local HttpServer that answers every
 * request with status 500 and no body. It then checks three things: the code posted to a
 * main-looper Handler, that the picture still exists, and that the cache's image folder holds no
 * copy. The upload's result comes back as a Handler message, and the test records its what field.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.TestBackend;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A picture upload: compressed, posted, and the picture removed once the server took it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageHelperTest {

    @Test
    public void aRefusedUploadKeepsThePictureAndRemovesItsCompressedCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TUIKit.setsAppContext(app);
        File picture = new File(app.getFilesDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Port 0 lets the system pick a free loopback port, which is read back to build the upload
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        List<Integer> results = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> results.add(msg.what));
        File copies = new File(app.getCacheDir(), "image");
        ImageHelper.uploadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/upload", picture.getPath(), false, handler);
        // Waits until a result has arrived and either the picture is gone or no copy remains. A
        // wrong deletion therefore fails the asserts below instead of timing out.
        TestBackend.await(() -> !results.isEmpty() && (!picture.exists() || copies.list().length == 0));
        server.stop(0);
        assertEquals(ImageHelper.UPLOAD_FAILED, (int) results.get(0));
        assertTrue("the picture is lost", picture.exists());
        assertEquals(0, copies.list().length);
    }
}
