// Stand-in for xCrash (xcrash; its native crash / ANR capture cannot run under Robolectric). Java
// crashes are captured: an uncaught exception is written to a log file in the app's
// files/tombstones folder, the Java callback is told its path, and the crash is passed on to the
// previous handler when javaRethrow is set. Native and ANR settings are kept but have nothing to
// capture here.
package xcrash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XCrash {
    static final String LOG_PREFIX = "tombstone_";
    static final String LOG_SUFFIX = ".xcrash";

    private static File logDir;
    private static InitParameters params;

    static synchronized File logDir() {
        return logDir;
    }

    public static synchronized int init(Context context, InitParameters p) {
        if (context == null) return -1;
        params = p == null ? new InitParameters() : p;
        logDir = new File(context.getFilesDir(), "tombstones");
        if (!logDir.exists() && !logDir.mkdirs()) return -2;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final String processName = context.getPackageName();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            String path = writeJavaLog(processName, thread, throwable);
            ICrashCallback cb = params.javaCallback;
            if (cb != null && path != null) {
                try {
                    cb.onCrash(path, null);
                } catch (Exception ignored) {
                    // the app's callback failed; the log file stays for the next start
                }
            }
            if (params.javaRethrow && previous != null) previous.uncaughtException(thread, throwable);
        });
        return 0;
    }

    private static synchronized String writeJavaLog(String processName, Thread thread, Throwable throwable) {
        if (logDir == null) return null;
        File[] old = TombstoneManager.getAllTombstones();
        for (int i = 0; i <= old.length - Math.max(1, params.javaLogCountMax); i++) old[i].delete();
        long now = System.currentTimeMillis();
        String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(now));
        File f = new File(logDir, LOG_PREFIX + stamp + "_" + processName + ".java" + LOG_SUFFIX);
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        try (FileWriter w = new FileWriter(f)) {
            w.write("Tombstone maker: xCrash stand-in\n");
            w.write("Crash type: java\n");
            w.write("Crash time: " + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(now)) + "\n");
            w.write("App version: " + params.appVersion + "\n");
            w.write("pname: " + processName + "\n");
            w.write("tname: " + thread.getName() + "\n");
            w.write("java stacktrace:\n" + trace + "\n");
            return f.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static class InitParameters {
        String appVersion = "";
        boolean javaRethrow = true;
        int javaLogCountMax = 10;
        ICrashCallback javaCallback;
        int javaLogcatMainLines, javaLogcatEventsLines, javaLogcatSystemLines;
        boolean javaDumpAllThreads, javaDumpFds, javaDumpNetworkInfo;
        boolean nativeRethrow = true;
        int nativeLogCountMax = 10;
        boolean nativeDumpAllThreads;
        ICrashCallback nativeCallback;
        int nativeLogcatMainLines, nativeLogcatEventsLines, nativeLogcatSystemLines;
        boolean anrEnabled;
        boolean anrCheckProcessState;
        boolean anrRethrow;
        int anrLogCountMax;
        ICrashCallback anrCallback;
        int anrLogcatMainLines, anrLogcatEventsLines, anrLogcatSystemLines;
        boolean anrDumpFds;
        int placeholderCountMax, placeholderSizeKb, logFileMaintainDelayMs;

        public InitParameters setAppVersion(String v) { appVersion = v; return this; }
        public InitParameters setJavaRethrow(boolean v) { javaRethrow = v; return this; }
        public InitParameters setJavaLogCountMax(int v) { javaLogCountMax = v; return this; }
        public InitParameters setJavaCallback(ICrashCallback v) { javaCallback = v; return this; }
        public InitParameters setJavaLogcatMainLines(int v) { javaLogcatMainLines = v; return this; }
        public InitParameters setJavaLogcatEventsLines(int v) { javaLogcatEventsLines = v; return this; }
        public InitParameters setJavaLogcatSystemLines(int v) { javaLogcatSystemLines = v; return this; }
        public InitParameters setJavaDumpAllThreads(boolean v) { javaDumpAllThreads = v; return this; }
        public InitParameters setJavaDumpFds(boolean v) { javaDumpFds = v; return this; }
        public InitParameters setJavaDumpNetworkInfo(boolean v) { javaDumpNetworkInfo = v; return this; }
        public InitParameters setNativeRethrow(boolean v) { nativeRethrow = v; return this; }
        public InitParameters setNativeLogCountMax(int v) { nativeLogCountMax = v; return this; }
        public InitParameters setNativeDumpAllThreads(boolean v) { nativeDumpAllThreads = v; return this; }
        public InitParameters setNativeCallback(ICrashCallback v) { nativeCallback = v; return this; }
        public InitParameters setNativeLogcatMainLines(int v) { nativeLogcatMainLines = v; return this; }
        public InitParameters setNativeLogcatEventsLines(int v) { nativeLogcatEventsLines = v; return this; }
        public InitParameters setNativeLogcatSystemLines(int v) { nativeLogcatSystemLines = v; return this; }
        public InitParameters enableAnrCrashHandler() { anrEnabled = true; return this; }
        public InitParameters setAnrCheckProcessState(boolean v) { anrCheckProcessState = v; return this; }
        public InitParameters setAnrRethrow(boolean v) { anrRethrow = v; return this; }
        public InitParameters setAnrLogCountMax(int v) { anrLogCountMax = v; return this; }
        public InitParameters setAnrCallback(ICrashCallback v) { anrCallback = v; return this; }
        public InitParameters setAnrLogcatMainLines(int v) { anrLogcatMainLines = v; return this; }
        public InitParameters setAnrLogcatEventsLines(int v) { anrLogcatEventsLines = v; return this; }
        public InitParameters setAnrLogcatSystemLines(int v) { anrLogcatSystemLines = v; return this; }
        public InitParameters setAnrDumpFds(boolean v) { anrDumpFds = v; return this; }
        public InitParameters setPlaceholderCountMax(int v) { placeholderCountMax = v; return this; }
        public InitParameters setPlaceholderSizeKb(int v) { placeholderSizeKb = v; return this; }
        public InitParameters setLogFileMaintainDelayMs(int v) { logFileMaintainDelayMs = v; return this; }
    }
}
