// Stand-in for xCrash (xcrash): the crash logs ("tombstones") in the log folder.
package xcrash;

import java.io.File;
import java.util.Arrays;

public class TombstoneManager {
    public static File[] getAllTombstones() {
        File dir = XCrash.logDir();
        if (dir == null) return new File[0];
        File[] files = dir.listFiles((d, name) -> name.startsWith(XCrash.LOG_PREFIX) && name.endsWith(XCrash.LOG_SUFFIX));
        if (files == null) return new File[0];
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    public static boolean deleteTombstone(String path) {
        if (path == null) return false;
        File f = new File(path);
        return f.isFile() && f.delete();
    }
}
