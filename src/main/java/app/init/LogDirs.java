package app.init;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.AppGlobals;

/**
 * Names under which log files are uploaded: the server folder, then the user, the upload time
 * and the file's own name, so uploads of the same file never overwrite each other.
 */
public class LogDirs {

    private static String userPart() {
        return AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getUid()) : "0";
    }

    private static String timePart() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** The upload key of a local log file of the given type (a video or voice room log). */
    public static String buildFilePath(String serviceDir, String localPath, int type) {
        String name = localPath == null ? "" : new File(localPath).getName();
        return serviceDir + userPart() + "/" + timePart() + "_" + type + "_" + name;
    }

    /** The upload key of the index-th file of one upload. */
    public static String buildServiceFilePath(String serverPath, String localPath, int index) {
        String name = localPath == null ? "" : new File(localPath).getName();
        return serverPath + userPart() + "/" + timePart() + "_" + index + "_" + name;
    }
}
