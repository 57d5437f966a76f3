package lib.photopicker.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import lib.photopicker.core.selection.SelectorConfig;

/** A content Uri for a file of the app, through the FileProvider the picker was given. */
public class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SelectorConfig.fileProviderAuthority != null) {
            return FileProvider.getUriForFile(context, SelectorConfig.fileProviderAuthority, file);
        }
        return Uri.fromFile(file);
    }
}
