/*
 * Static logging front end over the Logger library, with no instances. initLogger registers an
 * Android adapter that uses a pretty format tagged with TAG. Every other method except logSilently
 * passes its arguments unchanged to one Logger call.
 */
package app.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.Printer;

public class AppLogger {
    private AppLogger() {

    }

    public static final String TAG = "LiveApp";

    public static final String HTTP_TAG = "HTTP";
    public static String logPrefix = "";

    public static void logValues(Object... obj) {
        Logger.d(obj);
    }

    public static void logInfo(String msg, Object... args) {
        // Sent at Logger's error level with a null throwable.
        Logger.e(null, msg, args);
    }

    public static void logError(Throwable throwable, String errorMsg, Object... args) {
        Logger.e(throwable, errorMsg, args);
    }

    public static void logDebug(String msg, Object... args) {
        Logger.d(msg, args);
    }

    public static void logWarning(String msg, Object... args) {
        // Sent at Logger's info level.
        Logger.i(msg, args);
    }

    public static void initLogger() {
        // Each entry shows the thread and two stack frames, skipping the top seven frames of the
        // call stack.
        PrettyFormatStrategy builder = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(7)
                .logStrategy(null)
                .tag(TAG)
                .build();
        // The adapter answers false to isLoggable for every priority and tag, so Logger sends no
        // output through it.
        Logger.addLogAdapter(new AndroidLogAdapter(builder) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    public static void logJson(String msg) {
        Logger.json(msg);
    }

    /**
     * The returned printer's next log uses the given tag in place of TAG.
     */
    public static Printer getTagLogger(String tag) {
        return Logger.t(tag);
    }

    public static void logVerbose(String url, Object... args) {
        Logger.v(url, args);
    }

    public static void logWtf(String message, Object... args) {
        // Sent at Logger's warn level.
        Logger.w(message, args);
    }

    public static void logFatal(String message, Object... args) {
        Logger.wtf(message, args);
    }

    public static void logXml(String xml) {
        Logger.xml(xml);
    }

    public static void logSilently(String url, Object... args) {
    }
}
