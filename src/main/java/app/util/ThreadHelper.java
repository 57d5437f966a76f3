package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (now or after a delay) or on a shared background thread pool.
 */
public class ThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /** Runs the task on the main thread: at once when already there, otherwise posted. */
    public static void postToMain(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        if (task != null) {
            MAIN.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            MAIN.postDelayed(task, delayMillis);
        }
    }

    /** Runs the task on a background thread; an exception it throws is logged, not rethrown. */
    public static void executeSafely(Runnable task) {
        if (task == null) {
            return;
        }
        BACKGROUND.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                LogUtil.logPrint("ThreadHelper", "background task failed: " + t);
            }
        });
    }
}
