// Stand-in for xCrash (xcrash; its native part cannot run under Robolectric): told where a crash
// log was written.
package xcrash;

public interface ICrashCallback {
    void onCrash(String logPath, String emergency) throws Exception;
}
