// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): files in the
// app's cache.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {
    /** Saves the bitmap as PNG under the app cache's "image" folder; its path, or null. */
    public static String saveBitmap(String name, Bitmap bitmap) {
        Context c = TUIKit.getAppContext();
        if (c == null || bitmap == null || name == null) return null;
        File dir = new File(c.getCacheDir(), "image");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return f.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File f = new File(path);
        return f.isFile() && f.delete();
    }
}
