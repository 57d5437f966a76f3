/*
 * Downloads one head image on a worker thread, crops it to a circle and hands it to the player's
 * Handler, so the slot named bitmapString in dynamicItem is filled on that Handler's thread
 * instead of here.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.opensource.svgaplayer.SVGADynamicEntity;

public class BitmapDownloadTask implements Runnable {
    public final GrapHatSvgaPlayer player;
    public final String url;
    public final SVGADynamicEntity dynamicItem;
    public final String bitmapString;

    public BitmapDownloadTask(GrapHatSvgaPlayer player, String url, SVGADynamicEntity dynamicItem, String bitmapString) {
        this.player = player;
        this.url = url;
        this.dynamicItem = dynamicItem;
        this.bitmapString = bitmapString;
    }

    @Override
    public void run() {
        try {
            URL imageUrl = new URL(app.net2.HttpClient.toBackend(url));
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // decodeStream yields null for data it cannot decode, and toCircleBitmap passes null
            // through; that null is still posted, and BitmapPostTask then skips it.
            Bitmap bitmap = GrapHatSvgaPlayer.toCircleBitmap(BitmapFactory.decodeStream(inputStream));
            // On an IOException before this point nothing is posted and the slot keeps whatever
            // the SVGA file draws.
            GrapHatSvgaPlayer.getHandler(player).post(new BitmapPostTask(this, bitmap));
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
