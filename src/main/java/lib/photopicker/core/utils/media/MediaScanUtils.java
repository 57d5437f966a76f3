package lib.photopicker.core.utils.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store about a new file (a photo just taken), so galleries list it. */
public class MediaScanUtils {

    public static void scanFile(Context context, File file) {
        if (file != null) {
            scanPath(context, file.getAbsolutePath());
        }
    }

    public static void scanPath(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
