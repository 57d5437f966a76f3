// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// per-playback replacements for an animation's sprites (image, text) and its clickable keys.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SVGADynamicEntity {
    final Map<String, Bitmap> dynamicImage = new HashMap<>();
    final Map<String, String> dynamicText = new HashMap<>();
    final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    final Set<String> clickKeys = new HashSet<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /** Downloads the image at url off the main thread and uses it for forKey once it is decoded. */
    public void setDynamicImage(final String url, final String forKey) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(app.net2.HttpClient.toBackend(url)).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> dynamicImage.put(forKey, bitmap));
                }
            } catch (Exception ignored) {
                // the sprite keeps its authored image
            }
        }).start();
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void setClickArea(String clickKey) {
        clickKeys.add(clickKey);
    }

    /** Every key of the list becomes clickable, as the library's List overload does. */
    public void setClickArea(java.util.List<String> clickKey) {
        clickKeys.addAll(clickKey);
    }

    public void setClickKey(String clickKey) {
        clickKeys.add(clickKey);
    }

    public void setClickableKey(String clickKey) {
        clickKeys.add(clickKey);
    }

    /** Text laid out by the caller (its text and paint are drawn). */
    public void setDynamicText(StaticLayout layout, String forKey) {
        setDynamicLayout(layout, forKey);
    }

    public void setDynamicLayout(StaticLayout layout, String forKey) {
        if (layout == null) return;
        dynamicText.put(forKey, layout.getText().toString());
        dynamicTextPaint.put(forKey, layout.getPaint());
    }
}
