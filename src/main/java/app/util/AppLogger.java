package app.util;

import n.h0.a.a_2;
import n.h0.a.j_2;
import n.h0.a.l_2;
import n.h0.a.m_2;

public class AppLogger {
    /**
     * Only static methods are offered, so instances are not allowed.
     */
    private AppLogger() {

    }

    public static final String TAG = "LiveApp";

    public static final String HTTP_TAG = "HTTP";
    public static String logPrefix = "";

    public static void logValues(Object... obj) {
        j_2.c(obj);
    }

    public static void logInfo(String msg, Object... args) {
        // Shares j_2.f with logError and passes a null throwable.
        j_2.f(null, msg, args);
    }

    public static void logError(Throwable throwable, String errorMsg, Object... args) {
        j_2.f(throwable, errorMsg, args);
    }

    public static void logDebug(String msg, Object... args) {
        j_2.d(msg, args);
    }

    public static void logWarning(String msg, Object... args) {
        j_2.g(msg, args);
    }

    public static void initLogger() {
        // Uses the same TAG value as LogUtil.TAG.
        l_2 builder = l_2.j()
                .e(true)
                .c(2)
                .d(7)
                .b(null)
                .f(TAG)
                .a();
        j_2.a(new a_2(builder) {
            @Override
            public boolean a(int priority, String tag) {
                // Returns false for every priority and tag.
                return false;
            }
        });
    }

    public static void logJson(String msg) {
        j_2.h(msg);
    }

    public static m_2 getTagLogger(String tag) {
        return j_2.k(tag);
    }

    public static void logVerbose(String url, Object... args) {
        j_2.l(url, args);
    }

    public static void logWtf(String message, Object... args) {
        j_2.m(message, args);
    }

    public static void logFatal(String message, Object... args) {
        j_2.n(message, args);
    }

    public static void logXml(String xml) {
        j_2.o(xml);
    }

    /**
     * The arguments are discarded and nothing is logged.
     */
    public static void logSilently(String url, Object... args) {
    }
}
