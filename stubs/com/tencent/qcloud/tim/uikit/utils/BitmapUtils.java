// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): fetches an
// image URL as a drawable (blocking; call off the main thread), or null when it fails.
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    public static Drawable getHttpUrlToDrawable(String url) {
        if (url == null || url.isEmpty()) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app.net2.HttpClient.toBackend(url)).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) return null;
                return TUIKit.getAppContext() != null ? new BitmapDrawable(TUIKit.getAppContext().getResources(), b) : new BitmapDrawable(b);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
